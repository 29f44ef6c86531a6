/*
 * Returns an absorption bonus fraction for a player based on the chestplate slot alone. Having the
 * threshold enchantment switches the bonus on, while its level does not change the amount.
 */
package com.weltaria.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class ThresholdEnchantment {
    // Bonus grows by 1% per 50 points of chestplate damage, capped at 25%
    public static float getAbsorptionBonus(Player player) {
        ItemStack chestplate = player.getItemBySlot(EquipmentSlot.CHEST);
        Registry<Enchantment> enchantmentRegistry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> ThresholdEnchant = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.THRESHOLD_ENCHANT);
        // An empty chest slot reports level 0, which gives no bonus.
        int ThresholdLevel = EnchantmentHelper.getItemEnchantmentLevel(ThresholdEnchant, chestplate);
        if (ThresholdLevel > 0) {
            int BrokenAmount = chestplate.getDamageValue();
            if (BrokenAmount >= 50) {
                // A damage value of 175 gives 3 steps and 0.03. From 1250 upward the result stays
                // at the 0.25 cap.
                int Steps = BrokenAmount / 50;
                float AbsorptionBonus = Steps * 0.01f;
                return Math.min(AbsorptionBonus, 0.25f);
            }
        }
        return 0.0f;
    }
}
