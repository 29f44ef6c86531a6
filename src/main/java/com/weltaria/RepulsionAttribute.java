/*
 * Reduces the knockback strength a player receives, using the per-item repulsion value from
 * ArmorConfig plus two enchantments. Each worn armor piece contributes its stat as a fraction
 * along with its enchantment bonuses. The sum is divided by the number of worn pieces and capped
 * at 0.99 before it scales the event's strength.
 */
package com.weltaria;

import com.weltaria.config.ArmorConfig;
import com.weltaria.enchantment.ArmorEnchantments;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;

@EventBusSubscriber(modid = ArmorNewAttributes.MOD_ID)
public class RepulsionAttribute
{
    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event)
    {
        // Non-player entities keep their full knockback.
        if (!(event.getEntity() instanceof Player player)) return;

        float Repulsion = 0.0F;
        float RepulseEnchantBonus = 0.0f;
        float HardeningEnchantBonus = 0.0f;
        int ArmorSlots = 0;

        Registry<Enchantment> enchantmentRegistry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> repulseHolder = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.KNOCKBACK_RESIST_ENCHANT);

        Holder.Reference<Enchantment> HardeningEnchant = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.HARDENING_ENCHANT);

        for (ItemStack armorPiece : player.getInventory().armor)
        {
            if (!armorPiece.isEmpty() && armorPiece.getItem() instanceof ArmorItem)
            {
                ArmorSlots++;
                String registryName = BuiltInRegistries.ITEM.getKey(armorPiece.getItem()).toString();
                int[] stats = ArmorConfig.INSTANCE.getStatsForItem(registryName);
                // Index 2 of the stats array holds a whole-percent value, converted here to a
                // fraction so that 40 becomes 0.4.
                Repulsion += stats[2] / 100f;

                int enchantLevel = EnchantmentHelper.getItemEnchantmentLevel(repulseHolder, armorPiece);
                if (enchantLevel > 0)
                {
                    // Bonuses stay as fractions: each level of the knockback-resist enchantment
                    // adds 0.05, and each Hardening level below adds 0.03.
                    RepulseEnchantBonus += enchantLevel * 0.05f;
                }

                int HardeningEnchantLevel = EnchantmentHelper.getItemEnchantmentLevel(HardeningEnchant, armorPiece);

                if (HardeningEnchantLevel > 0)
                {
                    HardeningEnchantBonus += HardeningEnchantLevel * 0.03f;
                }
            }
        }

        // Returning when nothing is worn avoids dividing by zero below.
        if (ArmorSlots == 0) return;

        Repulsion /= ArmorSlots;

        if (RepulseEnchantBonus > 0)
        {
            Repulsion += RepulseEnchantBonus / ArmorSlots;
        }

        if(HardeningEnchantBonus > 0)
        {
             Repulsion += HardeningEnchantBonus / ArmorSlots;
        }

        // The cap leaves at least one percent of the knockback.
        if (Repulsion > 0.99f)
        {
            Repulsion = 0.99f;
        }

        // A zero or negative total leaves strength untouched, so negative config values cannot
        // amplify knockback.
        if (Repulsion > 0f)
        {
            float strength = event.getStrength();
            float newStrength = strength * (1f - Repulsion);
            event.setStrength(newStrength);
        }
    }
}
