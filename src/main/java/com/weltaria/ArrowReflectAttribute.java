/*
 * Gives a player hit by an arrow a chance to deflect it, based on the worn armor. On a server-side
 * impact, the handler averages a per-item percentage from ArmorConfig over the equipped ArmorItem
 * pieces. It adds per-level bonuses from the arrow-reflect and deflection enchantments, caps the
 * chance at 0.99 and rolls it against the player's random source. A successful roll cancels the
 * impact, sends the arrow off with a small random velocity and plays a shield-block sound at the
 * player.
 */
package com.weltaria;

import com.weltaria.config.ArmorConfig;
import com.weltaria.enchantment.ArmorEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

@EventBusSubscriber(modid = ArmorNewAttributes.MOD_ID)
public class ArrowReflectAttribute {

    @SubscribeEvent
    public static void onArrowImpact(ProjectileImpactEvent event) {
        // Серверная фича: клиенту не нужно
        if (event.getProjectile().level().isClientSide()) return;

        if (!(event.getProjectile() instanceof AbstractArrow arrow)) return;
        // Block hits and misses carry no target entity and are left alone.
        if (!(event.getRayTraceResult() instanceof EntityHitResult entityHit)) return;
        if (!(entityHit.getEntity() instanceof Player player)) return;

        // Если включено SHIELD_TURN и игрок прикрыт щитом — пропускаем
        if (ArmorConfig.SHIELD_TURN.get() && player.isUsingItem() && player.getUseItem().is(Items.SHIELD)) {
            return;
        }

        // Config index 1 is a percentage. The enchantments add 0.05 per arrow-reflect level and
        // 0.03 per deflection level, and each sum is divided by the piece count after the loop.
        float ArrowReflection = 0.0f;
        float TotalReflectionEnchantBonus = 0.0f;
        float DeflectionEnchantBonus = 0.0f;
        int ArmorSlots = 0;

        for (ItemStack armorPiece : player.getInventory().armor) {
            if (armorPiece.isEmpty() || !(armorPiece.getItem() instanceof ArmorItem)) continue;
            ArmorSlots++;

            // Базовое значение из конфига (в процентах)
            String registryName = BuiltInRegistries.ITEM.getKey(armorPiece.getItem()).toString();
            int[] stats = ArmorConfig.INSTANCE.getStatsForItem(registryName);
            ArrowReflection += stats[1] / 100f;

            // Учёт зачарований
            Registry<Enchantment> enchantmentRegistry =
                    player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
            // getHolderOrThrow throws if either enchantment key is absent from the level's
            // enchantment registry.
            Holder.Reference<Enchantment> reflectionHolder =
                    enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.ARROW_REFLECT_ENCHANT);

            Holder.Reference<Enchantment> Deflection =
                    enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.DEFLECTION_ENCHANT);

            int DeflectionLevel = EnchantmentHelper.getItemEnchantmentLevel(Deflection, armorPiece);
            if (DeflectionLevel > 0){
                DeflectionEnchantBonus += DeflectionLevel * 0.03f;
            }

            int enchantLevel = EnchantmentHelper.getItemEnchantmentLevel(reflectionHolder, armorPiece);
            if (enchantLevel > 0) {
                TotalReflectionEnchantBonus += enchantLevel * 0.05f;
            }
        }

        // Without armor no roll is made, which also avoids dividing by zero.
        if (ArmorSlots == 0) return;

        // Нормализуем к слотам
        ArrowReflection /= ArmorSlots;
        if (TotalReflectionEnchantBonus > 0) {
            ArrowReflection += TotalReflectionEnchantBonus / ArmorSlots;
        }
        if (DeflectionEnchantBonus > 0) {
            ArrowReflection += DeflectionEnchantBonus / ArmorSlots;
        }
        // The cap leaves at least a 1% chance that the arrow lands.
        if (ArrowReflection > 0.99f) ArrowReflection = 0.99f;

        // Бросаем шанс отразить стрелу
        if (player.getRandom().nextFloat() < ArrowReflection) {
            // Отменяем попадание — стрела больше не наносит урон
            event.setCanceled(true);

            // Horizontal speed falls in [-0.125, 0.125) and vertical speed in [0.05, 0.15). The
            // arrow hops up gently near the player instead of continuing its flight.
            arrow.setDeltaMovement(
                    (player.getRandom().nextDouble() - 0.5) * 0.25,
                    player.getRandom().nextDouble() * 0.1 + 0.05,
                    (player.getRandom().nextDouble() - 0.5) * 0.25
            );
            // Gravity is switched on so the arrow drops after the small hop.
            arrow.setNoGravity(false);
            // Убедимся, что клиенты увидят изменение движения
            arrow.hurtMarked = true;

            // Passing null as the player sends the sound to every nearby listener, including the
            // player who was hit.
            player.level().playSound(
                    null,
                    player.getX(), player.getY(), player.getZ(),
                    SoundEvents.SHIELD_BLOCK,
                    player.getSoundSource(),
                    0.8f,
                    1.5f
            );
        }
    }

}
