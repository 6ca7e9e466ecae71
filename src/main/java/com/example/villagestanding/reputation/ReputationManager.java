/*
 * Keeps each player's reputation score and recent change history in a concurrent map keyed by
 * UUID, saved per world as JSON in a village_standing folder under the world root. init must run
 * first to bind the file and load it. set and adjust clamp the score to -100..100, record history,
 * mark the store dirty, notify the player in the configured style with a sound, and push a sync
 * payload to their client. saveIfDirty writes only after such a change, and a successful save
 * clears the flag.
 */
package com.example.villagestanding.reputation;

import com.example.villagestanding.config.VillageStandingConfig;
import com.example.villagestanding.network.ReputationSyncPayload;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.network.PacketDistributor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReputationManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("village_standing");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static File dataFile;

    public static class PlayerData {
        public int score = 0;
        public List<ReputationHistoryEntry> history = new ArrayList<>();
        /**
         * Gson skips transient fields, so these are never written to reputation.json, and loaded
         * entries start from the initial values given here.
         */
        public transient Map<UUID, Integer> dailyTrades = new HashMap<>();
        public transient int lastTradeCount = -1;
    }

    private static final Map<UUID, PlayerData> PLAYER_DATA = new ConcurrentHashMap<>();
    /**
     * Set after every score change and cleared only after a write finishes without an exception.
     */
    private static boolean dirty = false;
    private static MinecraftServer serverInstance;

    public static void init(MinecraftServer server) {
        serverInstance = server;
        File worldDir = server.getWorldPath(LevelResource.ROOT).toFile();
        File modDir = new File(worldDir, "village_standing");
        modDir.mkdirs();
        dataFile = new File(modDir, "reputation.json");
        // Each world starts from its own file, so a world without one starts empty.
        PLAYER_DATA.clear();
        load();
    }

    public static void load() {
        // With no file, the store stays as the caller left it, which is empty after init.
        if (dataFile == null || !dataFile.exists()) {
            return;
        }
        try (FileReader reader = new FileReader(dataFile)) {
            Type type = new TypeToken<Map<UUID, PlayerData>>() {}.getType();
            Map<UUID, PlayerData> loaded = GSON.fromJson(reader, type);
            // A null result from an empty file leaves the map untouched, and a parse failure is
            // logged and also leaves it untouched.
            if (loaded != null) {
                PLAYER_DATA.clear();
                PLAYER_DATA.putAll(loaded);
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load village standing reputation", e);
        }
    }

    public static void save() {
        if (dataFile == null) {
            return;
        }
        try {
            dataFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(dataFile)) {
                GSON.toJson(PLAYER_DATA, writer);
                dirty = false;
            }
        } catch (Exception e) {
            LOGGER.error("Failed to save village standing reputation", e);
        }
    }

    public static void saveIfDirty() {
        if (dirty) {
            save();
        }
    }

    public static PlayerData getOrCreate(UUID player) {
        // computeIfAbsent adds a zero-score record on the first lookup. Read-only queries
        // therefore add players to the map and to the next save, without setting dirty.
        return PLAYER_DATA.computeIfAbsent(player, k -> new PlayerData());
    }

    public static int getReputation(UUID player) {
        return getOrCreate(player).score;
    }

    public static StandingTier getTier(UUID player) {
        return StandingTier.fromScore(getReputation(player));
    }

    public static void setReputation(ServerPlayer player, int score, String reason) {
        // The clamp happens before the delta is computed: setting 150 on a score of 80 stores 100
        // and logs +20.
        score = Math.max(-100, Math.min(100, score));
        PlayerData data = getOrCreate(player.getUUID());
        int oldScore = data.score;
        int delta = score - oldScore;
        data.score = score;
        addHistory(data, reason, delta);
        dirty = true;
        notifyPlayer(player, delta, reason);
        syncPlayer(player);
    }

    public static void adjustReputation(ServerPlayer player, int delta, String reason) {
        PlayerData data = getOrCreate(player.getUUID());
        // Example: with a score of 95 and a delta of +10, newScore is 100 and actualDelta is 5.
        // History, the message and the sync all use 5.
        int newScore = Math.max(-100, Math.min(100, data.score + delta));
        int actualDelta = newScore - data.score;
        data.score = newScore;
        addHistory(data, reason, actualDelta);
        dirty = true;
        notifyPlayer(player, actualDelta, reason);
        syncPlayer(player);
    }

    private static void addHistory(PlayerData data, String reason, int delta) {
        // The newest entry goes first at index 0. When a 16th entry arrives, the oldest one at the
        // end is dropped, so the list holds at most 15 entries.
        data.history.add(0, new ReputationHistoryEntry(reason, delta, System.currentTimeMillis()));
        if (data.history.size() > 15) {
            data.history.remove(data.history.size() - 1);
        }
    }

    private static void notifyPlayer(ServerPlayer player, int delta, String reason) {
        String mode = VillageStandingConfig.get().notificationMode;
        if ("NONE".equalsIgnoreCase(mode)) {
            return;
        }

        // A zero delta takes the negative branches: it shows a red "▼ Reputation 0" and plays the
        // refusal sound. Negative deltas already carry their own minus sign.
        String sign = delta > 0 ? "+" : "";
        ChatFormatting color = delta > 0 ? ChatFormatting.GREEN : ChatFormatting.RED;
        String symbol = delta > 0 ? "▲" : "▼";

        Component msg = Component.literal(symbol + " Reputation " + sign + delta + " ")
                .withStyle(color, ChatFormatting.BOLD)
                .append(Component.literal("(" + reason + ")").withStyle(ChatFormatting.GRAY));

        boolean isActionBar = "ACTION_BAR".equalsIgnoreCase(mode);
        // true puts the message on the action bar, false sends it to chat.
        player.displayClientMessage(msg, isActionBar);

        // Play village notification sound
        if (delta > 0) {
            // A null player argument makes the level send the sound to every nearby player, the
            // target included.
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(), 
                    SoundEvents.VILLAGER_CELEBRATE, SoundSource.PLAYERS, 0.7f, 1.2f);
        } else {
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(), 
                    SoundEvents.VILLAGER_NO, SoundSource.PLAYERS, 0.7f, 0.8f);
        }
    }

    public static void syncPlayer(ServerPlayer player) {
        PlayerData data = getOrCreate(player.getUUID());
        StandingTier tier = StandingTier.fromScore(data.score);
        String historyJson = GSON.toJson(data.history);
        // The tier is sent as its enum constant name, for example "TRUSTED", not as its display
        // name.
        PacketDistributor.sendToPlayer(player, new ReputationSyncPayload(data.score, tier.name(), historyJson));
    }
}
