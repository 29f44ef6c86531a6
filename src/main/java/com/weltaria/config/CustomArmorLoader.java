/*
 * Reads config/weltaria_custom.json, a JSON object mapping item registry names to objects of named
 * stats, into a static map from registry name to a seven-int array in ArmorConfig's stat order.
 * When the file is missing, load writes an example file and returns; otherwise it parses the file,
 * clears the map and refills it. getStats is the read side, which ArmorConfig.getStatsForItem
 * calls first.
 */
package com.weltaria.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class CustomArmorLoader {
    // key: "mod_id:item_name", value: int[7] (ключи: absorb, arrow, knock, fire, fall, blast, projectile)
    private static Map<String, int[]> customArmor = new HashMap<>();

    public static void load() {
        // The relative path resolves against the process working directory.
        File file = new File("config/weltaria_custom.json");

        if (!file.exists()) {
            // The map is left as it was, so the freshly written example entry is only read on the
            // next load.
            createDefaultFile(file);
            return;
        }

        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Map<String, Integer>>>(){}.getType();
            Map<String, Map<String, Integer>> raw = gson.fromJson(reader, type);

            // Gson returns null for an empty file, and the earlier entries are kept.
            if (raw == null) {
                System.err.println("[ArmorNewAttributes] Error: Configuration file is empty or corrupted!");
                return;
            }

            // Clearing only after parsing succeeds means malformed JSON leaves the previous
            // entries in place.
            customArmor.clear();

            for (Map.Entry<String, Map<String, Integer>> entry : raw.entrySet()) {
                String itemId = entry.getKey();
                Map<String, Integer> values = entry.getValue();

                // Retrieving values with a default of 0 if a value is missing
                int absorption = values.getOrDefault("absorption", 0);
                // Missing keys fall back to 0 and unknown keys are ignored. A key given as JSON
                // null unboxes to a NullPointerException, which the catch below rethrows.
                int arrowReflect = values.getOrDefault("arrow_reflect", 0);
                int knockbackResist = values.getOrDefault("knockback_resist", 0);
                int fireResist = values.getOrDefault("fire_resistance", 0);
                int fallDamage = values.getOrDefault("fall_damage", 0);
                int blastResist = values.getOrDefault("blast_resistance", 0);
                int projectileProtection = values.getOrDefault("projectile_protection", 0);

                // An entry {"absorption": 40, "fall_damage": 5} becomes {40, 0, 0, 0, 5, 0, 0}.
                customArmor.put(itemId, new int[] {
                        absorption, arrowReflect, knockbackResist,
                        fireResist, fallDamage, blastResist, projectileProtection
                });
            }
            System.out.println("[ArmorNewAttributes] The config has been successfully reloaded.");
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or parse failure, including a non-integer value, is rethrown so it surfaces
            // from the reload handler.
            throw new RuntimeException("Critical error reading JSON!", e);
        }
    }

    private static void createDefaultFile(File file) {
        Map<String, Map<String, Integer>> example = new HashMap<>();
        Map<String, Integer> exampleValues = new HashMap<>();

        exampleValues.put("absorption", 0);
        exampleValues.put("arrow_reflect", 0);
        exampleValues.put("knockback_resist", 0);
        exampleValues.put("fire_resistance", 0);
        exampleValues.put("fall_damage", 0);
        exampleValues.put("blast_resistance", 0);
        exampleValues.put("projectile_protection", 0);

        example.put("example_mod:example_chestplate", exampleValues);

        try {
            if (file.getParentFile() != null) {
                // Creates the config folder if it is absent so the writer below can open the file.
                file.getParentFile().mkdirs();
            }
            try (BufferedWriter jsonWriter = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                Gson gsonJson = new GsonBuilder().setPrettyPrinting().create();
                gsonJson.toJson(example, jsonWriter);
            }
        } catch (IOException e) {
            // A write failure is only printed; load returns without data either way.
            e.printStackTrace();
        }
    }
    public static int[] getStats(String registryName) {
        // Hands back the stored array itself, not a copy.
        return customArmor.get(registryName); // Возвращает null, если предмет не найден
    }
}
