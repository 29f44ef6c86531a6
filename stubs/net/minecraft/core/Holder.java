// Stand-in for Minecraft's Holder, for running the mod outside the game.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;

        public Reference(ResourceKey<T> key) {
            this.key = key;
        }

        public ResourceKey<T> key() {
            return key;
        }

        /**
         * Gives only the location, such as minecraft:weakness, not Minecraft's
         * Reference{key=value} form.
         */
        @Override
        public String toString() {
            return key.location().toString();
        }
    }
}
