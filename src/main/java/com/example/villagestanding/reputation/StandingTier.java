/*
 * Divides reputation scores into five bands, each with a label, a chat color and a description
 * shown by the player command. fromScore picks the band through fixed threshold checks. The
 * minScore and maxScore fields restate those bounds, but fromScore does not read them.
 */
package com.example.villagestanding.reputation;

import net.minecraft.ChatFormatting;

public enum StandingTier {
    HATED("Hated", -100, -50, ChatFormatting.DARK_RED, "Villagers despise you. Golems attack on sight!"),
    UNTRUSTED("Untrusted", -49, -10, ChatFormatting.RED, "Villagers are suspicious of you and raise prices."),
    NEUTRAL("Neutral", -9, 9, ChatFormatting.GRAY, "You are a stranger to local villages."),
    TRUSTED("Trusted", 10, 49, ChatFormatting.AQUA, "Villagers welcome you and offer trade discounts."),
    RESPECTED("Respected", 50, 100, ChatFormatting.GOLD, "You are celebrated as an honored protector of villages!");

    private final String displayName;
    private final int minScore;
    private final int maxScore;
    private final ChatFormatting formatting;
    private final String description;

    StandingTier(String displayName, int minScore, int maxScore, ChatFormatting formatting, String description) {
        this.displayName = displayName;
        this.minScore = minScore;
        this.maxScore = maxScore;
        this.formatting = formatting;
        this.description = description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getMinScore() {
        return minScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public ChatFormatting getFormatting() {
        return formatting;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Checks run from the lowest band up, so each threshold is the inclusive top of its band: -50
     * gives HATED, -10 gives UNTRUSTED, 9 gives NEUTRAL, 10 gives TRUSTED and 50 gives RESPECTED.
     * Scores outside -100..100 still fall into HATED or RESPECTED.
     */
    public static StandingTier fromScore(int score) {
        if (score <= -50) return HATED;
        if (score <= -10) return UNTRUSTED;
        if (score <= 9) return NEUTRAL;
        if (score <= 49) return TRUSTED;
        return RESPECTED;
    }
}
