/*
 * Reduces the damage a player takes from most sources by a fraction taken from the worn armor. The
 * absorbed share becomes durability loss, spread evenly over the worn pieces. The handler averages
 * a per-item percentage from ArmorConfig over the equipped ArmorItem pieces and adds per-level
 * bonuses from the absorption and mitigation enchantments, then caps the result. It then adds a
 * separate bonus from ThresholdEnchantment, which lowers damage without costing durability. It
 * reads and rewrites the current damage stored on the LivingDamageEvent.Pre.
 */
package com.weltaria;

import com.weltaria.config.ArmorConfig;
import com.weltaria.enchantment.ArmorEnchantments;
import com.weltaria.enchantment.ThresholdEnchantment;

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
public class AbsorptionAttribute {
    @SubscribeEvent
        public static void onDamage(LivingDamageEvent.Pre event) {
            if (!(event.getEntity() instanceof Player player)) return;
            float Damage = event.getNewDamage();
            DamageSource source = event.getSource();

            // These damage types pass through this handler unchanged. Fall damage is scaled by
            // FallDamageAttribute, and in-fire and lava damage by FireResistanceAttribute.
            if (source.is(DamageTypes.FALL) ||
                    source.is(DamageTypes.DROWN) ||
                    source.is(DamageTypes.IN_WALL) ||
                    source.is(DamageTypes.FREEZE) ||
                    source.is(DamageTypes.IN_FIRE) ||
                    source.is(DamageTypes.LAVA) ||
                    source.is(DamageTypes.WITHER) ||
                    source.is(DamageTypes.DRAGON_BREATH) ||
                    source.is(DamageTypes.CRAMMING)) {
                return;
            }
            //обнулить и собрать урон поглощения
            float Absorption = 0.0f;
            // Enchantment bonuses are summed as fractions per level, 0.05 for absorption and 0.03
            // for mitigation. Later they are divided by the piece count, just like the base value.
            float TotalAbsorptionEnchantBonus = 0.0f;
            float AbsorptionBonus = ThresholdEnchantment.getAbsorptionBonus(player);
            float MitigationEnchantBonus = 0.0f;
            int ArmorSlots = 0;
            // getHolderOrThrow throws if either enchantment key is absent from the level's
            // enchantment registry.
            Registry<Enchantment> enchantmentRegistry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
            Holder.Reference<Enchantment> absorptionHolder = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.ABSORPTION_ENCHANT);
            Holder.Reference<Enchantment> Mitigation = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.MITIGATION_ENCHANT);

            // Only non-empty ArmorItem stacks count, so a slot holding any other item adds nothing
            // and does not dilute the average.
            for (ItemStack armorPiece : player.getInventory().armor) {
                if (armorPiece.isEmpty() || !(armorPiece.getItem() instanceof ArmorItem)) continue;
                ArmorSlots++;

                // Получаем значения из конфига
                String registryName = BuiltInRegistries.ITEM.getKey(armorPiece.getItem()).toString();
                // Index 0 of the config stats is read as the absorption percentage and turned into
                // a fraction here.
                int[] stats = ArmorConfig.INSTANCE.getStatsForItem(registryName);
                Absorption += stats[0] / 100f;
                int EnchantLevel = EnchantmentHelper
                        .getItemEnchantmentLevel(absorptionHolder, armorPiece);
                if (EnchantLevel > 0) {
                    TotalAbsorptionEnchantBonus += EnchantLevel * 0.05f;
                }
                int MitigationLevel = EnchantmentHelper
                        .getItemEnchantmentLevel(Mitigation, armorPiece);
                if (MitigationLevel > 0){
                    MitigationEnchantBonus += MitigationLevel * 0.03f;
                }
            }

            // With no armor there is nothing to average or wear, and the divisions below would be
            // by zero.
            if (ArmorSlots == 0) return;

            // Example: pieces at 20 and 40 give 0.6 / 2 = 0.3. Absorption level 2 on one piece
            // adds 0.10 / 2 = 0.05, for a total of 0.35.
            Absorption /= ArmorSlots;
            if (TotalAbsorptionEnchantBonus > 0){
                Absorption += TotalAbsorptionEnchantBonus/ArmorSlots;
            }

            if (MitigationEnchantBonus > 0){
                Absorption += MitigationEnchantBonus/ArmorSlots;
            }

            // The cap applies before the threshold bonus, so that bonus can push Absorbed above
            // Damage. The clamp further down then keeps the result at zero.
            if (Absorption > 0.99f) Absorption = 0.99f;
            float Absorbed = (Damage * Absorption);
            //- Баф поглощения
            if (AbsorptionBonus > 0) {
                // добавляем дополнительные HP к поглощаемому урону
                Absorbed += Damage * AbsorptionBonus;
            }
            // Example: Damage 10 at 0.35 absorbs 3.5, leaving 6.5. A bonus of 0.2 absorbs 2 more,
            // leaving 4.5, but only the 3.5 counts toward wear.
            float YourDamage = Damage - Absorbed;
            if (YourDamage < 0) YourDamage = 0;

            // поглощённый урон, идущий в износ брони
            float AbsorptionDurability = Absorbed;

            //- Баф поглощения
            if (AbsorptionBonus > 0) {
                // бонус НЕ расходуется на прочность, просто добавляем HP
                AbsorptionDurability = Absorbed - Damage * AbsorptionBonus; // убираем лишнее поглощение только для расчёта прочности

            }

            // Every worn piece loses the same share: 3.5 over two pieces is 1.75, which rounds to
            // 2. A positive amount that rounds to 0 still costs 1.
            int ArmorDurability = Math.round(AbsorptionDurability / ArmorSlots);
            if (ArmorDurability < 1 && AbsorptionDurability > 0) ArmorDurability = 1;


            // This uses the same filter as the first loop, so exactly the pieces counted in
            // ArmorSlots take wear.
            for (ItemStack piece : player.getInventory().armor) {
                if (piece.isEmpty() || !(piece.getItem() instanceof ArmorItem)) continue;
                piece.hurtAndBreak(ArmorDurability, player, ((ArmorItem) piece.getItem()).getEquipmentSlot());
            }
            event.setNewDamage(YourDamage);
        }
}
