// Stand-in for Minecraft's Component, for running the mod outside the game.
package net.minecraft.network.chat;

/**
 * Only getString is declared, out of Minecraft's many Component methods.
 */
public interface Component {
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }
}
