// Stand-in for Minecraft's statistics (the real one ships with the game). CUSTOM.get(id) gives
// the one stat object for that id, which a player's counter is keyed by.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final ResourceLocation TRADED_WITH_VILLAGER = ResourceLocation.withDefaultNamespace("traded_with_villager");
    public static final StatType CUSTOM = new StatType();

    public record Stat(ResourceLocation id) {
    }

    public static class StatType {
        private final Map<ResourceLocation, Stat> stats = new HashMap<>();

        public Stat get(ResourceLocation id) {
            return stats.computeIfAbsent(id, Stat::new);
        }
    }
}
