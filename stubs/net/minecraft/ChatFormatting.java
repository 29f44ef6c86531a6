// Stand-in for Minecraft's ChatFormatting, for running the mod outside the game.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only BLUE and DARK_GRAY exist here, unlike Minecraft's full set of codes.
     */
    BLUE, DARK_GRAY
}
