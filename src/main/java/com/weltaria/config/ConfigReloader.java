/*
 * Rereads the custom armor JSON whenever AddReloadListenerEvent fires on the game bus, as server
 * data loads or reloads. A load failure throws out of this handler.
 */
package com.weltaria.config;

import com.weltaria.ArmorNewAttributes;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

@EventBusSubscriber(modid = ArmorNewAttributes.MOD_ID, bus = EventBusSubscriber.Bus.GAME)
public class ConfigReloader {

    @SubscribeEvent
    public static void onServerReload(AddReloadListenerEvent event) {
        CustomArmorLoader.load();
    }
}
