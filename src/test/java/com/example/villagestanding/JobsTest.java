package com.example.villagestanding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.villagestanding.client.VillageStandingClientMod;
import com.example.villagestanding.reputation.ReputationManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the mod through the stand-in launcher, as a player would. */
class JobsTest {
    @TempDir
    static Path gameDir;
    static Main host;

    @BeforeAll
    static void start() throws Exception {
        host = new Main(gameDir);
    }

    @BeforeEach
    void neutral() throws Exception {
        host.run("console /reputation set Dev 0");
    }

    private int score() {
        return ReputationManager.getReputation(host.player.getUUID());
    }

    @Test
    void loadWritesBothConfigFiles() {
        assertTrue(Files.exists(gameDir.resolve("config/village_standing.json")));
        assertTrue(Files.exists(gameDir.resolve("config/village_standing_client.json")));
    }

    @Test
    void eatingTheFruitResetsStanding() throws Exception {
        host.run("console /reputation set Dev -40");
        host.run("eat fruit");
        assertEquals(0, score());
        assertEquals(40, ReputationManager.getOrCreate(host.player.getUUID()).history.get(0).delta());
    }

    @Test
    void masterClericSellsTheFruit() {
        Villager cleric = (Villager) host.spawn("spawn villager cleric".split(" "));
        assertTrue(cleric.getOffers().stream()
                .anyMatch(o -> o.getResult().getItem() == VillageStandingNeoForgeMod.FRUIT_OF_ABSOLUTION.get()));
    }

    @Test
    void attackingAVillagerCostsThree() throws Exception {
        Entity villager = host.spawn("spawn villager".split(" "));
        host.attack(villager, 1);
        assertEquals(-3, score());
    }

    @Test
    void hatedPlayerIsRefused() throws Exception {
        host.run("console /reputation set Dev -60");
        assertFalse(host.interact(host.spawn("spawn villager librarian".split(" "))));
    }

    @Test
    void outOfRangeSetIsAnError() throws Exception {
        host.run("console /reputation set Dev 150");
        assertEquals(0, score());
    }

    @Test
    void clientReceivesTheServerScore() throws Exception {
        host.run("console /reputation set Dev 25");
        assertEquals(25, VillageStandingClientMod.clientScore);
    }
}
