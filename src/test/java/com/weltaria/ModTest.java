/*
 * Shared base for the mod's tests: before each test it resets the custom file and loads a fresh
 * client host. Its random source returns roll for every draw, and its helpers post hurt, attack
 * and reload events.
 */
package com.weltaria;

import com.weltaria.example.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import org.junit.jupiter.api.BeforeEach;

abstract class ModTest {
    /**
     * A relative path, resolved against the working directory, where tests write the custom file
     * the mod reads.
     */
    static final Path CUSTOM = Path.of("config/weltaria_custom.json");

    ExampleHost host;
    /**
     * The random source reads this field at each draw, so a test can change it after load and the
     * next draw sees the new value.
     */
    float roll = 0.5f;

    @BeforeEach
    void load() throws Exception {
        // Reset to an empty object so one test's custom entries can't leak into the next load.
        custom("{}");
        host = ExampleHost.load(Dist.CLIENT, new RandomSource() {
            public float nextFloat() {
                return roll;
            }

            public double nextDouble() {
                return roll;
            }
        });
    }

    /**
     * Creates the config directory first, because a deleted or fresh working tree may not have it.
     */
    static void custom(String json) throws IOException {
        Files.createDirectories(CUSTOM.getParent());
        Files.writeString(CUSTOM, json);
    }

    void reload() {
        host.gameBus.post(new AddReloadListenerEvent());
    }

    /**
     * Hits the player with no attacker and returns the damage left after the handlers.
     */
    float hurt(String type, float amount) {
        return host.gameBus.post(new LivingDamageEvent.Pre(host.player, host.source(type, null), amount)).getNewDamage();
    }

    /**
     * A fresh zombie with an unworn iron sword attacks the player. It is returned so a test can
     * read the effects put on it and its sword's wear.
     */
    LivingEntity attack(float amount) {
        LivingEntity zombie = new LivingEntity(host.level);
        zombie.setItemInHand(InteractionHand.MAIN_HAND, host.stack("iron_sword"));
        host.gameBus.post(new LivingDamageEvent.Pre(host.player, host.source("mob_attack", zombie), amount));
        return zombie;
    }
}
