// Stand-in for Minecraft's DamageTypeTags, for running the mod outside the game.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public class DamageTypeTags {
    /**
     * Members are fixed; Minecraft loads tag members from data.
     */
    public static final TagKey<DamageType> IS_EXPLOSION = new TagKey<>(ResourceLocation.withDefaultNamespace("is_explosion"),
            Set.of(DamageTypes.EXPLOSION, DamageTypes.PLAYER_EXPLOSION));
}
