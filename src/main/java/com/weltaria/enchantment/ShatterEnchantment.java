/*
 * When a player is about to take damage while wearing at least one shatter-enchanted piece,
 * averages a durability multiplier over the worn pieces. It then damages the direct attacker's
 * main-hand item by the hit's original damage times that multiplier. Unenchanted worn pieces count
 * as 1.0 in the average, which is then floored at 1.2.
 */
package com.weltaria.enchantment;

import com.weltaria.ArmorNewAttributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = ArmorNewAttributes.MOD_ID)
public class ShatterEnchantment {

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Pre event) {
        if (event.getEntity() instanceof Player player) {
            float totalMultiplier = 0f;
            int armorSlots = 0;
            Registry<Enchantment> enchantmentRegistry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
            Holder.Reference<Enchantment> shatterHolder = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.SHATTER_ENCHANT);
            int maxShatterEnchant = 0;

            for (ItemStack armorPiece : player.getInventory().armor) {
                if (!armorPiece.isEmpty()) {
                    // Only non-empty slots enter the average.
                    armorSlots++;
                    int level = EnchantmentHelper.getItemEnchantmentLevel(shatterHolder, armorPiece);
                    if (level > maxShatterEnchant) {
                        maxShatterEnchant = level;
                    }
                    // Levels above 3 count like an unenchanted piece.
                    float multiplier = switch (level) {
                        case 1 -> 1.2f;
                        case 2 -> 1.3f;
                        case 3 -> 1.5f;
                        default -> 1.0f;
                    };
                    totalMultiplier += multiplier;
                }
            }
            
            // No worn piece carries the enchantment, so nothing happens.
            if (maxShatterEnchant == 0) return;

            if (armorSlots == 0) return;

            // With one level 3 piece among four worn pieces, (1.5 + 1 + 1 + 1) / 4 = 1.125, which
            // the floor below raises to 1.2.
            float finalMultiplier = totalMultiplier / armorSlots;
            
            if (finalMultiplier < 1.2f) {
                finalMultiplier = 1.2f;
            }

            if (finalMultiplier > 1.0f) {
                if (event.getSource().getDirectEntity() instanceof LivingEntity attacker) {
                    ItemStack weapon = attacker.getMainHandItem();
                    if (!weapon.isEmpty()) {
                        // Uses the event's original damage rather than the reduced amount. With 5
                        // original damage and a multiplier of 1.2, the weapon loses round(6.0) =
                        // 6.
                        int durabilityLoss = Math.round(event.getOriginalDamage() * finalMultiplier);
                        if (durabilityLoss > 0) {
                            // hurtAndBreak does nothing for items that cannot take damage, and it
                            // breaks the item when its durability runs out.
                            weapon.hurtAndBreak(durabilityLoss, attacker, LivingEntity.getSlotForHand(attacker.getUsedItemHand()));
                        }
                    }
                }
            }
        }
    }
}
