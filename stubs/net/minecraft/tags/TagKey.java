// Stand-in for Minecraft's TagKey, for running the mod outside the game: the tag carries its members.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<ResourceKey<T>> values) {
}
