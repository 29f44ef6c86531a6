// Stand-in for Minecraft's SoundSource, for running the mod outside the game.
package net.minecraft.sounds;

/**
 * Only PLAYERS; Minecraft's SoundSource has more values.
 */
public enum SoundSource {
    PLAYERS
}
