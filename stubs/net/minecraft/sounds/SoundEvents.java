// Stand-in for Minecraft's SoundEvents, for running the mod outside the game.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent SHIELD_BLOCK = new SoundEvent(ResourceLocation.withDefaultNamespace("item.shield.block"));
}
