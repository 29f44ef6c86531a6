/*
 * Scales in-fire and lava damage to a player by a resistance percentage derived from the worn
 * armor. It averages config index 3 over the equipped ArmorItem pieces and adds flame-endurance
 * and hardening bonuses of 5 points per level, divided by the piece count. The total is clamped to
 * ±99, and the event's current damage is multiplied by 1 − percent / 100.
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
 public class FireResistanceAttribute {

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Pre event) {
        if (!(event.getEntity() instanceof Player player)) return;

        DamageSource source = event.getSource();
        // Other fire-related damage types, such as on-fire burning, pass through unchanged.
        if (!source.is(DamageTypes.IN_FIRE) && !source.is(DamageTypes.LAVA)) return;
        //обнулить и собрать сопротивление огню
        float FireResist = 0.0f;
        float FlameEnduranceEnchantBonus = 0.0f;
        float HardeningEnchantBonus = 0.0f;
        int ArmorSlots = 0;
        Registry<Enchantment> EnchantmentRegistry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> FlameEndurance = EnchantmentRegistry.getHolderOrThrow(ArmorEnchantments.FLAME_ENDURANCE_ENCHANT);
        Holder.Reference<Enchantment> HardeningEnchant = EnchantmentRegistry.getHolderOrThrow(ArmorEnchantments.HARDENING_ENCHANT);

        // Only non-empty ArmorItem stacks are counted, so other items in armor slots neither add
        // to nor dilute the average.
        for (ItemStack armorPiece : player.getInventory().armor) {
            if (armorPiece.isEmpty() || !(armorPiece.getItem() instanceof ArmorItem)) continue;
            ArmorSlots++;
            // Получаем значения из конфига
            String registryName = BuiltInRegistries.ITEM.getKey(armorPiece.getItem()).toString();
            int[] stats = ArmorConfig.INSTANCE.getStatsForItem(registryName);
            FireResist += stats[3];
            int EnchantLevel = EnchantmentHelper
                    .getItemEnchantmentLevel(FlameEndurance, armorPiece);
            if (EnchantLevel > 0) {
                FlameEnduranceEnchantBonus += EnchantLevel * 0.05f;
            }

            int HardeningEnchantLevel = EnchantmentHelper.getItemEnchantmentLevel(HardeningEnchant, armorPiece);
            if (HardeningEnchantLevel > 0){
                HardeningEnchantBonus += HardeningEnchantLevel*0.05f;
            }
        }
        // With no armor the damage is left as is, which also avoids dividing by zero.
        if (ArmorSlots == 0) return;

        // Example: pieces at 20 and 0 average 10. Flame endurance level 3 on one piece adds 15 / 2
        // = 7.5, for a total of 17.5, so 4 damage becomes 3.3.
        float TotalFireResist = FireResist / ArmorSlots;
        if (FlameEnduranceEnchantBonus > 0){
            float TotalFireEnchant = FlameEnduranceEnchantBonus * 100.0f;
            TotalFireResist += TotalFireEnchant / ArmorSlots;
        }
        if (HardeningEnchantBonus > 0){
            TotalFireResist += HardeningEnchantBonus * 100f/ArmorSlots;
        }
        if (TotalFireResist > 99.0f) TotalFireResist = 99.0f;
        // A negative config average can push the total below zero, which raises damage. This lower
        // clamp limits that to a multiplier of 1.99.
        if (TotalFireResist < -99.0f) TotalFireResist = -99.0f;
        // Dividing by the int 100 is still float division, because TotalFireResist is a float.
        float multiplier = 1.0f - TotalFireResist/100;
        float YourDamage = event.getNewDamage() * multiplier;
        event.setNewDamage(YourDamage);
    }

}
