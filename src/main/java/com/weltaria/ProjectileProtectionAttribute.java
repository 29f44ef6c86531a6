/*
 * Cuts projectile damage taken by a player before it is applied, using a per-item projectile value
 * from ArmorConfig plus two enchantments. Each worn armor piece's stat and enchantment bonuses are
 * summed and then divided by the number of worn armor pieces, so the result is an average over the
 * worn pieces rather than a total. That average is capped at 99 percent and scales the event's
 * current new damage.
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
public class ProjectileProtectionAttribute
{
    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Pre event)
    {
        // Only players are affected; other living entities take damage unchanged.
        if (!(event.getEntity() instanceof Player player))
            return;

        DamageSource source = event.getSource();

        // A source that is none of these seven damage types leaves the damage untouched.
        if (!(source.is(DamageTypes.ARROW) || source.is(DamageTypes.MOB_PROJECTILE) || source.is(DamageTypes.TRIDENT) || source.is(DamageTypes.THROWN) || source.is(DamageTypes.FIREBALL) || source.is(DamageTypes.WITHER_SKULL) || source.is(DamageTypes.DRAGON_BREATH)))
            return;

        float ProjectileProtection = 0.0F;
        float ProjectileProofEnchantBonus = 0.0F;
        float DeflectionEnchantBonus = 0.0F;
        int ArmorSlots = 0;

        // Both enchantment holders are looked up in the world's registry; getHolderOrThrow throws
        // if either key is not registered, which ends the handler.
        Registry<Enchantment> EnchantmentRegistry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> ProjectileProof = EnchantmentRegistry.getHolderOrThrow(ArmorEnchantments.PROJECTILE_PROOF_ENCHANT);

        Holder.Reference<Enchantment> Deflection = EnchantmentRegistry.getHolderOrThrow(ArmorEnchantments.DEFLECTION_ENCHANT);

        for (ItemStack armorPiece : player.getInventory().armor)
        {
            if (!armorPiece.isEmpty() && armorPiece.getItem() instanceof ArmorItem)
            {
                ArmorSlots++;
                String registryName = BuiltInRegistries.ITEM.getKey(armorPiece.getItem()).toString();
                int[] stats = ArmorConfig.INSTANCE.getStatsForItem(registryName);
                // Index 6 of the config stats array is read as this piece's projectile protection
                // in whole percent.
                ProjectileProtection += stats[6];

                int EnchantLevel = EnchantmentHelper.getItemEnchantmentLevel(ProjectileProof, armorPiece);

                if (EnchantLevel > 0)
                {
                    // Each Projectile Proof level adds 0.05, which becomes five percentage points
                    // once multiplied by 100 below.
                    ProjectileProofEnchantBonus += EnchantLevel * 0.05f;
                }

                int DeflectionLevel = EnchantmentHelper.getItemEnchantmentLevel(Deflection, armorPiece);
                if (DeflectionLevel > 0)
                {
                    DeflectionEnchantBonus += DeflectionLevel * 0.03f;
                }
            }
        }

        // With no armor worn there is nothing to average, and returning here also avoids dividing
        // by zero.
        if (ArmorSlots == 0)
            return;

        // Example: pieces with stats 20 and 10 give 30 / 2 = 15; Projectile Proof II on one piece
        // adds 0.10 * 100 / 2 = 5, for 20 percent.
        float TotalProjectileProtection = ProjectileProtection / ArmorSlots;

        if (ProjectileProofEnchantBonus > 0.0f)
        {
            float TotalProjectileProofEnchant = ProjectileProofEnchantBonus * 100.0f;
            TotalProjectileProtection += TotalProjectileProofEnchant / ArmorSlots;
        }

        if (DeflectionEnchantBonus > 0.0f)
        {
            float TotalDeflectionEnchant = DeflectionEnchantBonus * 100.0f;
            TotalProjectileProtection += TotalDeflectionEnchant / ArmorSlots;
        }

        // The cap keeps the multiplier at 0.01 or above, so at least one percent of positive
        // damage always gets through this handler.
        if (TotalProjectileProtection > 99.0f)
        {
            TotalProjectileProtection = 99.0f;
        }

        float multiplier = 1.0f - TotalProjectileProtection / 100.0f;
        // Scaling getNewDamage rather than the original amount keeps changes made by earlier
        // handlers; at 20 percent, 10 damage becomes 8.
        float YourDamage = event.getNewDamage() * multiplier;
        event.setNewDamage(YourDamage);
    }
}
