/*
 * Mod entry point. It registers the COMMON ArmorConfig spec with the container and, during common
 * setup, queues CustomArmorLoader.load as deferred work. It also attaches config loading and
 * reloading listeners that match each event against ArmorConfig.SPEC.
 */
package com.weltaria;

import com.weltaria.config.ArmorConfig;
import com.weltaria.config.CustomArmorLoader;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

    @Mod(ArmorNewAttributes.MOD_ID)
    public class ArmorNewAttributes {

        public static final String MOD_ID = "weltaria";

        public ArmorNewAttributes(ModContainer modContainer) {

            IEventBus modEventBus = modContainer.getEventBus();
            //регистрируем конфиг
            modContainer.registerConfig(ModConfig.Type.COMMON, ArmorConfig.SPEC);
            //обработчик common setup
            modEventBus.addListener(this::commonSetup);
            //обработчик загрузки/перезагрузки конфигов
            modEventBus.addListener((ModConfigEvent.Loading event) -> {
                if (event.getConfig().getSpec() == ArmorConfig.SPEC) {
                }
            });

            modEventBus.addListener((ModConfigEvent.Reloading event) -> {
                if (event.getConfig().getSpec() == ArmorConfig.SPEC) {
                }
            });
        }


        private void commonSetup(FMLCommonSetupEvent event) {
            //загружаем кастомную броню

            event.enqueueWork(() -> {
                // enqueueWork runs the loader on the main thread after the parallel setup phase,
                // not on a setup worker thread.
                CustomArmorLoader.load();
            });

        }
    }
