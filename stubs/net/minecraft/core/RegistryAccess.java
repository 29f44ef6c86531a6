// Stand-in for Minecraft's RegistryAccess, for running the mod outside the game: the enchantments that data packs on the class path define.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public class RegistryAccess {
    private final Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT, id ->
            RegistryAccess.class.getResource("/data/" + id.namespace() + "/enchantment/" + id.path() + ".json") != null ? new Enchantment() : null);

    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<Registry<E>> key) {
        if (!key.equals(Registries.ENCHANTMENT)) {
            throw new IllegalStateException("Missing registry: " + key.location());
        }
        return (Registry<E>) enchantments;
    }
}
