// Stand-in for Minecraft's DamageType, for running the mod outside the game.
package net.minecraft.world.damagesource;

public class DamageType {
}
