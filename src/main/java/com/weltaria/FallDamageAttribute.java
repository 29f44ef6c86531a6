/*
 * Scales fall damage to a player by a percentage derived from the worn armor. The average of
 * config index 4 over the equipped ArmorItem pieces raises damage when it is positive. Lightness
 * lowers it by 5 points per level and mitigation by 3 points per level, with each total divided by
 * the piece count. The result is clamped to ±99 and applied as 1 + percent / 100 to the event's
 * current damage.
 */
package com.weltaria;

import com.weltaria.config.ArmorConfig;
import com.weltaria.enchantment.ArmorEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = ArmorNewAttributes.MOD_ID)
public class FallDamageAttribute {
    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Pre event) {
        if (!(event.getEntity() instanceof Player player)) return;
        DamageSource source = event.getSource();
        if (!source.is(DamageTypes.FALL)) return;
        //обнулить и собрать модификатор урона от падения
        float FallDamage = 0.0f;
        float LightnessEnchantBonus = 0.0f;
        float MitigationEnchantBonus = 0.0f;
        int ArmorSlots = 0;
        Registry<Enchantment> EnchantmentRegistry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> Lightness = EnchantmentRegistry.getHolderOrThrow(ArmorEnchantments.LIGHTNESS_ENCHANT);

        Holder.Reference<Enchantment> Mitigation = EnchantmentRegistry.getHolderOrThrow(ArmorEnchantments.MITIGATION_ENCHANT);

        // Only non-empty ArmorItem stacks are counted, so other items in armor slots neither add
        // to nor dilute the average.
        for (ItemStack armorPiece : player.getInventory().armor) {
            if (armorPiece.isEmpty() || !(armorPiece.getItem() instanceof ArmorItem)) continue;
            ArmorSlots++;
            // Получаем значения из конфига
            String registryName = BuiltInRegistries.ITEM.getKey(armorPiece.getItem()).toString();
            int[] stats = ArmorConfig.INSTANCE.getStatsForItem(registryName);
            FallDamage += stats[4];
            int EnchantLevel = EnchantmentHelper
                    .getItemEnchantmentLevel(Lightness, armorPiece);
            if (EnchantLevel > 0) {
                LightnessEnchantBonus += EnchantLevel * 0.05f;
            }
            int MitigationLevel = EnchantmentHelper
                    .getItemEnchantmentLevel(Mitigation, armorPiece);
            if (MitigationLevel > 0){
                MitigationEnchantBonus += MitigationLevel * 0.03f;
            }
        }
        // With no armor the damage is left as is, which also avoids dividing by zero.
        if (ArmorSlots == 0) return;
        // Example: four pieces at 0 with lightness level 4 on the boots give 0 − 20 / 4 = −5, a
        // multiplier of 0.95, so 8 damage becomes 7.6.
        float TotalFallDamage = FallDamage / ArmorSlots;
        if (LightnessEnchantBonus > 0){
            float TotalLightnessEnchant = LightnessEnchantBonus * 100.0f;
            TotalFallDamage -= TotalLightnessEnchant/ArmorSlots;
        }
        if (MitigationEnchantBonus > 0){
            float MitigationEnchant = MitigationEnchantBonus * 100.0f;
            TotalFallDamage -= MitigationEnchant/ArmorSlots;
        }
        // The clamps keep the multiplier between 0.01 and 1.99, so damage is never fully removed
        // and never more than nearly doubled.
        if (TotalFallDamage < -99.0f) TotalFallDamage = -99.0f;
        if (TotalFallDamage > 99.0f) TotalFallDamage = 99.0f;
        float multiplier = 1.0f + TotalFallDamage/100.0f;
        float YourDamage = event.getNewDamage() * multiplier;
        event.setNewDamage(YourDamage);
    }
}
