/*
 * Builds a NeoForge config spec holding a shield toggle and seven integer stats per vanilla armor
 * material, and works out which seven stats apply to an item registry name. The static initializer
 * passes the constructor to configure, so INSTANCE, SPEC and SHIELD_TURN are all filled when the
 * class first loads. getStatsForItem tries CustomArmorLoader's JSON entries first, then the fixed
 * vanilla names, then the customArmor map, and finally the all-zero none values.
 */
package com.weltaria.config;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ArmorConfig {

    public static ArmorConfig INSTANCE;
    public static ModConfigSpec SPEC;
    /**
     * Assigned inside the constructor, not at declaration, so it holds a value only after the
     * static initializer has run configure on the builder.
     */
    public static ModConfigSpec.BooleanValue SHIELD_TURN;

    public static class ArmorValues {
        // Helper class for grouping the configuration values of one armor type
        public final ModConfigSpec.ConfigValue<Integer> absorption, arrowReflect, knockbackResist, fireResistance, fallDamage, blastResistance, projectileProtection;

        /**
         * Each stat becomes a key named after the material and the stat, such as iron.absorption,
         * inside the section the builder has pushed at the time. The int arguments are the
         * defaults written to a fresh config file.
         */
        public ArmorValues(ModConfigSpec.Builder builder, String name, int absorption, int arrowReflect, int knockbackResist, int fireResistance, int fallDamage, int blastResistance, int projectileProtection) {
            this.absorption = builder.define(name + ".absorption", absorption);
            this.arrowReflect = builder.define(name + ".arrow_reflect", arrowReflect);
            this.knockbackResist = builder.define(name + ".knockback_resist", knockbackResist);
            this.fireResistance = builder.define(name + ".fire_resistance", fireResistance);
            this.fallDamage = builder.define(name + ".fall_damage", fallDamage);
            this.blastResistance = builder.define(name +".blast_resistance", blastResistance);
            this.projectileProtection = builder.define(name +".projectile_protection", projectileProtection);
        }
        /**
         * Reads the current config values on each call. The index order matches the arrays
         * CustomArmorLoader builds, so callers can treat both sources alike.
         */
        public int[] getAsArray() {
            return new int[]{
                    absorption.get(), arrowReflect.get(), knockbackResist.get(),
                    fireResistance.get(), fallDamage.get(), blastResistance.get(), projectileProtection.get()
            };
        }
    }
    static {
        // configure() runs the ArmorConfig constructor on the builder and returns
        // both the resulting ArmorConfig instance and the built config specification.
        Pair<ArmorConfig, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(ArmorConfig::new);

        INSTANCE = specPair.getLeft();
        SPEC = specPair.getRight();
    }

    // Fields for each armor type
    public final ArmorValues netherite, diamond, iron, gold, chainmail, leather, turtle, none;
    public final Map<String, ArmorValues> customArmor = new HashMap<>();

    public ArmorConfig(ModConfigSpec.Builder builder) {
        // Basic settings section
        builder.push("General Settings");
        SHIELD_TURN = builder
                .comment("Should I disable the mod's custom arrow protection if the player has their shield up?")
                .comment("true/false")
                .define("shield_turn", true);

        // Closing General Settings here keeps the armor keys from nesting inside it; every push
        // needs a matching pop before the spec is built.
        builder.pop();

        builder.push("armor");

        // Arguments follow the ArmorValues parameter order, so for iron absorption is 65, arrow
        // reflect 70 and projectile protection 40. define sets no range, so negative defaults such
        // as diamond's -20 fire resistance are kept.
        netherite = new ArmorValues(builder, "netherite", 80, 50, 70, 40, 15, 50, 55);
        diamond   = new ArmorValues(builder, "diamond", 75, 35, 50, -20, 10, 30, 15);
        iron      = new ArmorValues(builder, "iron", 65, 70, 40, 10, 3, 40, 40);
        gold      = new ArmorValues(builder, "gold", 45, 15, 65, 20, 12, 0, 5);
        chainmail = new ArmorValues(builder, "chainmail", 55, 85, 20, -15, 2, 25, 70);
        leather   = new ArmorValues(builder, "leather", 10, 1, 0, -30, -10, 0, 0);
        turtle    = new ArmorValues(builder, "turtle", 25, 35, 15, -10, 0, 25, 30);

        none = new ArmorValues(builder, "none", 0, 0, 0, 0, 0, 0, 0);

        builder.push("custom");
        builder.pop();
        // Closes the armor section. The custom section before it is opened and closed with no keys
        // defined in it.
        builder.pop();
    }

    public int[] getStatsForItem(String registryName) {
        // 1. Check custom armor
        int[] customStats = CustomArmorLoader.getStats(registryName);
        // A JSON entry wins even for a vanilla name, so an entry for minecraft:iron_helmet
        // replaces the configured iron values for that one item.
        if (customStats != null) {
            return customStats;
        }

        // 2. Checking standard armor (hardcoded)
        return switch (registryName) {
            case "minecraft:netherite_chestplate", "minecraft:netherite_helmet", "minecraft:netherite_leggings", "minecraft:netherite_boots" -> netherite.getAsArray();
            case "minecraft:diamond_chestplate", "minecraft:diamond_helmet", "minecraft:diamond_leggings", "minecraft:diamond_boots" -> diamond.getAsArray();
            case "minecraft:iron_chestplate", "minecraft:iron_helmet", "minecraft:iron_leggings", "minecraft:iron_boots" -> iron.getAsArray();
            case "minecraft:golden_chestplate", "minecraft:golden_helmet", "minecraft:golden_leggings", "minecraft:golden_boots" -> gold.getAsArray();
            case "minecraft:chainmail_chestplate", "minecraft:chainmail_helmet", "minecraft:chainmail_leggings", "minecraft:chainmail_boots" -> chainmail.getAsArray();
            case "minecraft:leather_chestplate", "minecraft:leather_helmet", "minecraft:leather_leggings", "minecraft:leather_boots" -> leather.getAsArray();
            case "minecraft:turtle_helmet" -> turtle.getAsArray();
            default -> {
                ArmorValues custom = customArmor.get(registryName);
                yield custom != null ? custom.getAsArray() : none.getAsArray();
            }
        };
    }
}
