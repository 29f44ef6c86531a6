/*
 * Checks how the mod loads its config and the custom JSON file: reading at common setup and on
 * each reload, the file winning over built-in values, and what happens with an empty, deleted or
 * malformed file. Stats come back as seven numbers per item, absorption first and fall damage
 * fifth.
 */
package com.weltaria;

import static org.junit.jupiter.api.Assertions.*;

import com.weltaria.config.ArmorConfig;

import java.nio.file.Files;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import org.junit.jupiter.api.Test;

class LoadingTest extends ModTest {
    @Test
    void loadingRegistersTheConfigAndCommonSetupReadsTheCustomFile() throws Exception {
        // The first config the mod constructor registered is the one built from ArmorConfig.SPEC.
        ModConfig config = host.container.getConfigs().get(0);
        assertSame(ArmorConfig.SPEC, config.getSpec());
        custom("{\"testmod:ruby_chestplate\": {\"absorption\": 50}}");
        // The file is written after load, so a second common setup is needed to read it.
        host.modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        assertArrayEquals(new int[] {50, 0, 0, 0, 0, 0, 0}, ArmorConfig.INSTANCE.getStatsForItem("testmod:ruby_chestplate"));
    }

    @Test
    void customArmorGetsItsValuesAndReloadPicksUpAnEdit() throws Exception {
        // Absorption 50 takes a 10-point hit to 5. After the edit and a reload, absorption 20
        // gives 8 on the same worn chestplate, so values are looked up at each hit.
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
        // A custom entry replaces the built-in one completely: fields it leaves out become 0, not
        // the built-in values. An item with no entry gets seven zeros.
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
        // Truncated JSON makes the reload post throw a RuntimeException.
        custom("{\"testmod:ruby_chestplate\": ");
        assertThrows(RuntimeException.class, this::reload);
    }
}
