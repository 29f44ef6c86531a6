package com.weltaria;

import static org.junit.jupiter.api.Assertions.*;

import com.weltaria.config.ArmorConfig;

import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import org.junit.jupiter.api.Test;

class ArrowReflectTest extends ModTest {
    /**
     * Fires the arrow at the host's player and reports whether the handler cancelled the impact.
     */
    boolean shoot(AbstractArrow arrow) {
        return host.gameBus.post(new ProjectileImpactEvent(arrow, new EntityHitResult(host.player))).isCanceled();
    }

    @Test
    void armorReflectsArrowsByItsChanceWithArrowReflectionAndDeflection() {
        // With every draw at 0.9, no armor and a bare chestplate both let the arrow through. The
        // chestplate with arrow_reflect 3 and deflection 3 reflects it.
        roll = 0.9f;
        AbstractArrow arrow = new AbstractArrow(host.level);
        assertFalse(shoot(arrow));
        host.wear("iron_chestplate");
        assertFalse(shoot(arrow));
        host.wear("iron_chestplate", "arrow_reflect", "3", "deflection", "3");
        assertTrue(shoot(arrow));
        Vec3 motion = arrow.getDeltaMovement();
        // The expected motion after the reflection, within 1e-6. hurtMarked is the game's flag for
        // sending changed motion to clients.
        assertArrayEquals(new double[] {0.1, 0.14, 0.1}, new double[] {motion.x(), motion.y(), motion.z()}, 1e-6);
        assertTrue(arrow.hurtMarked);
        // Index 0 is the first sound played, since each test gets a fresh host and level.
        assertEquals(SoundEvents.SHIELD_BLOCK, host.level.getPlayedSounds().get(0));
    }

    @Test
    void anArrowOnTheClientSideIsLeftAlone() {
        host.wear("chainmail_chestplate", "arrow_reflect", "3");
        // The first constructor argument true makes a client-side level, and the handler leaves an
        // arrow there alone.
        assertFalse(shoot(new AbstractArrow(new Level(true, new RegistryAccess(), host.level.random))));
    }

    @Test
    void aRaisedShieldStopsReflectionOnlyWhileShieldTurnIsOn() {
        host.wear("chainmail_chestplate", "arrow_reflect", "3");
        host.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SHIELD));
        host.player.startUsingItem(InteractionHand.OFF_HAND);
        assertFalse(shoot(new AbstractArrow(host.level)));
        // SHIELD_TURN is static config shared by all tests, so it is set back to true in finally
        // even if the assertion fails.
        ArmorConfig.SHIELD_TURN.set(false);
        try {
            assertTrue(shoot(new AbstractArrow(host.level)));
        } finally {
            ArmorConfig.SHIELD_TURN.set(true);
        }
    }
}
