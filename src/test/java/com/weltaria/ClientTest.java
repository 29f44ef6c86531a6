/*
 * Checks the client-side handlers through their events: tooltip lines with and without Shift, the
 * armor bar drawn in the HUD, and the totals added to the F3 screen. A server-dist load is checked
 * as well.
 */
package com.weltaria;

import static org.junit.jupiter.api.Assertions.*;

import com.weltaria.example.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.Test;

class ClientTest extends ModTest {
    /**
     * Starts from the lines the game would show for an iron chestplate and returns them as text
     * after the handler edits them. Shift is reset in finally because the flag is static.
     */
    List<String> tooltip(ItemStack stack, boolean shift) {
        List<Component> lines = new ArrayList<>(List.of(Component.literal("Iron Chestplate"), Component.literal("+6 Armor"),
                Component.literal("minecraft:iron_chestplate")));
        Screen.setShiftDown(shift);
        try {
            host.gameBus.post(new ItemTooltipEvent(stack, host.player, lines));
        } finally {
            Screen.setShiftDown(false);
        }
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void theTooltipShowsThreeValuesAndAllSevenWithShift() {
        // Without Shift, three values and a hint appear. With Shift, all seven appear, and
        // hardening 3 raises knockback resistance from 40% to 49%.
        assertEquals(List.of("Iron Chestplate", "Absorption: 65%", "Arrow Reflection: 70%", "Knockback Resistance: 40%",
                "Hold Shift for more", "minecraft:iron_chestplate"), tooltip(host.stack("iron_chestplate"), false));
        assertEquals(List.of("Iron Chestplate", "Absorption: 65%", "Arrow Reflection: 70%", "Knockback Resistance: 49%",
                "Projectile Protection: 40%", "Fire Resistance: +25%", "Blast Resistance: 55%", "Fall Damage: +3%",
                "minecraft:iron_chestplate"), tooltip(host.stack("iron_chestplate", "hardening", "3"), true));
    }

    RenderGuiLayerEvent.Pre drawArmorBar() {
        return host.gameBus.post(new RenderGuiLayerEvent.Pre(VanillaGuiLayers.ARMOR_LEVEL, new GuiGraphics()));
    }

    @Test
    void theArmorBarShowsAbsorptionInShields() {
        // With 65% absorption the ten icons split into six full (indices 0 to 5), one half (6) and
        // three empty (7 to 9). The three boundary icons checked sit 8 pixels apart.
        host.wear("iron_chestplate");
        RenderGuiLayerEvent.Pre event = drawArmorBar();
        assertTrue(event.isCanceled());
        List<String> sprites = event.getGuiGraphics().getSprites();
        assertEquals(10, sprites.size());
        assertEquals("minecraft:hud/armor_full 162,191 9x9", sprites.get(5));
        assertEquals("minecraft:hud/armor_half 170,191 9x9", sprites.get(6));
        assertEquals("minecraft:hud/armor_empty 178,191 9x9", sprites.get(7));
    }

    @Test
    void theArmorBarIsCancelledWhileTheGuiIsHidden() {
        // The Minecraft instance is static, so hideGui is put back in finally for the tests that
        // follow.
        Minecraft.getInstance().options.hideGui = true;
        try {
            RenderGuiLayerEvent.Pre event = drawArmorBar();
            assertTrue(event.isCanceled());
            assertTrue(event.getGuiGraphics().getSprites().isEmpty());
        } finally {
            Minecraft.getInstance().options.hideGui = false;
        }
    }

    @Test
    void aDedicatedServerLoadsTheDamageHandlersButNotTheClientOnes() throws Exception {
        // Replaces the client host from ModTest. Damage still drops from 10 to 3.5, but no sprites
        // are drawn and the F3 list comes back unchanged, so only the client subscribers were left
        // out.
        host = ExampleHost.load(Dist.DEDICATED_SERVER, RandomSource.create(0));
        host.wear("iron_chestplate");
        assertEquals(3.5f, hurt("mob_attack", 10), 1e-4f);
        assertTrue(drawArmorBar().getGuiGraphics().getSprites().isEmpty());
        assertEquals(List.of("Java: 17"), host.gameBus.post(new CustomizeGuiOverlayEvent.DebugText(new ArrayList<>(List.of("Java: 17")))).getRight());
    }

    @Test
    void theF3ScreenListsTheTotalsAfterTheGraphicsCard() {
        // The totals appear as a block framed by empty lines, after the Display line and before
        // Targeted Block. With lightness 3 on the boots, fall damage shows as -12%.
        host.wear("iron_boots", "lightness", "3");
        List<String> right = host.gameBus.post(new CustomizeGuiOverlayEvent.DebugText(new ArrayList<>(List.of("Java: 17",
                "Display: 854x480 (Intel)", "Targeted Block: none")))).getRight();
        assertEquals(List.of("Java: 17", "Display: 854x480 (Intel)", "", "TotalAbsorption: 65%", "TotalArrowReflection: 70%",
                "TotalRepulsion: 40%", "TotalProjectileProtection: 40%", "TotalFireResist: 10%", "TotalBlastResist: 40%",
                "TotalFallDamage: -12%", "", "Targeted Block: none"), right);
    }
}
