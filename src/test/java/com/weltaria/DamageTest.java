/*
 * Checks the damage and knockback handlers through LivingDamageEvent.Pre and LivingKnockBackEvent,
 * using ModTest's hurt and attack helpers. The expected numbers fix each formula, so a change to
 * one shows up here first.
 */
package com.weltaria;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import org.junit.jupiter.api.Test;

class DamageTest extends ModTest {
    @Test
    void absorptionTurnsDamageIntoWearWithAbsorptionMitigationAndThreshold() {
        ItemStack chest = host.wear("iron_chestplate");
        assertEquals(3.5f, hurt("mob_attack", 10), 1e-4f);
        assertEquals(7, chest.getDamageValue());
        chest = host.wear("iron_chestplate", "absorption", "3", "mitigation", "3");
        assertEquals(1.1f, hurt("mob_attack", 10), 1e-4f);
        assertEquals(9, chest.getDamageValue());
        chest = host.wear("iron_chestplate", "threshold", "1");
        chest.setDamageValue(100);
        assertEquals(3.3f, hurt("mob_attack", 10), 1e-4f);
        assertEquals(107, chest.getDamageValue());
        chest.setDamageValue(235);
        hurt("mob_attack", 10);
        assertTrue(chest.isEmpty());
    }

    @Test
    void eachHandlerWorksOnTheDamageThatTheGameHasAlreadyLowered() {
        host.wear("iron_chestplate");
        for (String type : new String[] {"mob_attack", "explosion", "lava", "fall", "arrow"}) {
            LivingDamageEvent.Pre event = new LivingDamageEvent.Pre(host.player, host.source(type, null), 20);
            event.setNewDamage(10);
            assertEquals(hurt(type, 10), host.gameBus.post(event).getNewDamage(), 1e-4f, type);
        }
    }

    @Test
    void blastResistanceWithBlastImmunityHardeningAndSacrifice() {
        // Blast immunity 3 with hardening 3 takes a 10-point explosion to 1.05. Sacrifice 1
        // absorbs all of a player explosion and costs the chestplate 17 wear.
        host.wear("iron_chestplate", "blast_immunity", "3", "hardening", "3");
        assertEquals(1.05f, hurt("explosion", 10), 1e-4f);
        ItemStack chest = host.wear("iron_chestplate", "sacrifice", "1");
        assertEquals(0f, hurt("player_explosion", 10));
        assertEquals(17, chest.getDamageValue());
    }

    @Test
    void fallDamageWithLightnessAndMitigation() {
        // Bare iron boots add 3% to fall damage, giving 10.3. Lightness 3 with mitigation 3 gives
        // 7.9, and the boots take no wear from falls.
        ItemStack boots = host.wear("iron_boots");
        assertEquals(10.3f, hurt("fall", 10), 1e-4f);
        host.wear("iron_boots", "lightness", "3", "mitigation", "3");
        assertEquals(7.9f, hurt("fall", 10), 1e-4f);
        assertEquals(0, boots.getDamageValue());
    }

    @Test
    void fireResistanceWithFlameEnduranceAndHardening() {
        // lava and in_fire count alike as fire, so both give 6.
        host.wear("iron_chestplate", "flame_endurance", "3", "hardening", "3");
        assertEquals(6f, hurt("lava", 10), 1e-4f);
        assertEquals(6f, hurt("in_fire", 10), 1e-4f);
    }

    @Test
    void projectileProtectionWithProjectileProofAndDeflection() {
        host.wear("iron_chestplate", "projectile_proof", "3", "deflection", "3");
        assertEquals(1.26f, hurt("arrow", 10), 1e-4f);
    }

    @Test
    void knockbackResistanceWithItsEnchantmentAndHardening() {
        host.wear("iron_chestplate", "knockback_resist", "3", "hardening", "3");
        assertEquals(0.36f, host.gameBus.post(new LivingKnockBackEvent(host.player, 1)).getStrength(), 1e-4f);
    }

    @Test
    void disorientationWeakensTheAttackerByItsHighestLevel() {
        roll = 0.05f;
        host.wear("iron_chestplate", "disorientation", "3");
        MobEffectInstance effect = attack(10).getActiveEffects().get(0);
        assertSame(MobEffects.WEAKNESS, effect.getEffect());
        assertEquals(1, effect.getAmplifier());
        assertEquals(40, effect.getDuration());
        host.wear("iron_chestplate", "disorientation", "1");
        assertTrue(attack(10).getActiveEffects().isEmpty());
        roll = 0.01f;
        effect = attack(10).getActiveEffects().get(0);
        assertEquals(0, effect.getAmplifier());
        assertEquals(60, effect.getDuration());
    }

    @Test
    void shatterWearsTheAttackersWeapon() {
        host.wear("iron_chestplate");
        assertEquals(0, attack(10).getMainHandItem().getDamageValue());
        host.wear("iron_chestplate", "shatter", "3");
        assertEquals(15, attack(10).getMainHandItem().getDamageValue());
        host.wear("iron_boots");
        assertEquals(13, attack(10).getMainHandItem().getDamageValue());
    }

    @Test
    void absorptionLeavesDrowningAlone() {
        // Drowning keeps its full 10 and costs no wear.
        ItemStack chest = host.wear("iron_chestplate");
        assertEquals(10f, hurt("drown", 10));
        assertEquals(0, chest.getDamageValue());
    }

    @Test
    void eachValueIsCappedAt99Percent() throws Exception {
        // Values of 150 are held at 99%. A 10-point hit becomes 10 x 0.01 = 0.1 for mob attacks
        // and lava, and 10 x 0.01 x 0.01 = 0.001 where two 99% values stack, for explosions and
        // arrows. Fall damage becomes 10 x 1.99 = 19.9 and knockback 1 becomes 0.01.
        custom("{\"testmod:cap_chestplate\": {\"absorption\": 150, \"knockback_resist\": 150, \"fire_resistance\": 150,"
                + " \"fall_damage\": 150, \"blast_resistance\": 150, \"projectile_protection\": 150}}");
        reload();
        host.wear("testmod:cap_chestplate");
        assertEquals(0.1f, hurt("mob_attack", 10), 1e-4f);
        assertEquals(0.1f, hurt("lava", 10), 1e-4f);
        assertEquals(0.001f, hurt("explosion", 10), 1e-5f);
        assertEquals(0.001f, hurt("arrow", 10), 1e-5f);
        assertEquals(19.9f, hurt("fall", 10), 1e-4f);
        assertEquals(0.01f, host.gameBus.post(new LivingKnockBackEvent(host.player, 1)).getStrength(), 1e-4f);
    }

    @Test
    void aNegativeFireResistanceRaisesTheDamage() {
        // Leather's fire resistance is below zero, so a 10-point fire hit rises to 13.
        host.wear("leather_chestplate");
        assertEquals(13f, hurt("in_fire", 10), 1e-4f);
    }
}
