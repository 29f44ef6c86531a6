package com.weltaria;

import static org.junit.jupiter.api.Assertions.*;

import com.weltaria.config.ArmorConfig;
import com.weltaria.example.ExampleHost;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.RandomSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import org.junit.jupiter.api.Test;

class LoadingTest extends ModTest {
    @Test
    void loadingRegistersTheConfigAndCommonSetupReadsTheCustomFile() throws Exception {
        ModConfig config = host.container.getConfigs().get(0);
        assertSame(ArmorConfig.SPEC, config.getSpec());
        custom("{\"testmod:ruby_chestplate\": {\"absorption\": 50}}");
        host.modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        assertArrayEquals(new int[] {50, 0, 0, 0, 0, 0, 0}, ArmorConfig.INSTANCE.getStatsForItem("testmod:ruby_chestplate"));
    }

    @Test
    void aDedicatedServerLoadsTheDamageHandlersButNotTheClientOnes() throws Exception {
        host = ExampleHost.load(Dist.DEDICATED_SERVER, RandomSource.create(0));
        host.wear("iron_chestplate");
        assertEquals(3.5f, hurt("mob_attack", 10), 1e-4f);
        RenderGuiLayerEvent.Pre hud = host.gameBus.post(new RenderGuiLayerEvent.Pre(VanillaGuiLayers.ARMOR_LEVEL, new GuiGraphics()));
        assertTrue(hud.getGuiGraphics().getSprites().isEmpty());
        assertEquals(List.of("Java: 17"), host.gameBus.post(new CustomizeGuiOverlayEvent.DebugText(new ArrayList<>(List.of("Java: 17")))).getRight());
    }

    @Test
    void customArmorGetsItsValuesAndReloadPicksUpAnEdit() throws Exception {
        custom("{\"testmod:ruby_chestplate\": {\"absorption\": 50}}");
        reload();
        host.wear("testmod:ruby_chestplate");
        assertEquals(5f, hurt("mob_attack", 10));
        custom("{\"testmod:ruby_chestplate\": {\"absorption\": 20}}");
        reload();
        assertEquals(8f, hurt("mob_attack", 10));
    }

    @Test
    void theCustomFileWinsOverBuiltInValuesAndAnUnknownItemGetsZeros() throws Exception {
        custom("{\"minecraft:iron_chestplate\": {\"absorption\": 10, \"fall_damage\": 7}}");
        reload();
        assertArrayEquals(new int[] {10, 0, 0, 0, 7, 0, 0}, ArmorConfig.INSTANCE.getStatsForItem("minecraft:iron_chestplate"));
        assertArrayEquals(new int[7], ArmorConfig.INSTANCE.getStatsForItem("testmod:tin_chestplate"));
    }

    @Test
    void anEmptyFileKeepsTheLastValuesAndAMissingOneIsCreatedWithItsExample() throws Exception {
        custom("{\"testmod:ruby_chestplate\": {\"absorption\": 50}}");
        reload();
        custom("");
        reload();
        assertEquals(50, ArmorConfig.INSTANCE.getStatsForItem("testmod:ruby_chestplate")[0]);
        Files.delete(CUSTOM);
        reload();
        assertTrue(Files.readString(CUSTOM).contains("\"example_mod:example_chestplate\""));
    }

    @Test
    void aMalformedFileThrows() throws Exception {
        custom("{\"testmod:ruby_chestplate\": ");
        assertThrows(RuntimeException.class, this::reload);
    }
}
