// Stand-in for Minecraft's LocalPlayer, for running the mod outside the game.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    /**
     * Built from a Level alone, whereas Minecraft's LocalPlayer also needs the client and its
     * connection.
     */
    public LocalPlayer(Level level) {
        super(level);
    }
}
