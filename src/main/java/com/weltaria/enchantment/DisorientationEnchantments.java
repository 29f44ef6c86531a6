/*
 * When a player is about to take damage, averages a per-piece chance over the worn armor pieces
 * and rolls it. On success it gives Weakness to the entity that directly dealt the hit, with the
 * strength set by the highest disorientation level worn.
 */
package com.weltaria.enchantment;

import com.weltaria.ArmorNewAttributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = ArmorNewAttributes.MOD_ID)
public class DisorientationEnchantments {

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Pre event) {
        if (event.getEntity() instanceof Player player) {
            float totalChance = 0f;
            int armorSlots = 0;
            int maxLevel = 0;
            // getHolderOrThrow throws if the enchantment is missing from the registry, and it runs
            // on every damage event.
            Registry<Enchantment> enchantmentRegistry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
            Holder.Reference<Enchantment> DisorientationHolder = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.DISORIENTATION_ENCHANT);

            for (ItemStack armorPiece : player.getInventory().armor) {
                if (!armorPiece.isEmpty()) {
                    // Only non-empty slots count, so bare slots do not dilute the average.
                    armorSlots++;
                    int level = EnchantmentHelper.getItemEnchantmentLevel(DisorientationHolder, armorPiece);
                    if (level > maxLevel) {
                        maxLevel = level;
                    }
                    // Levels above 3 add no chance here.
                    float chance = switch (level) {
                        case 1 -> 0.03f;
                        case 2 -> 0.06f;
                        case 3 -> 0.09f;
                        default -> 0;
                    };
                    totalChance += chance;
                }
            }
            
            if (armorSlots == 0) return;

            // With one level 3 piece among four worn pieces, 0.09 / 4 = 0.0225, which the floor
            // below raises to 0.03.
            float finalChance = totalChance / armorSlots;
            
            // The floor applies even when nothing is enchanted, but then maxLevel is 0 and neither
            // branch below adds an effect.
            if (finalChance < 0.03f) {
                finalChance = 0.03f;
            }

            if (player.getRandom().nextFloat() < finalChance) {
                // For a projectile hit the direct entity is the projectile, so only hits whose
                // direct source is a living entity qualify.
                if (event.getSource().getDirectEntity() instanceof LivingEntity attacker) {
                    if (maxLevel == 1 || maxLevel == 2) {
                        // 60 ticks is three seconds of Weakness I.
                        attacker.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
                    }
                    if (maxLevel == 3) {
                        // Level 3 gives a shorter but stronger effect: two seconds of Weakness II.
                        attacker.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 1));
                    }
                }
            }
        }
    }
}
