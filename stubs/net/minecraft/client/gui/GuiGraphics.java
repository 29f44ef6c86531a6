// Stand-in for Minecraft's GuiGraphics, for running the mod outside the game: it draws nothing and keeps each sprite asked for.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final List<String> sprites = new ArrayList<>();

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        sprites.add(sprite + " " + x + "," + y + " " + width + "x" + height);
    }

    public List<String> getSprites() {
        return sprites;
    }
}
