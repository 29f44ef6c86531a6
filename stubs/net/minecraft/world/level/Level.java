// Stand-in for Minecraft's Level, for running the mod outside the game: no world, it keeps the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

/**
 * playSound only records the event, ignoring player, position, volume and pitch, where Minecraft
 * would play or broadcast it.
 */
public class Level {
    public final RandomSource random;
    private final boolean clientSide;
    private final RegistryAccess registryAccess;
    private final List<SoundEvent> playedSounds = new ArrayList<>();

    public Level(boolean clientSide, RegistryAccess registryAccess, RandomSource random) {
        this.clientSide = clientSide;
        this.registryAccess = registryAccess;
        this.random = random;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    public List<SoundEvent> getPlayedSounds() {
        return playedSounds;
    }
}
