// Stand-in for Minecraft's Registry, for running the mod outside the game: values by id, with a loader for ids not yet held.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft, where an unknown id just gives null, get here asks the loader on a miss and
 * keeps any non-null value it returns.
 */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<ResourceLocation, T> loader;
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public T register(ResourceLocation id, T value) {
        byId.put(id, value);
        return value;
    }

    public T get(ResourceLocation id) {
        return byId.computeIfAbsent(id, loader);
    }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        T value = get(key.location());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location());
        }
        return holders.computeIfAbsent(key.location(), id -> new Holder.Reference<>(key));
    }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> entry : byId.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }
}
