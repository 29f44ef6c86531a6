// Stand-in for Minecraft's BuiltInRegistries, for running the mod outside the game: the host registers items by id.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, id -> null);
}
