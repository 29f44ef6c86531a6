/*
 * Scales explosion damage to a player by a resistance percentage gathered from the worn armor, or
 * cancels it for a piece with the sacrifice enchantment. The loop averages config index 5 over the
 * equipped ArmorItem pieces and sums the blast-immunity and hardening bonuses. If it reaches a
 * sacrifice-enchanted piece, that piece takes the whole hit as durability loss and the handler
 * returns at once. Otherwise the averaged percentage, capped at 99, becomes a multiplier on the
 * event's current damage.
 */
package com.weltaria;

import com.weltaria.config.ArmorConfig;
import com.weltaria.enchantment.ArmorEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.DamageTypeTags;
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
public class BlastResistanceAttribute {

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Pre event) {
        if (!(event.getEntity() instanceof Player player)) return;

        DamageSource source = event.getSource();
        if (!source.is(DamageTypes.EXPLOSION) && !source.is(DamageTypes.PLAYER_EXPLOSION)) return;
        //обнулить и собрать сопротивление взрывам
        float BlastResist = 0.0f;
        // Both bonuses are 0.05 per level. They are converted to percentage points and divided by
        // the piece count after the loop.
        float BlastImmunityEnchantBonus = 0.0f;
        float HardeningEnchantBonus = 0.0f;
        int ArmorSlots = 0;
        Registry<Enchantment> EnchantmentRegistry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> BlastImmunity = EnchantmentRegistry.getHolderOrThrow(ArmorEnchantments.BLAST_IMMUNITY_ENCHANT);
        Holder.Reference<Enchantment> SacrificeEnchant = EnchantmentRegistry.getHolderOrThrow(ArmorEnchantments.SACRIFICE_ENCHANT);
        Holder.Reference<Enchantment> HardeningEnchant = EnchantmentRegistry.getHolderOrThrow(ArmorEnchantments.HARDENING_ENCHANT);

        for (ItemStack armorPiece : player.getInventory().armor) {
            if (armorPiece.isEmpty() || !(armorPiece.getItem() instanceof ArmorItem)) continue;
            ArmorSlots++;

            // Получаем значения из конфига

            String registryName = BuiltInRegistries.ITEM.getKey(armorPiece.getItem()).toString();
            int[] stats = ArmorConfig.INSTANCE.getStatsForItem(registryName);
            BlastResist += stats[5];

            int EnchantLevel = EnchantmentHelper
                    .getItemEnchantmentLevel(BlastImmunity, armorPiece);
            if (EnchantLevel > 0) {
                BlastImmunityEnchantBonus += EnchantLevel * 0.05f;
            }

            int HardeningEnchantLevel = EnchantmentHelper.getItemEnchantmentLevel(HardeningEnchant, armorPiece);
            if (HardeningEnchantLevel > 0){
                HardeningEnchantBonus += HardeningEnchantLevel*0.05f;
            }

            int Sacrifice = EnchantmentHelper.getItemEnchantmentLevel(SacrificeEnchant, armorPiece);
            // The first sacrifice-enchanted piece in slot order ends the handler. Damage becomes
            // 0, and that piece alone loses durability equal to the rounded original damage, so a
            // 12.6 blast costs it 13. Pieces after it are never read.
            if (Sacrifice > 0){
                    float BlastDamage = event.getOriginalDamage();
                    if (BlastDamage > 0 && event.getSource().is(DamageTypeTags.IS_EXPLOSION)) {
                        event.setNewDamage(0);

                        int ArmorDurability = Math.round(BlastDamage);
                        armorPiece.hurtAndBreak(ArmorDurability, player, ((ArmorItem) armorPiece.getItem()).getEquipmentSlot());
                        return;
                    }
            }
        }

        // With zero pieces the damage is left unchanged, which also avoids dividing by zero.
        if (ArmorSlots == 0) return;
        // Config values here are already percentages. Example: stats of 30 and 50 average to 40,
        // and hardening level 2 on one piece adds 10 / 2 = 5, for a total of 45.
        float TotalBlastResist = BlastResist / ArmorSlots;
        if (BlastImmunityEnchantBonus > 0){
            float TotalBlastEnchant = BlastImmunityEnchantBonus * 100f;
            TotalBlastResist += TotalBlastEnchant / ArmorSlots;
        }
        if (HardeningEnchantBonus > 0){
            TotalBlastResist += HardeningEnchantBonus * 100f/ArmorSlots;
        }
        // Only an upper cap applies. At 45 the multiplier is 0.55, so 10 damage becomes 5.5.
        if (TotalBlastResist > 99.0f) TotalBlastResist = 99.0f;
        float multiplier = 1.0f - TotalBlastResist/ 100.0f;
        float YourDamage = event.getNewDamage() * multiplier;
        event.setNewDamage(YourDamage);
    }
}
