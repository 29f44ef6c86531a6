// Stand-in for Minecraft's MobEffect, for running the mod outside the game.
package net.minecraft.world.effect;

public class MobEffect {
}
