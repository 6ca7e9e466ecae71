/*
 * Exercises the mod end to end through one launcher shared by every test: a class-wide temporary
 * directory holds the configs, world save and screenshots, each test starts with Dev at standing
 * 0, and each ends by writing {} to both config files. Tests drive the game with commands, spawns,
 * attacks, trades, ticks, keys, clicks and screenshots, then check scores, history, offers, golem
 * targets, saved files and HUD pixels. Nothing here clears spawned entities, joined players or
 * Dev's history between tests, whatever order they run in.
 */
package com.example.villagestanding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.villagestanding.client.VillageStandingClientMod;
import com.example.villagestanding.client.config.VillageStandingClientConfig;
import com.example.villagestanding.client.config.VillageStandingClientConfig.HudMode;
import com.example.villagestanding.client.config.VillageStandingClientConfig.HudPosition;
import com.example.villagestanding.client.screen.ReputationStatusScreen;
import com.example.villagestanding.reputation.ReputationManager;
import com.example.villagestanding.reputation.StandingTier;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.trading.MerchantOffer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the mod through the stand-in launcher, as a player would. */
class JobsTest {
    /**
     * Static, so JUnit makes one directory for the whole class, and every test shares the same
     * config, world and hud.png files.
     */
    @TempDir
    static Path gameDir;
    static Main host;

    @BeforeAll
    static void start() throws Exception {
        // Started once; tests that stop the server start it again before returning, so the next
        // test finds it running.
        host = new Main(gameDir);
    }

    @BeforeEach
    void neutral() throws Exception {
        // Only the score is reset here; Dev's history keeps entries from earlier tests.
        host.run("console /reputation set Dev 0");
    }

    @AfterEach
    void defaults() throws Exception {
        configure("{}");
        clientConfigure("{}");
    }

    /**
     * Compared as full ARGB, as getRGB returns it, so the sky is expected to be opaque; badgeInk
     * masks both sides to RGB.
     */
    private static final int SKY = 0xFF6A8FB5;

    private int score() {
        return ReputationManager.getReputation(host.player.getUUID());
    }

    private void configure(String json) throws Exception {
        Files.writeString(gameDir.resolve("config/village_standing.json"), json);
        // The server sees the new file only through this console reload.
        host.run("console /reputation reload");
    }

    private void clientConfigure(String json) throws Exception {
        Files.writeString(gameDir.resolve("config/village_standing_client.json"), json);
        VillageStandingClientConfig.load();
    }

    private BufferedImage screenshot() throws Exception {
        return host.screenshot(gameDir.resolve("hud.png").toFile());
    }

    /** Pixels of the badge line at the top centre that are neither sky nor HUD backdrop. */
    private int badgeInk() throws Exception {
        BufferedImage image = screenshot();
        int ink = 0;
        // Scans x 137 to 342 and y 3 to 13, which is 206 by 11 = 2266 pixels, a strip that
        // includes the probe pixel (140, 5).
        for (int y = 3; y < 14; y++) {
            for (int x = 137; x < 343; x++) {
                int rgb = image.getRGB(x, y) & 0xFFFFFF;
                // Sky and the two backdrop shades count 0; any other RGB counts as ink.
                ink += rgb == (SKY & 0xFFFFFF) || rgb == 0x1a140e || rgb == 0x2c2117 ? 0 : 1;
            }
        }
        return ink;
    }

    private String output(String line) throws Exception {
        // Restored in finally, so a command that throws still leaves later output going to the
        // real stream.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // UTF-8 keeps the ▲ and ▼ arrows of notification lines intact when the buffer is decoded.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            host.run(line);
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private Entity spawn(String line) {
        return host.spawn(line.split(" "));
    }

    @Test
    void loadWritesBothConfigFiles() {
        assertTrue(Files.exists(gameDir.resolve("config/village_standing.json")));
        assertTrue(Files.exists(gameDir.resolve("config/village_standing_client.json")));
    }

    @Test
    void notificationsFollowTheReloadedMode() throws Exception {
        configure("{\"notificationMode\": \"NONE\"}");
        assertFalse(output("console /reputation add Dev 1").contains("Reputation +1"));
        configure("{\"notificationMode\": \"CHAT\"}");
        assertTrue(output("console /reputation add Dev 1").contains("[chat] Dev: ▲ Reputation +1"));
        // An empty config restores the default mode, which the expected text shows is the action
        // bar.
        configure("{}");
        assertTrue(output("console /reputation add Dev -1").contains("[action bar] Dev: ▼ Reputation -1"));
    }

    @Test
    void eatingTheFruitResetsStanding() throws Exception {
        host.run("console /reputation set Dev -40");
        host.run("eat fruit");
        assertEquals(0, score());
        // Resetting -40 to 0 records a delta of +40, and that entry is get(0), so the newest
        // change is stored first.
        assertEquals(40, ReputationManager.getOrCreate(host.player.getUUID()).history.get(0).delta());
    }

    @Test
    void masterClericSellsTheFruit() {
        Villager cleric = (Villager) spawn("spawn villager cleric");
        assertTrue(cleric.getOffers().stream().anyMatch(o -> o.getMaxUses() == 8
                && o.getResult().getItem() == VillageStandingNeoForgeMod.FRUIT_OF_ABSOLUTION.get()));
    }

    @Test
    void harmAndDefenceChangeStanding() throws Exception {
        host.attack(spawn("spawn villager"), 2);
        // The expected value is written as its parts: attacking the villager costs 3, 3 and 15, 21
        // in all.
        assertEquals(-3 - 3 - 15, score());
        host.attack(spawn("spawn golem"), 1);
        // The golem attack costs 5 more: -21 - 5 = -26.
        assertEquals(-26, score());
        spawn("spawn villager");
        // With a villager spawned, attacking a zombie gains 2: -26 + 2 = -24.
        host.attack(spawn("spawn zombie"), 2);
        assertEquals(-24, score());
        // A zombie at 100, 0, 100 gains nothing, so the gain depends on where the zombie is.
        host.attack(spawn("spawn zombie 100 0 100"), 2);
        assertEquals(-24, score());
    }

    @Test
    void tradesCountFromTheFirstBaseline() throws Exception {
        // Ticks first so that Dev's trade stat is seen before trading; the 3 trades then count as
        // 3.
        host.tick(20);
        host.trade(spawn("spawn villager"), 3);
        host.tick(20);
        assertEquals(3, score());

        ServerPlayer trader = host.join("Trader");
        trader.awardStat(Stats.TRADED_WITH_VILLAGER);
        host.tick(20);
        // Trader's award made before any ticks gives 0, and the one after gives 1, so counting
        // starts from the first stat value seen.
        assertEquals(0, ReputationManager.getReputation(trader.getUUID()));
        trader.awardStat(Stats.TRADED_WITH_VILLAGER);
        host.tick(20);
        assertEquals(1, ReputationManager.getReputation(trader.getUUID()));
    }

    @Test
    void onlyNegativeStandingDecays() throws Exception {
        host.run("console /reputation set Dev -10");
        host.tick(6000);
        // -10 rises by 1 over 6000 ticks, while +5 keeps its value over the same time.
        assertEquals(-9, score());
        host.run("console /reputation set Dev 5");
        host.tick(6000);
        assertEquals(5, score());
    }

    @Test
    void scoreIsClampedAndHistoryKeepsTheNewestFifteen() throws Exception {
        host.run("console /reputation set Dev 95");
        host.run("console /reputation add Dev 10");
        assertEquals(100, score());
        // From 100, the adds -1 to -13 reach 9, -14 gives -5, and -19 reaches -90; -20 would give
        // -110, so it is clamped to -100 and records -10.
        for (int i = 1; i <= 20; i++) {
            host.run("console /reputation add Dev -" + i);
        }
        var history = ReputationManager.getOrCreate(host.player.getUUID()).history;
        // Of the 20 entries only 15 are kept, newest first: get(0) is the clamped -10 and get(14)
        // is the add of -6, so the adds -1 to -5 and the clamped +5 are gone.
        assertEquals(15, history.size());
        assertEquals(-100, score());
        assertEquals(-10, history.get(0).delta());
        assertEquals(-6, history.get(14).delta());
    }

    @Test
    void tierBoundaries() {
        // Each score pairs with the tier below it: HATED up to -50, UNTRUSTED -49 to -10, NEUTRAL
        // -9 to 9, TRUSTED 10 to 49, RESPECTED from 50.
        int[] scores = {-100, -50, -49, -10, -9, 9, 10, 49, 50, 100};
        StandingTier[] tiers = {StandingTier.HATED, StandingTier.HATED, StandingTier.UNTRUSTED,
                StandingTier.UNTRUSTED, StandingTier.NEUTRAL, StandingTier.NEUTRAL, StandingTier.TRUSTED,
                StandingTier.TRUSTED, StandingTier.RESPECTED, StandingTier.RESPECTED};
        for (int i = 0; i < scores.length; i++) {
            assertEquals(tiers[i], StandingTier.fromScore(scores[i]), "score " + scores[i]);
        }
    }

    @Test
    void hatedPlayerIsRefused() throws Exception {
        host.run("console /reputation set Dev -60");
        assertFalse(host.interact(spawn("spawn villager librarian")));
    }

    /** Bookshelf (base 10 emeralds) and fruit (base 1) prices per tier; never below 1. */
    @Test
    void pricesFollowTheTier() throws Exception {
        Villager librarian = (Villager) spawn("spawn villager librarian");
        // Each row is score, bookshelf price (offer 1), fruit price (offer 2): the bookshelf costs
        // 7 at 50, 8 at 10 and 13 at -10, the fruit costs 2 at -10, and at 0 both keep their base
        // price.
        int[][] expected = {{50, 7, 1}, {10, 8, 1}, {-10, 13, 2}, {0, 10, 1}};
        for (int[] row : expected) {
            host.run("console /reputation set Dev " + row[0]);
            host.interact(librarian);
            List<MerchantOffer> offers = librarian.getOffers();
            assertEquals(row[1], offers.get(1).getCostA().getCount(), "score " + row[0]);
            assertEquals(row[2], offers.get(2).getCostA().getCount(), "score " + row[0]);
        }
        configure("{\"tradeDiscounts\": false}");
        host.run("console /reputation set Dev 50");
        host.interact(librarian);
        // With discounts off, even score 50 pays the base price of 10.
        assertEquals(10, librarian.getOffers().get(1).getCostA().getCount());
    }

    @Test
    void golemsHuntHatedPlayersNearby() throws Exception {
        host.run("console /reputation set Dev -60");
        IronGolem near = (IronGolem) spawn("spawn golem");
        IronGolem far = (IronGolem) spawn("spawn golem 40 0 0");
        // After 40 ticks only the golem at the spawn point targets Dev; the one 40 blocks along x
        // stays without a target.
        host.tick(40);
        assertSame(host.player, near.getTarget());
        assertNull(far.getTarget());

        configure("{\"golemHostility\": false}");
        IronGolem calm = (IronGolem) spawn("spawn golem");
        host.tick(40);
        assertNull(calm.getTarget());
    }

    @Test
    void standingIsAutosavedAndLoadedOnRestart() throws Exception {
        host.run("console /reputation set Dev -20");
        host.tick(1200);
        Path saved = gameDir.resolve("world/village_standing/reputation.json");
        assertTrue(Files.readString(saved).contains("\"score\": -20"));

        host.stopServer();
        // Putting 7 into memory while the server is down shows that starting it reloads from the
        // file, giving -20 again.
        ReputationManager.getOrCreate(host.player.getUUID()).score = 7;
        host.startServer();
        assertEquals(-20, score());

        // A world with no reputation file starts everyone at 0, not with the last world's scores.
        host.stopServer();
        Files.delete(saved);
        host.startServer();
        assertEquals(0, score());
    }

    @Test
    void commandsCheckPermissionAndArguments() throws Exception {
        // Run without console: a player may check their own standing, shown with a + sign even at
        // 0.
        assertTrue(output("/reputation").contains("Current Score: +0"));
        assertTrue(output("/reputation set Dev 50").contains("[command error]"));
        assertTrue(output("console /reputation check Nobody").contains("No player was found"));
        // 150 is out of range and rejected, so the score stays at 0 from setup.
        host.run("console /reputation set Dev 150");
        assertEquals(0, score());
    }

    @Test
    void clientReceivesTheServerStanding() throws Exception {
        host.run("console /reputation set Dev -60");
        // The set reaches the client with no ticks in between: score, tier and an equal history
        // list.
        assertEquals(-60, VillageStandingClientMod.clientScore);
        assertEquals(StandingTier.HATED, VillageStandingClientMod.clientTier);
        assertEquals(ReputationManager.getOrCreate(host.player.getUUID()).history, VillageStandingClientMod.clientHistory);
    }

    @Test
    void hudFollowsModePositionAndNumberSetting() throws Exception {
        host.run("console /reputation set Dev 10");
        // Right after a change something is drawn at (140, 5); after 200 ticks in the default mode
        // it is gone.
        assertTrue(screenshot().getRGB(140, 5) != SKY);
        int withNumber = badgeInk();
        host.tick(200);
        assertEquals(SKY, screenshot().getRGB(140, 5));

        clientConfigure("{\"hudMode\": \"ALWAYS\", \"showScoreNumber\": false}");
        // The badge is cached per score: draw another score before comparing at 10.
        host.run("console /reputation set Dev 11");
        screenshot();
        host.run("console /reputation set Dev 10");
        host.tick(200);
        int withoutNumber = badgeInk();
        assertTrue(withoutNumber > 0 && withoutNumber < withNumber);

        clientConfigure("{\"hudMode\": \"ALWAYS\", \"hudPosition\": \"BOTTOM_RIGHT\"}");
        BufferedImage image = screenshot();
        assertEquals(SKY, image.getRGB(140, 5));
        assertTrue(image.getRGB(300, 212) != SKY);

        clientConfigure("{\"hudMode\": \"HIDDEN\"}");
        host.run("console /reputation set Dev 12");
        assertEquals(SKY, screenshot().getRGB(140, 5));
    }

    @Test
    void keyROpensTheScreenWhoseButtonsSaveTheHudMode() throws Exception {
        host.key('R');
        assertInstanceOf(ReputationStatusScreen.class, host.client.screen);
        // This button stores ALWAYS in the client file; the one at (370, 235) closes the screen.
        host.click(130, 235);
        assertTrue(Files.readString(gameDir.resolve("config/village_standing_client.json")).contains("\"ALWAYS\""));
        host.click(370, 235);
        assertNull(host.client.screen);

        host.stopServer();
        host.key('R');
        // With the server stopped, R opens no screen; the server is then started again.
        assertNull(host.client.screen);
        host.startServer();
    }

    @Test
    void clientConfigFallsBackOnUnknownOrBrokenFiles() throws Exception {
        clientConfigure("{\"hudMode\": \"SIDEWAYS\", \"hudPosition\": null}");
        // An unknown mode and a null position fall back to DYNAMIC and TOP_CENTER.
        assertEquals(HudMode.DYNAMIC, VillageStandingClientConfig.get().hudMode);
        assertEquals(HudPosition.TOP_CENTER, VillageStandingClientConfig.get().hudPosition);
        clientConfigure("{\"hudMode\": \"HIDDEN\"}");
        clientConfigure("{broken");
        // A file that fails to parse keeps the last good values, so HIDDEN survives.
        assertEquals(HudMode.HIDDEN, VillageStandingClientConfig.get().hudMode);
    }
}
