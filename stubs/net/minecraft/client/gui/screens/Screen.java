// Stand-in for Minecraft's Screen, for running the mod outside the game: the host says whether Shift is held.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    private static boolean shiftDown;

    public static boolean hasShiftDown() {
        return shiftDown;
    }

    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }
}
