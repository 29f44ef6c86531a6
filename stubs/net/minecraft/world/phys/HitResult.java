// Stand-in for Minecraft's HitResult, for running the mod outside the game.
package net.minecraft.world.phys;

public abstract class HitResult {
}
