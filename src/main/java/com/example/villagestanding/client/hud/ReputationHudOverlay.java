package com.example.villagestanding.client.hud;

import com.example.villagestanding.client.VillageStandingClientMod;
import com.example.villagestanding.client.config.VillageStandingClientConfig;
import com.example.villagestanding.reputation.StandingTier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class ReputationHudOverlay {

    private static final int BAR_WIDTH = 170;
    private static final int BAR_HEIGHT = 16;
    private static final int DISPLAY_DURATION = 140; // ticks shown after a score change
    private static int displayTicks = 0;
    private static int lastKnownScore = 0;
    private static float animatedScore = 0.0f;

    // Cached badge text and width, rebuilt only when the score or tier changes
    private static String cachedBadge = "";
    private static int cachedBadgeW = 0;
    private static int cachedBadgeScore = Integer.MIN_VALUE;
    private static StandingTier cachedBadgeTier = null;

    // Icons for Outlaw and Hero Allies
    private static final String EMBLEM_OUTLAW = "§4☠";
    private static final String EMBLEM_HERO = "§2⚜";

    public static void triggerDisplay() {
        displayTicks = DISPLAY_DURATION;
    }

    public static void clientTick() {
        if (displayTicks > 0) {
            displayTicks--;
        }

        // Smooth out animated score lerping
        int target = VillageStandingClientMod.clientScore;
        // Each tick closes 18% of the remaining gap. For example, from 0 toward 50 it reads 9,
        // then about 16.4, then about 22.4.
        animatedScore += (target - animatedScore) * 0.18f;
        // Snaps once within 0.01 so the value settles exactly on the target instead of creeping
        // forever.
        if (Math.abs(target - animatedScore) < 0.01f) {
            animatedScore = target;
        }

        // lastKnownScore starts at 0, so a starting score of 0 never triggers the display, while
        // any other first score does.
        if (target != lastKnownScore) {
            lastKnownScore = target;
            triggerDisplay();
        }
    }

    public static void render(GuiGraphics guiGraphics) {
        VillageStandingClientConfig.Data config = VillageStandingClientConfig.get();
        if (config.hudMode == VillageStandingClientConfig.HudMode.HIDDEN) return;
        if (config.hudMode == VillageStandingClientConfig.HudMode.DYNAMIC && displayTicks <= 0) return;

        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.options.hideGui) return;

        Font font = client.font;
        int screenWidth = client.getWindow().getGuiScaledWidth();
        int screenHeight = client.getWindow().getGuiScaledHeight();

        int x;
        int y;

        // hudPosition must be non-null, because a switch on null throws. load() guarantees this.
        // The default branch matches TOP_CENTER.
        switch (config.hudPosition) {
            case TOP_LEFT -> {
                x = 14;
                y = 14;
            }
            case TOP_RIGHT -> {
                x = screenWidth - BAR_WIDTH - 14;
                y = 14;
            }
            case BOTTOM_LEFT -> {
                x = 14;
                y = screenHeight - BAR_HEIGHT - 36;
            }
            case BOTTOM_RIGHT -> {
                x = screenWidth - BAR_WIDTH - 14;
                y = screenHeight - BAR_HEIGHT - 36;
            }
            case ABOVE_HOTBAR -> {
                x = (screenWidth - BAR_WIDTH) / 2;
                y = screenHeight - 64;
            }
            case TOP_CENTER -> {
                x = (screenWidth - BAR_WIDTH) / 2;
                y = 12;
            }
            default -> {
                x = (screenWidth - BAR_WIDTH) / 2;
                y = 12;
            }
        }

        // fade out alpha when in Dynamic mode
        int alpha = 255;
        // Fades over the last 20 ticks, and alpha never drops below 16. For example, 10 ticks left
        // gives 127, and 1 tick gives 12, raised to 16.
        if (config.hudMode == VillageStandingClientConfig.HudMode.DYNAMIC && displayTicks < 20) {
            float fadeRatio = displayTicks / 20.0f;
            alpha = Math.max(16, (int)(255 * fadeRatio));
        }
        int alphaShift = (alpha << 24);

        int bgOuter = alphaShift | 0x1a140e;
        int bgInner = alphaShift | 0x2c2117;

        // 1. Draw Dark Backdrop Box
        guiGraphics.fill(x - 18, y - 9, x + BAR_WIDTH + 18, y + BAR_HEIGHT + 3, bgOuter);
        guiGraphics.fill(x - 17, y - 8, x + BAR_WIDTH + 17, y + BAR_HEIGHT + 2, bgInner);

        // 2. Draw Top Status Label Badge (cached)
        StandingTier tier = VillageStandingClientMod.clientTier;
        int currentScore = VillageStandingClientMod.clientScore;
        // Rebuilt only on a score or tier change. The isEmpty check forces the first build.
        // clientTier must be non-null, or the switch throws.
        if (currentScore != cachedBadgeScore || tier != cachedBadgeTier || cachedBadge.isEmpty()) {
            cachedBadgeScore = currentScore;
            cachedBadgeTier = tier;
            // Negative scores carry their own minus sign, and zero shows as "+0".
            String scoreSign = currentScore >= 0 ? "+" : "";
            // showScoreNumber drops the "(score)" part and keeps the tier label.
            String number = config.showScoreNumber ? " (" + scoreSign + currentScore + ")" : "";
            cachedBadge = switch (tier) {
                case HATED -> "§4☠ OUTLAW§c" + number;
                case UNTRUSTED -> "§6⚠ SUSPECT§e" + number;
                case NEUTRAL -> "§7⚖ NEUTRAL§f" + number;
                case TRUSTED -> "§9⚜ ALLY§b" + number;
                case RESPECTED -> "§2⚜ HERO§a" + number;
            };
            cachedBadgeW = font.width(cachedBadge);
        }

        // Centers the badge over the bar. For example, a badge 90 wide starts at x + 40.
        guiGraphics.drawString(font, cachedBadge, x + (BAR_WIDTH - cachedBadgeW) / 2, y - 7, -1, true);

        // 3. Draw Side Threat/Ally Icon Emblems
        guiGraphics.drawString(font, EMBLEM_OUTLAW, x - 14, y + 2, -1, true);
        guiGraphics.drawString(font, EMBLEM_HERO, x + BAR_WIDTH + 4, y + 2, -1, true);

        // 4. Draw Sliding Score Bar Gauge / Track
        int trackY = y + 4;
        int trackH = 6;

        // Outer Border track
        guiGraphics.fill(x - 1, trackY - 1, x + BAR_WIDTH + 1, trackY + trackH + 1, alphaShift | 0x101014);

        // Colored zone segments, as pixel offsets along the track.
        // Score -100 is x, score +100 is x + BAR_WIDTH.
        // 0 to 42: Dark Crimson
        int segHated = 42;
        // 42 to 76: Burnt Orange
        int segUntrusted = 76;
        // 76 to 93: Slate Gray
        int segNeutral = 93;
        // 93 to 127: Royal Blue
        int segTrusted = 127;
        // 127 to 170: Emerald Green
        
        // Draw base slices
        guiGraphics.fill(x, trackY, x + segHated, trackY + trackH, alphaShift | 0x8B1E1E);
        // These pixel boundaries are fixed and do not scale with BAR_WIDTH. With score = px / 170
        // * 200 - 100, 42, 76, 93 and 127 fall at scores of about -51, -11, +9 and +49.
        guiGraphics.fill(x + segHated, trackY, x + segUntrusted, trackY + trackH, alphaShift | 0xB45309);
        guiGraphics.fill(x + segUntrusted, trackY, x + segNeutral, trackY + trackH, alphaShift | 0x4B5563);
        guiGraphics.fill(x + segNeutral, trackY, x + segTrusted, trackY + trackH, alphaShift | 0x2563EB);
        guiGraphics.fill(x + segTrusted, trackY, x + BAR_WIDTH, trackY + trackH, alphaShift | 0x15803D);

        // Center notch pin at 0 (center point of track)
        int centerX = x + (BAR_WIDTH / 2);
        guiGraphics.fill(centerX - 1, trackY - 2, centerX + 1, trackY + trackH + 2, alphaShift | 0xD1D5DB);

        // 5. Draw Pointer Pin
        // Map the animated score from -100..+100 onto the horizontal track
        float clampedScore = Math.max(-100f, Math.min(100f, animatedScore));
        // For example, a score of 25 gives 125 / 200 * 170 = 106.25, truncated to x + 106.
        int pinX = x + (int)(((clampedScore + 100f) / 200f) * BAR_WIDTH);
        pinX = Math.max(x, Math.min(x + BAR_WIDTH, pinX));

        int goldOuter = alphaShift | 0xFFDF00; // Bright Gold
        int goldInner = alphaShift | 0xFFFBEA; // Warm ivory white
        int goldShadow = alphaShift | 0x854D0E; // Pin stem shadow

        // Draw gold pin stem
        guiGraphics.fill(pinX - 2, trackY - 3, pinX + 3, trackY + trackH + 3, goldShadow);
        guiGraphics.fill(pinX - 1, trackY - 3, pinX + 2, trackY + trackH + 3, goldOuter);
        guiGraphics.fill(pinX, trackY - 2, pinX + 1, trackY + trackH + 2, goldInner);
    }
}
