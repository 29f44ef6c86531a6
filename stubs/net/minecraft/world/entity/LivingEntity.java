// Stand-in for Minecraft's LivingEntity, for running the mod outside the game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Armor slots always give an empty stack here, and addEffect appends each instance even when that
 * effect is already active, where Minecraft would merge them.
 */
public class LivingEntity extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private boolean usingItem;

    public LivingEntity(Level level) {
        super(level);
    }

    public boolean addEffect(MobEffectInstance effect) {
        return effects.add(effect);
    }

    public List<MobEffectInstance> getActiveEffects() {
        return effects;
    }

    public ItemStack getMainHandItem() {
        return hands[0];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
        usingItem = true;
    }

    public void stopUsingItem() {
        usingItem = false;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public boolean isUsingItem() {
        return usingItem;
    }

    public ItemStack getUseItem() {
        return usingItem ? hands[usedHand.ordinal()] : ItemStack.EMPTY;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> hands[0];
            case OFFHAND -> hands[1];
            default -> ItemStack.EMPTY;
        };
    }
}
