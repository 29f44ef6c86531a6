// Stand-in for Minecraft's DamageSource, for running the mod outside the game.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity) {
        this.type = type;
        this.directEntity = directEntity;
    }

    public boolean is(ResourceKey<DamageType> type) {
        return this.type.equals(type);
    }

    /**
     * This stub takes membership from the set the tag carries, not from data-loaded tags as
     * Minecraft does.
     */
    public boolean is(TagKey<DamageType> tag) {
        return tag.values().contains(type);
    }

    public Entity getDirectEntity() {
        return directEntity;
    }
}
