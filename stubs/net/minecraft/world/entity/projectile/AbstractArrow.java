// Stand-in for Minecraft's AbstractArrow, for running the mod outside the game.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

public class AbstractArrow extends Projectile {
    public AbstractArrow(Level level) {
        super(level);
    }
}
