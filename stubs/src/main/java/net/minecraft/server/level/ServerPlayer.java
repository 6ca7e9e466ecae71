// Stand-in for Minecraft's server-side player (the real one ships with the game).
package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerStatsCounter getStats() {
        return stats;
    }

    /**
     * Awarding a stat here only bumps this counter, while the game also adds to any scoreboard
     * objectives tracking that stat.
     */
    public void awardStat(ResourceLocation customStat) {
        stats.increment(Stats.CUSTOM.get(customStat), 1);
    }
}
