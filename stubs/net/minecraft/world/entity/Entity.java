// Stand-in for Minecraft's Entity, for running the mod outside the game: it stands at the origin and draws from its level's random.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public boolean hurtMarked;
    private final Level level;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean noGravity;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return 0;
    }

    public double getY() {
        return 0;
    }

    public double getZ() {
        return 0;
    }

    public RandomSource getRandom() {
        return level.random;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }
}
