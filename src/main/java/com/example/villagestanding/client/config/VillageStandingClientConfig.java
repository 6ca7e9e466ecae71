/*
 * Keeps the client HUD settings in one shared static Data object, stored as pretty-printed JSON in
 * the loader's config directory. load fixes the file path and replaces the defaults with the
 * parsed file; when no file exists it calls save, which writes the defaults. Other code reads
 * settings through get, which returns the shared mutable object.
 */
package com.example.villagestanding.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VillageStandingClientConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("village_standing_client");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static File configFile;

    public enum HudMode {
        DYNAMIC("Dynamic (Contextual)"),
        ALWAYS("Always Visible"),
        HIDDEN("Disabled (Off)");

        private final String display;

        HudMode(String display) {
            this.display = display;
        }

        public String getDisplay() {
            return display;
        }

        public HudMode next() {
            HudMode[] vals = HudMode.values();
            // Wraps past the last constant to the first, e.g. HIDDEN has ordinal 2, and (2 + 1) %
            // 3 = 0 gives DYNAMIC.
            return vals[(this.ordinal() + 1) % vals.length];
        }
    }

    public enum HudPosition {
        TOP_CENTER("Top Center"),
        TOP_LEFT("Top Left"),
        TOP_RIGHT("Top Right"),
        BOTTOM_LEFT("Bottom Left"),
        BOTTOM_RIGHT("Bottom Right"),
        ABOVE_HOTBAR("Above Hotbar");

        private final String display;

        HudPosition(String display) {
            this.display = display;
        }

        public String getDisplay() {
            return display;
        }

        public HudPosition next() {
            HudPosition[] vals = HudPosition.values();
            return vals[(this.ordinal() + 1) % vals.length];
        }
    }

    /**
     * Gson builds this through its no-arg constructor, so keys missing from the file keep these
     * defaults.
     */
    public static class Data {
        public HudMode hudMode = HudMode.DYNAMIC;
        public HudPosition hudPosition = HudPosition.TOP_CENTER;
        public boolean showScoreNumber = true;
    }

    /**
     * load swaps in a new object, so a reference taken from get before load still points at the
     * old settings.
     */
    private static Data instance = new Data();

    public static Data get() {
        return instance;
    }

    public static void load() {
        File configDir = FMLPaths.CONFIGDIR.get().toFile();
        configFile = new File(configDir, "village_standing_client.json");

        if (!configFile.exists()) {
            save(); // Write default configs
            return;
        }

        try (FileReader reader = new FileReader(configFile)) {
            Data loaded = GSON.fromJson(reader, Data.class);
            // Gson returns null for an empty file, in which case the current defaults stay.
            if (loaded != null) {
                instance = loaded;
                // An explicit null or an unknown enum name in the JSON leaves these null; the
                // primitive showScoreNumber needs no such check.
                if (instance.hudMode == null)
                    instance.hudMode = HudMode.DYNAMIC;
                if (instance.hudPosition == null)
                    instance.hudPosition = HudPosition.TOP_CENTER;
            }
        } catch (Exception e) {
            // On a read or parse failure the previous instance stays in use and the file is not
            // rewritten.
            LOGGER.error("Failed to load Village Standing client configuration", e);
        }
    }

    public static void save() {
        // Lets save run before load by resolving the same path itself.
        if (configFile == null) {
            File configDir = FMLPaths.CONFIGDIR.get().toFile();
            configFile = new File(configDir, "village_standing_client.json");
        }

        try {
            // Creates the config directory if it is absent; any write failure is only logged.
            configFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(instance, writer);
            }
        } catch (Exception e) {
            LOGGER.error("Failed to save Village Standing client configuration", e);
        }
    }
}
