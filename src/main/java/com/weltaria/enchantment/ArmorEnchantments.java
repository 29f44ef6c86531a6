/*
 * Holds the resource ids and registry keys for fourteen enchantments in the weltaria namespace,
 * one id and one key per enchantment. Nothing here registers them. Each key names an entry in the
 * world's enchantment registry, and the handlers in this package resolve it with getHolderOrThrow
 * on every use. That call throws if the entry is absent from the loaded data.
 */
package com.weltaria.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

// A class to store the ResourceKeys of our enchantments. These keys allow
// us to obtain a reference to an enchantment's Holder via the RegistryAccess.
public class ArmorEnchantments {
    /**
     * Resolves to the enchantment with id weltaria:absorption, which in the data-driven
     * enchantment registry comes from enchantment/absorption.json in the weltaria data namespace.
     */
    public static final ResourceLocation ABSORPTION_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "absorption");
    /**
     * The key pairs Registries.ENCHANTMENT with the id, which is the form getHolderOrThrow
     * expects.
     */
    public static final ResourceKey<Enchantment> ABSORPTION_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, ABSORPTION_ID);

    /**
     * Every id below follows the same pattern. The path must match the enchantment's data file
     * name exactly, since any other spelling names a different key that is absent from the
     * registry.
     */
    public static final ResourceLocation ARROW_REFLECT_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "arrow_reflect");
    public static final ResourceKey<Enchantment> ARROW_REFLECT_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, ARROW_REFLECT_ID);

    public static final ResourceLocation KNOCKBACK_RESIST_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "knockback_resist");
    public static final ResourceKey<Enchantment> KNOCKBACK_RESIST_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, KNOCKBACK_RESIST_ID);

    public static final ResourceLocation LIGHTNESS_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "lightness");
    public static final ResourceKey<Enchantment> LIGHTNESS_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, LIGHTNESS_ID);

    public static final ResourceLocation BLAST_IMMUNITY_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "blast_immunity");
    public static final ResourceKey<Enchantment> BLAST_IMMUNITY_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, BLAST_IMMUNITY_ID);

    public static final ResourceLocation FLAME_ENDURANCE_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "flame_endurance");
    public static final ResourceKey<Enchantment> FLAME_ENDURANCE_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, FLAME_ENDURANCE_ID);

    public static final ResourceLocation PROJECTILE_PROOF_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "projectile_proof");
    public static final ResourceKey<Enchantment> PROJECTILE_PROOF_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, PROJECTILE_PROOF_ID);

    /**
     * Looked up by ShatterEnchantment on each worn armor piece when a player takes damage.
     */
    public static final ResourceLocation SHATTER_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "shatter");
    public static final ResourceKey<Enchantment> SHATTER_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, SHATTER_ID);

    public static final ResourceLocation SACRIFICE_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "sacrifice");
    public static final ResourceKey<Enchantment> SACRIFICE_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, SACRIFICE_ID);

    /**
     * Looked up by ThresholdEnchantment on the chest slot only.
     */
    public static final ResourceLocation THRESHOLD_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "threshold");
    public static final ResourceKey<Enchantment> THRESHOLD_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, THRESHOLD_ID);

    /**
     * Looked up by DisorientationEnchantments on each worn armor piece when a player takes damage.
     */
    public static final ResourceLocation DISORIENTATION_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "disorientation");
    public static final ResourceKey<Enchantment> DISORIENTATION_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, DISORIENTATION_ID);

    public static final ResourceLocation HARDENING_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "hardening");
    public static final ResourceKey<Enchantment> HARDENING_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, HARDENING_ID);

    public static final ResourceLocation DEFLECTION_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "deflection");
    public static final ResourceKey<Enchantment> DEFLECTION_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, DEFLECTION_ID);

    public static final ResourceLocation MITIGATION_ID = ResourceLocation.fromNamespaceAndPath("weltaria", "mitigation");
    public static final ResourceKey<Enchantment> MITIGATION_ENCHANT = ResourceKey.create(Registries.ENCHANTMENT, MITIGATION_ID);
}
