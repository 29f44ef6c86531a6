// Stand-in for Minecraft's SoundEvent, for running the mod outside the game.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
