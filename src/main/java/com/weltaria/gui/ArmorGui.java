/*
 * Replaces the vanilla armor bar on the client HUD with a ten-icon bar showing the player's
 * average absorption percentage. The handler catches the armor layer's pre-render event. It sums
 * each worn armor piece's configured absorption stat and absorption enchantment bonus, then
 * divides by the number of pieces worn. It then draws full, half and empty icons and cancels the
 * vanilla layer.
 */
package com.weltaria.gui;

import com.weltaria.ArmorNewAttributes;
import com.weltaria.config.ArmorConfig;
import com.weltaria.enchantment.ArmorEnchantments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = ArmorNewAttributes.MOD_ID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ArmorGui {
    @SubscribeEvent
    public static void onRenderGuiPre(RenderGuiLayerEvent.Pre event) {
        if (event.getName().equals(VanillaGuiLayers.ARMOR_LEVEL)) {
            var mc = Minecraft.getInstance();
            // Cancelling here keeps the vanilla armor layer hidden as well while the HUD is
            // toggled off.
            if (mc.options.hideGui) {
                event.setCanceled(true);
                return;
            }
            var player = mc.player;
            if (player == null) return;
            // Returning without cancelling leaves the vanilla layer to render for creative and
            // spectator players, with nothing custom drawn.
            if (player.isCreative()||player.isSpectator()) {
                return;
            }
            float Absorption = 0;
            int ArmorSlots=0;
            for (ItemStack ArmorPiece:player.getInventory().armor){
                if (!ArmorPiece.isEmpty()&&ArmorPiece.getItem() instanceof ArmorItem){
                    ArmorSlots+=1;
                    String registryName = BuiltInRegistries.ITEM.getKey(ArmorPiece.getItem()).toString();
                    int[] stats = ArmorConfig.INSTANCE.getStatsForItem(registryName);
                    // Config stat index 0 is a whole percentage, so dividing by 100 gives a
                    // fraction that the enchantment bonus of 0.05 per level adds onto.
                    Absorption+=(float) (stats[0])/100;
                    Registry<Enchantment> enchantmentRegistry = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
                    // getHolderOrThrow throws if the absorption enchantment key is missing from
                    // the world's registry.
                    Holder.Reference<Enchantment> absorptionEnchant = enchantmentRegistry.getHolderOrThrow(ArmorEnchantments.ABSORPTION_ENCHANT);
                    int EnchantLevel = EnchantmentHelper.getItemEnchantmentLevel(absorptionEnchant,ArmorPiece);
                    if (EnchantLevel > 0) {
                        Absorption+=0.05f*EnchantLevel;
                    }
                }
            }
            int FinalAbsorption=0;
            // The total is averaged over worn pieces only, not all four slots, and with none worn
            // the bar shows zero. Example: stats 25 and 50 give 0.75 / 2 = 0.375, which becomes
            // 37.
            if (ArmorSlots>0){
                FinalAbsorption=(int) ((Absorption /ArmorSlots)*100);
            }
            GuiGraphics guiGraphics=event.getGuiGraphics();

            int centerX = mc.getWindow().getGuiScaledWidth() / 2;
            int posY = mc.getWindow().getGuiScaledHeight()-49;

            // Each icon stands for 10%: 37 gives 3 full icons, and since 7 is at least 5, a half
            // icon in slot 3. Values of 100 or more fill all ten.
            int FullShields = FinalAbsorption / 10;
            boolean hasHalf = FinalAbsorption % 10 >= 5;


            for (int i = 0; i < 10; i++) {
                // An 8-pixel step with 9-pixel sprites makes neighbouring icons overlap by one
                // pixel.
                int posX = centerX - 91 + i * 8;

                ResourceLocation spriteId;

                if (i < FullShields) {
                    spriteId = ResourceLocation.withDefaultNamespace("hud/armor_full");
                }
                else if (i == FullShields && hasHalf) {
                    spriteId = ResourceLocation.withDefaultNamespace("hud/armor_half");
                }
                else {
                    spriteId = ResourceLocation.withDefaultNamespace("hud/armor_empty");
                }

                guiGraphics.blitSprite(spriteId, posX, posY, 9, 9);
            }
            // Cancelling after drawing stops the vanilla armor bar from also rendering.
            event.setCanceled(true);
        }
    }
}
