package com.weltaria.config;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

@EventBusSubscriber(modid = "weltaria", bus = EventBusSubscriber.Bus.GAME)
public class ConfigReloader {

    @SubscribeEvent
    public static void onServerReload(AddReloadListenerEvent event) {
        CustomArmorLoader.load();
    }
}
