/*
 * Adds a block of armor statistics to the right column of the F3 debug screen on the client. For
 * each worn armor piece it adds configured per-item stats and enchantment bonuses into seven
 * totals. It averages those totals over the number of pieces worn. It then inserts the percentages
 * after the last line that looks like graphics hardware or driver information. The absorption
 * figure is also stored in a public static field whenever the block is built.
 */
package com.weltaria.gui;

import com.weltaria.ArmorNewAttributes;
import com.weltaria.config.ArmorConfig;
import com.weltaria.enchantment.ArmorEnchantments;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;

@EventBusSubscriber(modid = ArmorNewAttributes.MOD_ID, value = Dist.CLIENT)
public class F3Overlay {
    /**
     * Holds the last absorption percentage written by onRenderDebugScreen. It changes only while
     * debug text is built with armor worn, and otherwise keeps its previous value.
     */
    public static int CurrentAbsorptionValue=0;
    @SubscribeEvent
    public static void onRenderDebugScreen(CustomizeGuiOverlayEvent.DebugText event) {
        List<String> rightList = event.getRight();
        // Nothing is added when the event supplies no right-hand list.
        if (rightList == null) return;
        float Absorption = 0;
        float ArrowReflection = 0;
        float Repulsion = 0;
        float ProjectileProtection = 0;
        float FireResist = 0;
        float BlastResist = 0;
        float FallDamage = 0;
        int ArmorSlots=0;

        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        for (ItemStack ArmorPiece:player.getInventory().armor){
            if (!ArmorPiece.isEmpty()&&ArmorPiece.getItem() instanceof ArmorItem){
                ArmorSlots+=1;
                String registryName = BuiltInRegistries.ITEM.getKey(ArmorPiece.getItem()).toString();
                int[] stats = ArmorConfig.INSTANCE.getStatsForItem(registryName);
                // The registry and all seven enchantment holders are looked up again for every
                // piece. getHolderOrThrow throws if any of these enchantment keys is absent from
                // the world's registry.
                Registry<Enchantment> enchantmentRegistry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
                Holder.Reference<Enchantment> absorptionEnchant = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.ABSORPTION_ENCHANT);
                Holder.Reference<Enchantment> ReflectionEnchant = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.ARROW_REFLECT_ENCHANT);
                Holder.Reference<Enchantment> RepulseEnchant = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.KNOCKBACK_RESIST_ENCHANT);
                Holder.Reference<Enchantment> ProjectileProof = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.PROJECTILE_PROOF_ENCHANT);
                Holder.Reference<Enchantment> FlameEndurance = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.FLAME_ENDURANCE_ENCHANT);
                Holder.Reference<Enchantment> BlastImmunity = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.BLAST_IMMUNITY_ENCHANT);
                Holder.Reference<Enchantment> Lightness = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.LIGHTNESS_ENCHANT);

                // Each enchantment adds 0.05 per level to its total, except arrow reflection at
                // 0.04 per level. A level of 0 means the piece lacks that enchantment.
                int AbsorptionLevel = EnchantmentHelper.getItemEnchantmentLevel(absorptionEnchant,ArmorPiece);
                if (AbsorptionLevel > 0) {
                    Absorption+=0.05f*AbsorptionLevel;
                }
                int ReflectionLevel = EnchantmentHelper.getItemEnchantmentLevel(ReflectionEnchant,ArmorPiece);
                if (ReflectionLevel > 0) {
                    ArrowReflection+=0.04f*ReflectionLevel;
                }
                int RepulseLevel = EnchantmentHelper.getItemEnchantmentLevel(RepulseEnchant,ArmorPiece);
                if (RepulseLevel > 0) {
                    Repulsion+=0.05f*RepulseLevel;
                }
                int ProjectileProofLevel = EnchantmentHelper.getItemEnchantmentLevel(ProjectileProof,ArmorPiece);
                if (ProjectileProofLevel > 0) {
                    ProjectileProtection+=0.05f*ProjectileProofLevel;
                }
                int FlameEnduranceLevel = EnchantmentHelper.getItemEnchantmentLevel(FlameEndurance,ArmorPiece);
                if (FlameEnduranceLevel > 0) {
                    FireResist+=0.05f*FlameEnduranceLevel;
                }
                int BlastImmunityLevel = EnchantmentHelper.getItemEnchantmentLevel(BlastImmunity,ArmorPiece);
                if (BlastImmunityLevel > 0) {
                    BlastResist+=0.05f*BlastImmunityLevel;
                }
                int LightnessLevel = EnchantmentHelper.getItemEnchantmentLevel(Lightness,ArmorPiece);
                if (LightnessLevel > 0) {
                    // Lightness lowers the fall damage total, while config stat index 4 below
                    // raises it.
                    FallDamage-=0.05f*LightnessLevel;
                }

                // Config stats are whole percentages read by position: 0 absorption, 1 arrow
                // reflection, 2 repulsion, 3 fire, 4 fall damage, 5 blast, 6 projectile. Each is
                // divided by 100 to match the enchantment fractions.
                Absorption+=(float) (stats[0])/100;
                ArrowReflection+=(float) (stats[1])/100;
                Repulsion+=(float) (stats[2])/100;
                FireResist+=(float) (stats[3])/100;
                FallDamage+=(float) (stats[4])/100;
                BlastResist+=(float) (stats[5])/100;
                ProjectileProtection+=(float) (stats[6])/100;
            }
        }

        // The index is overwritten on every match, so the block lands after the last matching line
        // rather than the first.
        int pcInfoEndIndex = -1;
        for (int i = 0; i < rightList.size(); i++) {
            String line = rightList.get(i);
            // Keywords are matched as plain substrings anywhere in a line, and any hit marks that
            // line as graphics hardware or driver information.
            if (line.contains("NVIDIA") || line.contains("AMD") || line.contains("Intel") || line.contains("Driver")||line.contains("GeForce") || line.contains("RTX") || line.contains("GTX") || line.contains("TITAN") || line.contains("Quadro") || line.contains("Tesla") || line.contains("A100") || line.contains("H100") || line.contains("B200") || line.contains("Radeon") || line.contains("ATI") || line.contains("FirePro") || line.contains("Instinct") || line.contains("Arc") || line.contains("Iris") || line.contains("Xeon Phi") || line.contains("Adreno") || line.contains("Mali") || line.contains("PowerVR") || line.contains("Tegra") || line.contains("Moore Threads") || line.contains("MTT") || line.contains("Innosilicon") || line.contains("Biren") || line.contains("3dfx") || line.contains("Voodoo") || line.contains("Matrox") || line.contains("S3 Graphics") || line.contains("Savage")) {
                pcInfoEndIndex = i;
            }
        }

        // With no matching line, the block is appended at the end of the list.
        int targetIndex = (pcInfoEndIndex != -1) ? pcInfoEndIndex + 1 : rightList.size();

        if (ArmorSlots>0){
            // Totals are averaged over worn pieces, then scaled and truncated to a whole percent.
            // One piece with absorption stat 25 shows 25%, the same as four such pieces.
            int FinalAbsorption=(int) ((Absorption /ArmorSlots)*100);
            int FinalArrowReflection=(int) ((ArrowReflection /ArmorSlots)*100);
            int FinalRepulsion=(int) ((Repulsion /ArmorSlots)*100);
            int FinalProjectileProtection=(int) ((ProjectileProtection /ArmorSlots)*100);
            int FinalFireResist=(int) ((FireResist /ArmorSlots)*100);
            int FinalBlastResist=(int) ((BlastResist /ArmorSlots)*100);
            int FinalFallDamage=(int) ((FallDamage /ArmorSlots)*100);

            // Post-incrementing targetIndex keeps the lines in this order, and the empty strings
            // put a blank line above and below the block.
            rightList.add(targetIndex++, "");
            rightList.add(targetIndex++, "TotalAbsorption: "+FinalAbsorption+"%");
            CurrentAbsorptionValue=FinalAbsorption;
            rightList.add(targetIndex++, "TotalArrowReflection: "+FinalArrowReflection+"%");
            rightList.add(targetIndex++, "TotalRepulsion: "+FinalRepulsion+"%");
            rightList.add(targetIndex++, "TotalProjectileProtection: "+FinalProjectileProtection+"%");
            rightList.add(targetIndex++, "TotalFireResist: "+FinalFireResist+"%");
            rightList.add(targetIndex++, "TotalBlastResist: "+FinalBlastResist+"%");
            rightList.add(targetIndex++, "TotalFallDamage: "+FinalFallDamage+"%");
            rightList.add(targetIndex++, "");
        }
    }
}
