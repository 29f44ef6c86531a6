// Stand-in for Minecraft's EquipmentSlot, for running the mod outside the game: the armor slots come first, in the order of the inventory's armor.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    FEET, LEGS, CHEST, HEAD, MAINHAND, OFFHAND
}
