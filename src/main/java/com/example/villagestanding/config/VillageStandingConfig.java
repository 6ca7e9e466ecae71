/*
 * Holds the mod's toggles in one static Data instance, read through get and stored as
 * pretty-printed JSON named village_standing.json in the loader's config directory. load writes
 * the defaults when the file is absent and otherwise replaces the instance with the parsed
 * content. Read and write failures are logged and the current instance is kept.
 */
package com.example.villagestanding.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VillageStandingConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("village_standing");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static File configFile;

    public static class Data {
        public boolean enabled = true;
        public boolean tradeDiscounts = true;
        public boolean golemHostility = true;
        public boolean showHud = true;
        /**
         * notifyPlayer checks only "NONE" and "ACTION_BAR", ignoring case.
         */
        public String notificationMode = "ACTION_BAR"; // "NONE", "ACTION_BAR", anything else goes to chat
    }

    private static Data instance = new Data();

    public static Data get() {
        return instance;
    }

    public static void load() {
        File configDir = FMLPaths.CONFIGDIR.get().toFile();
        configFile = new File(configDir, "village_standing.json");

        if (!configFile.exists()) {
            // On first run the in-memory defaults stay in place and are written out as the initial
            // file.
            save();
            return;
        }

        try (FileReader reader = new FileReader(configFile)) {
            Data loaded = GSON.fromJson(reader, Data.class);
            // Gson returns null for an empty file, so an empty file keeps the previous settings
            // rather than resetting them.
            if (loaded != null) {
                instance = loaded;
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load Village Standing configuration", e);
        }
    }

    public static void save() {
        // The path is resolved here too, so save works even if load has not yet run.
        if (configFile == null) {
            File configDir = FMLPaths.CONFIGDIR.get().toFile();
            configFile = new File(configDir, "village_standing.json");
        }

        try {
            configFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(instance, writer);
            }
        } catch (Exception e) {
            LOGGER.error("Failed to save Village Standing configuration", e);
        }
    }
}
