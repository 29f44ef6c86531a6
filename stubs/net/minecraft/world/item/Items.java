// Stand-in for Minecraft's Items, for running the mod outside the game.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item SHIELD = BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace("shield"), new Item(336));
}
