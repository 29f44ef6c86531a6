// Stand-in for Minecraft's Item, for running the mod outside the game.
package net.minecraft.world.item;

public class Item {
}
