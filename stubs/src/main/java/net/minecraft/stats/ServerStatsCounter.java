// Stand-in for Minecraft's per-player statistics counter (the real one ships with the game).
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class ServerStatsCounter {
    private final Map<Stats.Stat, Integer> values = new HashMap<>();

    public int getValue(Stats.Stat stat) {
        return values.getOrDefault(stat, 0);
    }

    public void increment(Stats.Stat stat, int amount) {
        values.merge(stat, amount, Integer::sum);
    }
}
