/*
 * Holds the client's copy of the player's score, tier and history and wires the client-side hooks.
 * init loads client config, creates the key mapping and registers the key, HUD-layer and tick
 * listeners. handleSync overwrites the copied state from a server payload and pops the HUD. Each
 * client tick advances the HUD and opens the status screen for every press of the key.
 */
package com.example.villagestanding.client;

import com.example.villagestanding.client.config.VillageStandingClientConfig;
import com.example.villagestanding.client.hud.ReputationHudOverlay;
import com.example.villagestanding.client.screen.ReputationStatusScreen;
import com.example.villagestanding.network.ReputationSyncPayload;
import com.example.villagestanding.reputation.ReputationHistoryEntry;
import com.example.villagestanding.reputation.StandingTier;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

public class VillageStandingClientMod {

    /**
     * Null until init creates it; onClientTick checks for that before polling.
     */
    public static KeyMapping standingKey;

    // Synchronized Client variables
    public static int clientScore = 0;
    public static StandingTier clientTier = StandingTier.NEUTRAL;
    public static List<ReputationHistoryEntry> clientHistory = new ArrayList<>();

    private static final Gson GSON = new Gson();

    public static void init(IEventBus modEventBus) {
        VillageStandingClientConfig.load();

        // Define NeoForge keymapping
        standingKey = new KeyMapping(
                "key.village_standing.open_standing",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_R,
                "key.categories.village_standing"
        );

        modEventBus.addListener(VillageStandingClientMod::registerKeyMappings);
        modEventBus.addListener(VillageStandingClientMod::registerGuiLayers);
        
        // Register static tick event to NeoForge's EVENT_BUS
        NeoForge.EVENT_BUS.register(VillageStandingClientMod.class);
    }

    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(standingKey);
    }

    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        // Drawing above the crosshair layer keeps the HUD visible over it.
        event.registerAbove(
                VanillaGuiLayers.CROSSHAIR,
                ResourceLocation.fromNamespaceAndPath("village_standing", "reputation_hud"),
                (guiGraphics, deltaTracker) -> ReputationHudOverlay.render(guiGraphics)
        );
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        ReputationHudOverlay.clientTick();

        // The loop drains every queued press, and presses with no player in the world are consumed
        // without effect.
        while (standingKey != null && standingKey.consumeClick()) {
            Minecraft client = Minecraft.getInstance();
            if (client.player != null) {
                ReputationHudOverlay.triggerDisplay();
                client.setScreen(new ReputationStatusScreen());
            }
        }
    }

    public static void handleSync(ReputationSyncPayload payload) {
        clientScore = payload.score();

        try {
            // If the tier name is not a StandingTier constant, valueOf throws and the tier is
            // derived from the score instead.
            clientTier = StandingTier.valueOf(payload.tier());
        } catch (Exception e) {
            clientTier = StandingTier.fromScore(payload.score());
        }

        try {
            Type listType = new TypeToken<List<ReputationHistoryEntry>>() {}.getType();
            // The history list is replaced only when the JSON parses to a non-null list; a parse
            // error or null result keeps the previous list.
            List<ReputationHistoryEntry> parsed = GSON.fromJson(payload.historyJson(), listType);
            if (parsed != null) {
                clientHistory = parsed;
            }
        } catch (Exception ignored) {}

        // Trigger the HUD Overlay popup
        ReputationHudOverlay.triggerDisplay();
    }
}
