/*
 * Rewrites the tooltip of head, chest, leg and foot armor items. It reads the item's seven
 * configured stats from ArmorConfig, clamps them, and adds enchantment bonuses. It then strips
 * lines that contain a '+' and mention armor, toughness or knockback in several languages, and
 * inserts the mod's own attribute lines. The insertion point is found by scanning for a namespaced
 * id line and stepping back over a line just above it that contains a digit or slash. Holding
 * Shift shows all seven values; otherwise three values and a hint line appear, all as truncated
 * integer percentages.
 */
package com.weltaria;

import com.weltaria.config.ArmorConfig;
import com.weltaria.enchantment.ArmorEnchantments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = ArmorNewAttributes.MOD_ID)
public class TooltipArmor
{
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event)
    {
        ItemStack stack = event.getItemStack();
        Item item = stack.getItem();

        if (!(item instanceof ArmorItem armorItem)) return;

        // Armor items whose slot is none of the four player armor slots keep their tooltip
        // unchanged.
        if (armorItem.getEquipmentSlot() != EquipmentSlot.HEAD && armorItem.getEquipmentSlot() != EquipmentSlot.CHEST && armorItem.getEquipmentSlot() != EquipmentSlot.LEGS && armorItem.getEquipmentSlot() != EquipmentSlot.FEET) return;

        String registryName = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        int[] stats = ArmorConfig.INSTANCE.getStatsForItem(registryName);
        List<Component> tooltip = event.getToolTip();
        // The stats array is read by position: 0 absorption, 1 reflection, 2 repulse, 3 fire, 4
        // fall, 5 blast, 6 projectile, each in whole percent and converted to a fraction.
        float Absorption = stats[0] / 100.0f;
        float Reflection = stats[1] / 100.0f;
        float Repulse = stats[2] / 100.0f;
        float Fire = stats[3] / 100.0f;
        float Fall = stats[4] / 100.0f;
        float Blast = stats[5] / 100.0f;
        float Projectile = stats[6] / 100.0f;

        if (stats == null) return;

        // --- Clamp values ---
        if (Absorption > 0.95f) Absorption = 0.95f;
        // Clamping happens before enchantment bonuses are added, so an enchanted piece can display
        // values above these caps; for example, 0.95 absorption plus Absorption II shows above
        // 100.
        if (Repulse > 0.95f) Repulse = 0.95f;
        if (Reflection > 0.98f) Reflection = 0.98f;
        if (Fire > 0.95f) Fire = 0.95f;
        if (Fall > 0.99f) Fall = 0.99f;
        if (Blast > 0.95f) Blast = 0.95f;
        if (Projectile > 0.95f) Projectile = 0.95f;

        // Enchantment bonuses are added only when the tooltip has an entity, because the registry
        // is reached through that entity's level; without one, the shown values are the clamped
        // config stats alone.
        if (event.getEntity() != null) {
            var registryAccess = event.getEntity().level().registryAccess();
            var enchantmentRegistry = registryAccess.registryOrThrow(Registries.ENCHANTMENT);

            var absorptionHolder = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.ABSORPTION_ENCHANT);
            int absorbLevel = EnchantmentHelper.getItemEnchantmentLevel(absorptionHolder, stack);
            // Most enchantments here add 0.05 per level to one stat; these values describe this
            // single item, unlike the damage and knockback handlers, which divide bonuses by the
            // number of worn pieces.
            if (absorbLevel > 0) Absorption += absorbLevel * 0.05f;

            var reflectHolder = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.ARROW_REFLECT_ENCHANT);
            int reflectLevel = EnchantmentHelper.getItemEnchantmentLevel(reflectHolder, stack);
            if (reflectLevel > 0) Reflection += reflectLevel * 0.05f;

            var knockbackHolder = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.KNOCKBACK_RESIST_ENCHANT);
            int knockbackLevel = EnchantmentHelper.getItemEnchantmentLevel(knockbackHolder, stack);
            if (knockbackLevel > 0) Repulse += knockbackLevel * 0.05f;


            var Lightness = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.LIGHTNESS_ENCHANT);
            int LightnessLevel = EnchantmentHelper.getItemEnchantmentLevel(Lightness, stack);
            // Lightness lowers the fall value instead of raising it, so with enough levels the
            // fall line can go below zero.
            if (LightnessLevel > 0) Fall -= LightnessLevel * 0.05f;

            var BlastImmunity = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.BLAST_IMMUNITY_ENCHANT);
            int BlastImmunityLevel = EnchantmentHelper.getItemEnchantmentLevel(BlastImmunity, stack);
            if (BlastImmunityLevel > 0) Blast += BlastImmunityLevel * 0.05f;

            var FlameEndurance = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.FLAME_ENDURANCE_ENCHANT);
            int FlameEnduranceLevel = EnchantmentHelper.getItemEnchantmentLevel(FlameEndurance, stack);
            if (FlameEnduranceLevel > 0) Fire += FlameEnduranceLevel * 0.05f;

            var ProjectileProof = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.PROJECTILE_PROOF_ENCHANT);
            int ProjectileProofLevel = EnchantmentHelper.getItemEnchantmentLevel(ProjectileProof, stack);
            if (ProjectileProofLevel > 0) Projectile += ProjectileProofLevel * 0.05f;



            var Hardening = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.HARDENING_ENCHANT);
            int HardeningLevel = EnchantmentHelper.getItemEnchantmentLevel(Hardening, stack);
            // Hardening touches three stats: 0.03 per level to repulse, the same rate the
            // knockback handler uses, and 0.05 per level to blast and fire.
            if (HardeningLevel > 0)
            {
                Repulse += HardeningLevel * 0.03f;
                Blast += HardeningLevel * 0.05f;
                Fire += HardeningLevel * 0.05f;
            }

            var Deflection = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.DEFLECTION_ENCHANT);
            int DeflectionLevel = EnchantmentHelper.getItemEnchantmentLevel(Deflection, stack);
            // Deflection adds 0.03 per level to both reflection and projectile.
            if (DeflectionLevel > 0)
            {
                Reflection += DeflectionLevel * 0.03f;
                Projectile += DeflectionLevel * 0.03f;
            }

            var Mitigation = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.MITIGATION_ENCHANT);
            int MitigationLevel = EnchantmentHelper.getItemEnchantmentLevel(Mitigation, stack);
            // Mitigation raises absorption and, like Lightness, lowers fall, both by 0.03 per
            // level.
            if (MitigationLevel > 0)
            {
                Absorption += MitigationLevel * 0.03f;
                Fall -= MitigationLevel * 0.03f;
            }
        }

        // Removal needs both a '+' and one of the listed words for armor, toughness or knockback
        // in several languages, so lines without a '+' survive; matching is a case-sensitive
        // substring search on the displayed text.
        tooltip.removeIf(component ->
        {
            String s = component.getString();
            return s.contains("+") &&
                    (s.contains("Броня") || s.contains("Твёрдость") || s.contains("Отбрасывание")
                            || s.contains("Сопротивление к") || s.contains("Armor") || s.contains("Toughness")
                            || s.contains("Knockback") || s.contains("Rüstung") || s.contains("Standfestigkeit")
                            || s.contains("armure") || s.contains("robustesse") || s.contains("recul")
                            || s.contains("Браня") || s.contains("адкіданню") || s.contains("брані")
                            || s.contains("盔甲") || s.contains("盔甲強度") || s.contains("抗擊退")
                            || s.contains("防御力") || s.contains("防具強度")
                            || s.contains("ノックバック耐性") || s.contains("захисту") || s.contains("міцности обладунків")
                            || s.contains("стійкости до відкидання") || s.contains("zbroi")
                            || s.contains("wytrzymałości zbroi") || s.contains("odporności na odrzut"));
        });

        // The default is the end of the tooltip, used when no id line is found.
        int insertIndex = tooltip.size();

        for (int i = 0; i < tooltip.size(); i++) {
            String line = tooltip.get(i).getString().toLowerCase();
            // A lowercased line shaped like a namespaced id, such as minecraft:iron_helmet, marks
            // the insertion point; the first match wins.
            if (line.matches("^[a-z0-9_.-]+:[a-z0-9_/.-]+$")) {
                insertIndex = i;
                break;
            }
        }

        // If the line just above the id contains a slash or any digit, as a durability line like
        // 120 / 165 would, the new lines go above that line too.
        if (insertIndex - 1 >= 0) {
            String lineAbove = tooltip.get(insertIndex - 1).getString().toLowerCase();
            if (lineAbove.contains("/") || lineAbove.matches(".*\\d+.*")) {
                insertIndex -= 1;
            }
        }


        List<Component> newLines = new ArrayList<>();



        // Screen.hasShiftDown reads client keyboard state, so the detailed list appears only while
        // Shift is held when the tooltip is built.
        if (Screen.hasShiftDown()) {
            newLines.add(Component.translatable("attribute.weltaria.absorption", (int)(Absorption * 100)).withStyle(ChatFormatting.BLUE));
            newLines.add(Component.translatable("attribute.weltaria.arrow_reflect", (int)(Reflection * 100)).withStyle(ChatFormatting.BLUE));
            newLines.add(Component.translatable("attribute.weltaria.knockback_resist", (int)(Repulse * 100)).withStyle(ChatFormatting.BLUE));

            newLines.add(Component.translatable("attribute.weltaria.projectile_protection", (int)(Projectile * 100)).withStyle(ChatFormatting.BLUE));

            int fireValue = (int)(Fire * 100);
            // Fire and fall get an explicit plus only when positive; negative values already carry
            // their minus sign, and zero shows bare.
            String fireSign = fireValue > 0 ? "+" : "";
            newLines.add(Component.translatable("attribute.weltaria.fire_resistance", fireSign + fireValue).withStyle(ChatFormatting.BLUE));

            newLines.add(Component.translatable("attribute.weltaria.blast_resistance", (int)(Blast * 100)).withStyle(ChatFormatting.BLUE));

            int FallValue = (int)(Fall * 100);
            String FallSign = FallValue > 0 ? "+" : "";
            newLines.add(Component.translatable("attribute.weltaria.fall_damage", FallSign + FallValue).withStyle(ChatFormatting.BLUE));
        } else {
            newLines.add(Component.translatable("attribute.weltaria.absorption", (int)(Absorption * 100)).withStyle(ChatFormatting.BLUE));
            newLines.add(Component.translatable("attribute.weltaria.arrow_reflect", (int)(Reflection * 100)).withStyle(ChatFormatting.BLUE));
            newLines.add(Component.translatable("attribute.weltaria.knockback_resist", (int)(Repulse * 100)).withStyle(ChatFormatting.BLUE));
            // Without Shift, only the first three stats are listed, followed by a gray hint line.
            newLines.add(Component.translatable("tooltip.weltaria.PressShift").withStyle(ChatFormatting.DARK_GRAY));
        }


        // Inserting at insertIndex places the new lines before the id line, or before the line
        // stepped back to; an index equal to size appends them at the end.
        if (insertIndex >= 0 && insertIndex <= tooltip.size()) {
            tooltip.addAll(insertIndex, newLines);
        } else {
            tooltip.addAll(newLines);
        }
    }
}
