/*
 * Loads the mod the way NeoForge would, then drives it with game events built from typed commands.
 * load lists every class under the mod's code source and constructs each matching @Mod class with
 * the shared container. It registers the @EventBusSubscriber classes for the chosen dist on the
 * mod or game bus, starts both buses, then posts config loading, common setup and a first reload,
 * in that order. main reads one command per line from standard input and hands it to run, which
 * posts an event on gameBus and prints what the mod changed. stack, wear and source build the
 * items, worn armor and damage sources that run and the tests both use.
 */
package com.weltaria.example;

import com.weltaria.ArmorNewAttributes;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

// Plays the game's part for the mod: loads it as NeoForge does, then posts the game's events from typed commands.
public class ExampleHost {
    /**
     * Maps an id suffix to an armor slot: an unknown item whose path ends with one of these keys
     * is registered as armor for that slot. For example "testmod:ruby_chestplate" ends with
     * "_chestplate" and becomes CHEST armor; any other id becomes a plain Item with 250
     * durability.
     */
    private static final Map<String, EquipmentSlot> SLOTS = Map.of("_helmet", EquipmentSlot.HEAD, "_chestplate", EquipmentSlot.CHEST,
            "_leggings", EquipmentSlot.LEGS, "_boots", EquipmentSlot.FEET);
    /**
     * Armor points per slot, indexed by the slot's ordinal; run uses them only for the "+N Armor"
     * tooltip line.
     */
    private static final int[] ARMOR_POINTS = {2, 5, 6, 2};
    /**
     * Durability given to newly registered armor, indexed by slot ordinal in the same order as
     * ARMOR_POINTS.
     */
    private static final int[] ARMOR_DURABILITY = {195, 225, 240, 165};

    /**
     * Lifecycle and config events go on modBus and in-game events on gameBus; each subscriber's
     * annotation chooses which bus it joins.
     */
    public final IEventBus modBus = BusBuilder.builder().build();
    public final IEventBus gameBus = BusBuilder.builder().build();
    public final ModContainer container = new ModContainer(ArmorNewAttributes.MOD_ID, modBus);
    /**
     * Built as a non-client level (first argument false); ArrowReflectTest builds a client one
     * with true.
     */
    public final Level level;
    public final LocalPlayer player;

    private ExampleHost(RandomSource random) {
        level = new Level(false, new RegistryAccess(), random);
        // Installed as Minecraft's current player so that client-side handlers reading the global
        // player see the same entity the commands hurt and dress.
        player = new LocalPlayer(level);
        Minecraft.getInstance().player = player;
    }

    /**
     * The order matters: classes are constructed before subscribers register, buses start only
     * after registration, configs load before common setup so setup reads loaded values, and the
     * first reload then reads the custom file. An exception from any step leaves load through its
     * throws clause.
     */
    public static ExampleHost load(Dist dist, RandomSource random) throws Exception {
        ExampleHost host = new ExampleHost(random);
        // The directory or jar that holds the mod's classes; every class file under it is a
        // candidate.
        Path source = Path.of(ArmorNewAttributes.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // A jar is opened as a zip file system while a directory is walked as is.
        // try-with-resources skips closing a null resource, so jar may stay null.
        FileSystem jar = Files.isDirectory(source) ? null : FileSystems.newFileSystem(source);
        Path root = jar == null ? source : jar.getPath("/");
        List<Class<?>> classes = new ArrayList<>();
        try (jar; Stream<Path> files = Files.walk(root)) {
            // Sorting gives the same construction and registration order on every run.
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                // Turns a relative path into a class name, e.g.
                // "com/weltaria/ArmorNewAttributes.class" becomes
                // "com.weltaria.ArmorNewAttributes".
                String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                // false loads a class without running its static initializers; they run when the
                // class is first used, such as when it is constructed below.
                classes.add(Class.forName(name, false, ArmorNewAttributes.class.getClassLoader()));
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            // Only a class whose @Mod id equals the container's id is constructed. A match without
            // a (ModContainer) constructor throws NoSuchMethodException out of load.
            if (mod != null && mod.value().equals(host.container.getModId())) {
                type.getConstructor(ModContainer.class).newInstance(host.container);
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // A subscriber is registered only if its mod id matches and its dist list contains the
            // requested dist. With DEDICATED_SERVER, the client handlers therefore never run, as
            // ClientTest checks.
            if (subscriber != null && subscriber.modid().equals(host.container.getModId()) && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? host.modBus : host.gameBus).register(type);
            }
        }
        host.modBus.start();
        host.gameBus.start();
        // One Loading event for each config the @Mod constructors registered.
        for (ModConfig config : host.container.getConfigs()) {
            host.modBus.post(new ModConfigEvent.Loading(config));
        }
        // runEnqueuedWork runs the work that setup handlers queued during the post.
        host.modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        host.gameBus.post(new AddReloadListenerEvent());
        return host;
    }

    /**
     * Seed 0 keeps random draws the same between runs. Every blank line is skipped, and every
     * other line is echoed with "> " and split on whitespace. A RuntimeException prints "error: "
     * with its message, and the loop goes on until end of input. That covers an unknown command, a
     * number that won't parse, and a missing argument (ArrayIndexOutOfBoundsException).
     */
    public static void main(String[] args) throws Exception {
        ExampleHost host = load(Dist.CLIENT, RandomSource.create(0));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                host.run(line.trim().split("\\s+")).forEach(System.out::println);
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    /**
     * An id without a namespace means minecraft, and an unregistered id is created on first use.
     * The rest of the words are name/level pairs, and each name without a namespace belongs to the
     * mod. For example stack("iron_chestplate", "hardening", "3") enchants
     * minecraft:iron_chestplate with hardening at level 3.
     */
    public ItemStack stack(String id, String... enchantments) {
        ResourceLocation location = location(id, "minecraft");
        Item item = BuiltInRegistries.ITEM.get(location);
        if (item == null) {
            item = BuiltInRegistries.ITEM.register(location, SLOTS.entrySet().stream().filter(slot -> location.path().endsWith(slot.getKey()))
                    .findFirst().<Item>map(slot -> new ArmorItem(slot.getValue(), ARMOR_DURABILITY[slot.getValue().ordinal()])).orElseGet(() -> new Item(250)));
        }
        ItemStack stack = new ItemStack(item);
        for (int i = 0; i < enchantments.length; i += 2) {
            // An odd number of words leaves the last name with no level, so it is rejected before
            // the registry is asked.
            if (i + 1 == enchantments.length) throw new IllegalArgumentException("no level for " + enchantments[i]);
            // getHolderOrThrow fails for an enchantment the registry doesn't know, and parseInt
            // fails for a level that isn't an integer.
            stack.enchant(level.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                    .getHolderOrThrow(ResourceKey.create(Registries.ENCHANTMENT, location(enchantments[i], ArmorNewAttributes.MOD_ID))),
                    Integer.parseInt(enchantments[i + 1]));
        }
        return stack;
    }

    /**
     * Replaces whatever the player wore in that slot. The worn stack is returned so callers can
     * read its wear after later hits.
     */
    public ItemStack wear(String id, String... enchantments) {
        ItemStack stack = stack(id, enchantments);
        if (!(stack.getItem() instanceof ArmorItem armor)) throw new IllegalArgumentException("not armor: " + id);
        player.getInventory().armor.set(armor.getEquipmentSlot().ordinal(), stack);
        return stack;
    }

    /**
     * The type defaults to the minecraft namespace. A null attacker gives an environmental hit
     * with no entity to punish.
     */
    public DamageSource source(String type, LivingEntity attacker) {
        return new DamageSource(ResourceKey.create(Registries.DAMAGE_TYPE, location(type, "minecraft")), attacker);
    }

    /**
     * Splits at the first colon: "testmod:cap_chestplate" gives testmod and cap_chestplate, while
     * "arrow_reflect" takes the given namespace.
     */
    private static ResourceLocation location(String id, String namespace) {
        int colon = id.indexOf(':');
        return colon < 0 ? ResourceLocation.fromNamespaceAndPath(namespace, id) : ResourceLocation.fromNamespaceAndPath(id.substring(0, colon), id.substring(colon + 1));
    }

    /**
     * w[0] names the command and the later words are read by position.
     */
    private List<String> run(String[] w) {
        List<String> out = new ArrayList<>();
        switch (w[0]) {
            // wear <id> [name level ...]; the cast is safe because wear throws for non-armor
            // first.
            case "wear" -> out.add("wearing " + w[1] + " as " + ((ArmorItem) wear(w[1], Arrays.copyOfRange(w, 2, w.length)).getItem()).getEquipmentSlot());
            case "clear" -> {
                Collections.fill(player.getInventory().armor, ItemStack.EMPTY);
                out.add("armor off");
            }
            // hurt <type> <amount> [weapon]: a fourth word adds an attacker holding that item, so
            // the attacker-side effects and weapon wear can be printed.
            case "hurt" -> {
                LivingEntity zombie = null;
                if (w.length > 3) {
                    zombie = new LivingEntity(level);
                    zombie.setItemInHand(InteractionHand.MAIN_HAND, stack(w[3]));
                }
                // getNewDamage is the amount left after every handler on gameBus has run.
                out.add("damage taken: " + gameBus.post(new LivingDamageEvent.Pre(player, source(w[1], zombie), Float.parseFloat(w[2]))).getNewDamage());
                for (ItemStack piece : player.getInventory().armor) {
                    if (!piece.isEmpty()) out.add("wear of " + BuiltInRegistries.ITEM.getKey(piece.getItem()) + ": " + piece.getDamageValue());
                }
                if (zombie != null) {
                    out.add("attacker effects: " + zombie.getActiveEffects().stream()
                            .map(e -> e.getEffect() + " " + (e.getAmplifier() + 1) + " for " + e.getDuration() + " ticks").toList());
                    out.add("weapon wear: " + zombie.getMainHandItem().getDamageValue());
                }
            }
            case "knockback" -> out.add("strength left: " + gameBus.post(new LivingKnockBackEvent(player, Float.parseFloat(w[1]))).getStrength());
            case "arrow" -> {
                // arrow [shield]: the shield is raised before the impact and lowered afterwards,
                // so later commands don't see it still in use.
                if (w.length > 1 && w[1].equals("shield")) {
                    player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SHIELD));
                    player.startUsingItem(InteractionHand.OFF_HAND);
                }
                AbstractArrow arrow = new AbstractArrow(level);
                // A cancelled impact means the mod reflected the arrow rather than letting it hit.
                boolean reflected = gameBus.post(new ProjectileImpactEvent(arrow, new EntityHitResult(player))).isCanceled();
                player.stopUsingItem();
                Vec3 motion = arrow.getDeltaMovement();
                // The sound printed is the newest one the level recorded, which ArrowReflectTest
                // shows is the shield block sound after a reflection.
                out.add(reflected ? String.format("reflected: motion %.3f %.3f %.3f, sound ", motion.x(), motion.y(), motion.z())
                        + level.getPlayedSounds().get(level.getPlayedSounds().size() - 1).location() : "not reflected: the arrow hits");
            }
            // tooltip <id> [shift] [name level ...]: the lines are built as the game would show
            // them, with the display name, then "+N Armor" for armor, then the id. The mod's
            // handler then edits them.
            case "tooltip" -> {
                boolean shift = w.length > 2 && w[2].equals("shift");
                ItemStack stack = stack(w[1], Arrays.copyOfRange(w, shift ? 3 : 2, w.length));
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                List<Component> lines = new ArrayList<>();
                // Capitalises each underscore-separated word, so "iron_chestplate" becomes "Iron
                // Chestplate". The empty check skips the empty pieces that doubled underscores
                // produce.
                lines.add(Component.literal(Arrays.stream(id.path().split("_")).map(s -> s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1))
                        .collect(Collectors.joining(" "))));
                if (stack.getItem() instanceof ArmorItem armor) lines.add(Component.literal("+" + ARMOR_POINTS[armor.getEquipmentSlot().ordinal()] + " Armor"));
                lines.add(Component.literal(id.toString()));
                // Shift is static state, so it is set only around the post and put back to up
                // afterwards.
                Screen.setShiftDown(shift);
                gameBus.post(new ItemTooltipEvent(stack, player, lines));
                Screen.setShiftDown(false);
                lines.forEach(line -> out.add(line.getString()));
            }
            // The mod inserts its totals into the right-hand list after the graphics card line, as
            // ClientTest checks.
            case "f3" -> out.addAll(gameBus.post(new CustomizeGuiOverlayEvent.DebugText(new ArrayList<>(List.of(
                    "Java: " + System.getProperty("java.version"), "Display: 854x480 (Intel)", "Targeted Block: none")))).getRight());
            case "hud" -> {
                // Records each sprite a handler draws, so the armor bar can be printed as text.
                GuiGraphics graphics = new GuiGraphics();
                boolean cancelled = gameBus.post(new RenderGuiLayerEvent.Pre(VanillaGuiLayers.ARMOR_LEVEL, graphics)).isCanceled();
                out.addAll(graphics.getSprites());
                if (cancelled) out.add("armor layer cancelled");
            }
            case "reload" -> {
                gameBus.post(new AddReloadListenerEvent());
                out.add("reloaded");
            }
            default -> throw new IllegalArgumentException("unknown command: " + w[0]);
        }
        return out;
    }
}
