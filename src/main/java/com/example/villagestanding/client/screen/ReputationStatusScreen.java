/*
 * Draws a centred 340×230 parchment panel that shows the player's village standing across four
 * tabs, with buttons that cycle the HUD mode and position. init() creates the tab buttons and the
 * controls, and keeps the tab buttons in an ordered list so that setTab can move the selected
 * flag. Each frame, render() dims the world, paints the frame and banner, and draws a gold
 * underline under the active tab. It then hands off to one of four tab painters chosen by
 * activeTab, and last lets Screen draw the widgets on top. Only the overview tab reads live data:
 * the score and tier from VillageStandingClientMod, with its header string cached between frames.
 * The HUD buttons change the shared client config, save it, relabel themselves and call
 * ReputationHudOverlay.triggerDisplay.
 */
package com.example.villagestanding.client.screen;

import com.example.villagestanding.client.VillageStandingClientMod;
import com.example.villagestanding.client.config.VillageStandingClientConfig;
import com.example.villagestanding.client.hud.ReputationHudOverlay;
import com.example.villagestanding.reputation.StandingTier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ReputationStatusScreen extends Screen {

    /**
     * Panel size in GUI pixels. Every coordinate in init() and render() is an offset from the
     * centred top-left corner derived from these, but the tab and button offsets are hard-coded
     * and do not scale with them.
     */
    private static final int WIDTH = 340;
    private static final int HEIGHT = 230;

    /**
     * Index 0–3 in tab order. It lives on the instance, so when init() runs again the tab
     * selection is restored from it instead of resetting to Overview.
     */
    private int activeTab = 0;

    /**
     * Kept in tab order so that setTab's loop index i equals the tab number it compares against
     * activeTab.
     */
    private final List<CharterButton> tabButtons = new ArrayList<>();
    private CharterButton hudModeButton;
    private CharterButton hudPosButton;

    public ReputationStatusScreen() {
        super(Component.literal("Village Standing"));
    }

    @Override
    protected void init() {
        super.init();

        // Integer centring. For example, a 427×240 scaled window gives left = (427 - 340) / 2 = 43
        // and top = (240 - 230) / 2 = 5. A window smaller than the panel gives negative offsets,
        // and the panel is then cut off at the edges.
        int left = (this.width - WIDTH) / 2;
        int top = (this.height - HEIGHT) / 2;

        // init() can run again on the same instance. Without clearing, new tabs would be appended
        // at indexes 4–7, where setTab's index match could never select them.
        tabButtons.clear();

        // 1. Tabs
        CharterButton tab0 = this.addRenderableWidget(new CharterButton(
                left + 8, top + 26, 68, 18,
                Component.literal("Overview"),
                b -> setTab(0)));

        // Each tab starts 2 px after the previous one ends (8+68→78, 78+60→140, 140+60→202).
        // render() repeats these x positions and widths for the underline, so change both
        // together.
        CharterButton tab1 = this.addRenderableWidget(new CharterButton(
                left + 78, top + 26, 60, 18,
                Component.literal("Effects"),
                b -> setTab(1)));

        CharterButton tab2 = this.addRenderableWidget(new CharterButton(
                left + 140, top + 26, 60, 18,
                Component.literal("Causes"),
                b -> setTab(2)));

        CharterButton tab3 = this.addRenderableWidget(new CharterButton(
                left + 202, top + 26, 75, 18,
                Component.literal("Redemption"),
                b -> setTab(3)));

        // Marks the tab that matches the stored activeTab, so the highlight survives a rebuild of
        // the widgets.
        tab0.setSelected(activeTab == 0);
        tab1.setSelected(activeTab == 1);
        tab2.setSelected(activeTab == 2);
        tab3.setSelected(activeTab == 3);

        tabButtons.add(tab0);
        tabButtons.add(tab1);
        tabButtons.add(tab2);
        tabButtons.add(tab3);

        // 2. Controls
        this.hudModeButton = this.addRenderableWidget(new CharterButton(
                left + 10, top + HEIGHT - 24, 115, 18,
                getHudModeText(),
                b -> {
                    // The steps run in order: change the config, save it, then rebuild the label
                    // from the updated config, then tell the overlay to show itself so the new
                    // mode is visible right away.
                    VillageStandingClientConfig.Data cfg = VillageStandingClientConfig.get();
                    cfg.hudMode = cfg.hudMode.next();
                    VillageStandingClientConfig.save();
                    b.setMessage(getHudModeText());
                    ReputationHudOverlay.triggerDisplay();
                }));

        // Works the same way as the mode button, but for hudPosition, and its label comes from
        // getDisplay().
        this.hudPosButton = this.addRenderableWidget(new CharterButton(
                left + 130, top + HEIGHT - 24, 135, 18,
                getHudPosText(),
                b -> {
                    VillageStandingClientConfig.Data cfg = VillageStandingClientConfig.get();
                    cfg.hudPosition = cfg.hudPosition.next();
                    VillageStandingClientConfig.save();
                    b.setMessage(getHudPosText());
                    ReputationHudOverlay.triggerDisplay();
                }));

        // Right-aligned: x = left + 340 - 65 = left + 275, so the button ends at left + 330. That
        // leaves the same 10 px margin as the mode button on the left.
        this.addRenderableWidget(new CharterButton(
                left + WIDTH - 65, top + HEIGHT - 24, 55, 18,
                Component.literal("Close"),
                b -> this.onClose()));
    }

    /**
     * Shows the enum constant's raw name(). The position label instead uses getDisplay().
     */
    private Component getHudModeText() {
        VillageStandingClientConfig.Data cfg = VillageStandingClientConfig.get();
        return Component.literal("HUD: " + cfg.hudMode.name());
    }

    private Component getHudPosText() {
        VillageStandingClientConfig.Data cfg = VillageStandingClientConfig.get();
        return Component.literal("Pos: " + cfg.hudPosition.getDisplay());
    }

    /**
     * Only changes state and button flags. The content switches because render() reads activeTab
     * again on every frame.
     */
    private void setTab(int tab) {
        this.activeTab = tab;
        for (int i = 0; i < tabButtons.size(); i++) {
            tabButtons.get(i).setSelected(activeTab == i);
        }
    }

    /**
     * Left as a no-op so that the only dimming is the renderTransparentBackground call at the
     * start of render(), beneath the panel. Nothing extra is painted when super.render() runs
     * after the panel.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Left empty; render() draws its own background
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {

        // Painter's order: the world is dimmed first, then each fill covers the previous one inset
        // by 2 px, which leaves 2-px bands of the outer colours as a border.
        renderTransparentBackground(guiGraphics);

        int left = (this.width - WIDTH) / 2;
        int top = (this.height - HEIGHT) / 2;

        // Border / frame lines
        guiGraphics.fill(left, top, left + WIDTH, top + HEIGHT, 0xFF362413); // Dark brown outer frame
        guiGraphics.fill(left + 2, top + 2, left + WIDTH - 2, top + HEIGHT - 2, 0xFF4D361F);
        guiGraphics.fill(left + 4, top + 4, left + WIDTH - 4, top + HEIGHT - 4, 0xFFF3E7C9); // Ivory/Aged parchment paper
        guiGraphics.fill(left + 6, top + 6, left + WIDTH - 6, top + HEIGHT - 6, 0xFFEBDCB6); // Yellowish/Sepia cream

        // Title header banner
        guiGraphics.fill(left + 6, top + 6, left + WIDTH - 6, top + 24, 0xFF5C1A1B); // Dark red banner strip
        guiGraphics.fill(left + 6, top + 23, left + WIDTH - 6, top + 24, 0xFFC8963E); // Gold accent border on banner

        // The § formatting codes in the string set their own colours and override the white passed
        // here. The false argument turns off the text shadow.
        guiGraphics.drawString(this.font, "§6⚜ §eROYAL VILLAGE CHARTER §7— Standing Dossier §6⚜",
                left + 10, top + 9, 0xFFFFFFFF, false);

        // Tab underline highlighter
        int tabUnderlineX = switch (activeTab) {
            case 1 -> left + 78;
            case 2 -> left + 140;
            case 3 -> left + 202;
            default -> left + 8;
        };
        // These values mirror the tab geometry in init(). For example, activeTab 2 gives x = left
        // + 140 and width 60, matching the Causes button. Any value outside 1–3 falls back to the
        // Overview tab's place.
        int tabUnderlineW = switch (activeTab) {
            case 1 -> 60;
            case 2 -> 60;
            case 3 -> 75;
            default -> 68;
        };
        // The tab buttons span top+26 to top+44, so this 2-px line sits directly under them.
        guiGraphics.fill(tabUnderlineX, top + 44, tabUnderlineX + tabUnderlineW, top + 46, 0xFFC8963E); // Gold accent

        // Render active tab content
        switch (activeTab) {
            // Content is drawn before super.render() so the buttons paint over the panel. There is
            // no default branch, so an activeTab outside 0–3 draws no tab content.
            case 0 -> renderOverviewTab(guiGraphics, left, top);
            case 1 -> renderEffectsTab(guiGraphics, left, top);
            case 2 -> renderCausesTab(guiGraphics, left, top);
            case 3 -> renderRedemptionTab(guiGraphics, left, top);
        }

        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * The initial values force a rebuild on the first frame: MIN_VALUE, null and "" will not match
     * a real score and tier together with a non-empty header.
     */
    private int cachedOverviewScore = Integer.MIN_VALUE;
    private StandingTier cachedOverviewTier = null;
    private String cachedOverviewHeader = "";

    private void renderOverviewTab(GuiGraphics guiGraphics, int left, int top) {
        // Read fresh every frame from static client fields. tier must not be null, because both
        // tier.getFormatting() and the switches on tier below throw NullPointerException on null.
        int score = VillageStandingClientMod.clientScore;
        StandingTier tier = VillageStandingClientMod.clientTier;

        // 1. Dossier Main Score Section
        int gaugeY = top + 52;

        // Dossier border box for standing
        guiGraphics.fill(left + 10, gaugeY, left + WIDTH - 10, gaugeY + 44, 0xFFDFCE9F); // Parchment border box
        guiGraphics.fill(left + 12, gaugeY + 2, left + WIDTH - 12, gaugeY + 42, 0xFFEFE2C2); // Cream inner

        // Rebuild the header text only when score or tier changed
        if (score != cachedOverviewScore || tier != cachedOverviewTier || cachedOverviewHeader.isEmpty()) {
            cachedOverviewScore = score;
            cachedOverviewTier = tier;
            // Only non-negative scores get an explicit "+": 0 → "+0", 42 → "+42", -7 → "-7".
            String scoreStr = (score >= 0 ? "+" : "") + score;
            cachedOverviewHeader = "§4Current Standing: " + tier.getFormatting() + "§l" + scoreStr
                    + " §8/ 100 §7(" + tier.getDisplayName().toUpperCase() + ")";
        }
        guiGraphics.drawString(this.font, cachedOverviewHeader,
                left + 18, gaugeY + 6, 0xFF2C1D11, false);

        // 2. Reputation Bar (Retro ledger chart gauge)
        int barX = left + 18;
        // With WIDTH 340, barW is 304, so the bar runs from left+18 to left+322, matching the
        // 18-px text inset on both sides.
        int barY = gaugeY + 20;
        int barW = WIDTH - 36;

        // Bar background frame
        guiGraphics.fill(barX, barY, barX + barW, barY + 8, 0xFF38291A);

        // Tier colour segments
        int segHated = (int) (barW * 0.25);
        int segUntrusted = (int) (barW * 0.45);
        int segNeutral = (int) (barW * 0.55);
        int segTrusted = (int) (barW * 0.75);

        // The (int) casts truncate, so the boundaries are 76, 136 (136.8), 167 (167.2) and 228 px.
        // Under the pin mapping below, these fall at about -50, -10, +10 and +50, matching the
        // tier ranges listed on the Effects tab.
        guiGraphics.fill(barX, barY + 1, barX + segHated, barY + 7, 0xFF8B1E1E); // Dark red
        guiGraphics.fill(barX + segHated, barY + 1, barX + segUntrusted, barY + 7, 0xFFB45309); // Orange
        guiGraphics.fill(barX + segUntrusted, barY + 1, barX + segNeutral, barY + 7, 0xFF6B7280); // Gray
        guiGraphics.fill(barX + segNeutral, barY + 1, barX + segTrusted, barY + 7, 0xFF2563EB); // Blue
        guiGraphics.fill(barX + segTrusted, barY + 1, barX + barW, barY + 7, 0xFF15803D); // Green

        // Render sharp pin needle marker
        int pinX = barX + (int) ((score + 100.0) / 200.0 * barW);
        // The pin maps -100…+100 linearly onto 0…barW, so score 0 gives barX+152. The clamp keeps
        // the 3-px pin (pinX-1 to pinX+2) at the bar's end: +100 would give barX+304 and is pulled
        // back to barX+302. Scores beyond ±100 are pinned to the ends the same way.
        pinX = Math.max(barX, Math.min(barX + barW - 2, pinX));
        guiGraphics.fill(pinX - 1, barY - 2, pinX + 2, barY + 10, 0xFFFFD700); // Golden pin needle

        // Chart legends
        guiGraphics.drawString(this.font, "§8-100 (Hated)", barX, barY + 10, 0xFF555555, false);
        // The legend positions are fixed pixel offsets, not measured text widths, so changing a
        // label may need new offsets.
        guiGraphics.drawString(this.font, "§80 (Neutral)", barX + (barW / 2) - 18, barY + 10, 0xFF555555, false);
        guiGraphics.drawString(this.font, "§8+100 (Hero)", barX + barW - 48, barY + 10, 0xFF555555, false);

        // 3. Faction Living Effects Card
        int descY = top + 104;
        // The card spans top+104 to top+196, ending 10 px above the control row at top + HEIGHT -
        // 24 = top+206.
        guiGraphics.fill(left + 10, descY, left + WIDTH - 10, descY + 92, 0xFFDFCE9F);
        guiGraphics.fill(left + 12, descY + 2, left + WIDTH - 12, descY + 90, 0xFFEFE2C2);

        guiGraphics.drawString(this.font, "§6✦ Local Sentiment & Perks", left + 18, descY + 6,
                0xFF2C1D11, false);
        guiGraphics.fill(left + 18, descY + 16, left + WIDTH - 18, descY + 17, 0xFFBCA776);

        // Only the four named tiers get their own line. Any other tier value shows the
        // standard-pricing text.
        String discountText = switch (tier) {
            case RESPECTED -> "§2✔ 30% Trade Discount (Celebrated Hero)";
            case TRUSTED -> "§2✔ 15% Trade Discount (Trusted Friend)";
            case UNTRUSTED -> "§c✖ 25% Price Inflation (Suspicious outsider)";
            case HATED -> "§4✖ Complete Trade Embargo (Refusal to deal)";
            default -> "§8• Standard Market Pricing (Stranger)";
        };
        guiGraphics.drawString(this.font, discountText, left + 18, descY + 24,
                0xFF000000, false);

        // The golem and villager lines vary only for RESPECTED and HATED. Every other tier shares
        // the neutral wording.
        String golemText = switch (tier) {
            case RESPECTED -> "§2✔ Iron Golems actively defend & bodyguard you";
            case HATED -> "§4✖ Iron Golems are hostile and attack on sight!";
            default -> "§8• Iron Golems remain neutral observers";
        };
        guiGraphics.drawString(this.font, golemText, left + 18, descY + 40,
                0xFF000000, false);

        String villagerText = switch (tier) {
            case RESPECTED -> "§2✔ Villagers cheer and welcome your arrival";
            case HATED -> "§4✖ Villagers flee into homes and shutter doors";
            default -> "§8• Villagers conduct normal routine business";
        };
        guiGraphics.drawString(this.font, villagerText, left + 18, descY + 56,
                0xFF000000, false);

        guiGraphics.drawString(this.font, "§5Tip: Switch tabs above for causes & redemption advice.",
                left + 18, descY + 74, 0xFF555555, false);
    }

    /**
     * All of this tab is fixed text. The score ranges are string literals, not read from
     * StandingTier, so they must be kept in step with the bar boundaries above and with whatever
     * assigns tiers. The 144-px card ends at top+196, like the Overview cards.
     */
    private void renderEffectsTab(GuiGraphics guiGraphics, int left, int top) {
        int cardY = top + 52;
        guiGraphics.fill(left + 10, cardY, left + WIDTH - 10, cardY + 144, 0xFFDFCE9F);
        guiGraphics.fill(left + 12, cardY + 2, left + WIDTH - 12, cardY + 142, 0xFFEFE2C2);

        guiGraphics.drawString(this.font, "§6✦ Village Standing Faction Tiers", left + 18, cardY + 6,
                0xFF2C1D11, false);
        guiGraphics.fill(left + 18, cardY + 16, left + WIDTH - 18, cardY + 17, 0xFFBCA776);

        // Each row takes two text lines (name at y, perks at y+10), so the rows step 22 px apart.
        // Five rows reach cardY+120, inside the 142-px inner card.
        int rowY = cardY + 22;
        renderTierRow(guiGraphics, left + 18, rowY, "Respected (+50 to +100)",
                "§230% Discount, Golem bodyguard protection, cheers");
        renderTierRow(guiGraphics, left + 18, rowY + 22, "Trusted (+10 to +49)",
                "§215% Discount, cheerful greeting murmurs");
        renderTierRow(guiGraphics, left + 18, rowY + 44, "Neutral (-9 to +9)",
                "§8Standard trade pricing, neutral guard posture");
        renderTierRow(guiGraphics, left + 18, rowY + 66, "Untrusted (-49 to -10)",
                "§625% Price markup, suspicious glares, disapprovals");
        renderTierRow(guiGraphics, left + 18, rowY + 88, "Hated (-100 to -50)",
                "§4Trade embargo, villagers flee, Golems kill on sight");
    }

    /**
     * Adds bold to the tier name, while the perk string keeps its own formatting codes.
     */
    private void renderTierRow(GuiGraphics guiGraphics, int x, int y, String tierName, String perks) {
        guiGraphics.drawString(this.font, "§l" + tierName, x, y, 0xFF2C1D11, false);
        guiGraphics.drawString(this.font, perks, x + 6, y + 10, 0xFF444444, false);
    }

    /**
     * The point values shown are fixed literals. This screen does not compute them from any
     * scoring code.
     */
    private void renderCausesTab(GuiGraphics guiGraphics, int left, int top) {
        int cardY = top + 52;
        guiGraphics.fill(left + 10, cardY, left + WIDTH - 10, cardY + 144, 0xFFDFCE9F);
        guiGraphics.fill(left + 12, cardY + 2, left + WIDTH - 12, cardY + 142, 0xFFEFE2C2);

        guiGraphics.drawString(this.font, "§6✦ What Affects Your Standing", left + 18, cardY + 6,
                0xFF2C1D11, false);
        guiGraphics.fill(left + 18, cardY + 16, left + WIDTH - 18, cardY + 17, 0xFFBCA776);

        int y = cardY + 22;
        guiGraphics.drawString(this.font, "§2+1.0 §0per Completed Trade §7(honest commerce)",
                left + 18, y, 0xFF000000, false);
        guiGraphics.drawString(this.font, "§2+2.0 §0per Monster Slain near Villager §7(protection)",
                left + 18, y + 16, 0xFF000000, false);
        guiGraphics.drawString(this.font, "§2+20.0 §0per Cured Zombie Villager §7(humanitarian deed)",
                left + 18, y + 32, 0xFF000000, false);
        guiGraphics.drawString(this.font, "§2+30.0 §0for Defeating a Raid §7(Savior of the Village)",
                left + 18, y + 48, 0xFF000000, false);

        // A rule between the gain lines above and the loss lines below, drawn in the gap left
        // after the fourth gain line.
        guiGraphics.fill(left + 18, y + 63, left + WIDTH - 18, y + 64, 0xFFBCA776);

        guiGraphics.drawString(this.font, "§c-2.0 §0for Striking a Villager §7(minor assault)",
                left + 18, y + 68, 0xFF000000, false);
        guiGraphics.drawString(this.font, "§4-15.0 §0for Slaying a Villager §7(grave murder)",
                left + 18, y + 84, 0xFF000000, false);
        guiGraphics.drawString(this.font, "§4-25.0 §0for Slaying an Iron Golem §7(guard homicide)",
                left + 18, y + 100, 0xFF000000, false);
    }

    private void renderRedemptionTab(GuiGraphics guiGraphics, int left, int top) {
        int cardY = top + 52;
        guiGraphics.fill(left + 10, cardY, left + WIDTH - 10, cardY + 144, 0xFFDFCE9F);
        guiGraphics.fill(left + 12, cardY + 2, left + WIDTH - 12, cardY + 142, 0xFFEFE2C2);

        guiGraphics.drawString(this.font, "§6✦ Redemption Roadmap (Recovering Lost Trust)",
                left + 18, cardY + 6, 0xFF2C1D11, false);
        guiGraphics.fill(left + 18, cardY + 16, left + WIDTH - 18, cardY + 17, 0xFFBCA776);

        int y = cardY + 20;
        guiGraphics.drawString(this.font, "§11. Night Watchman §8— +2 standing per monster kill.",
                left + 18, y, 0xFF000000, false);
        guiGraphics.drawString(this.font, "§7Slay Zombies & Skeletons near village perimeter to raise honor.",
                left + 26, y + 9, 0xFF333333, false);

        guiGraphics.drawString(this.font, "§12. The Humanitarian Cure §8— +20 standing per cure.",
                left + 18, y + 23, 0xFF000000, false);
        guiGraphics.drawString(this.font, "§7Cure zombie villagers with Weakness potion & Golden Apple.",
                left + 26, y + 32, 0xFF333333, false);

        guiGraphics.drawString(this.font, "§13. Natural Time Healing §8— +1 every 5m.",
                left + 18, y + 46, 0xFF000000, false);
        guiGraphics.drawString(this.font, "§7Maintain peace to slowly cool negative standing toward Neutral.",
                left + 26, y + 55, 0xFF333333, false);

        guiGraphics.drawString(this.font, "§64. Divine Absolution §8— Instant Reset to Neutral (0).",
                left + 18, y + 69, 0xFFB45309, false);
        guiGraphics.drawString(this.font, "§7Eat a §6Fruit of Absolution§7 (Master Cleric/Librarian trade: 1 Emerald + 1 Apple)",
                left + 26, y + 78, 0xFF333333, false);
        guiGraphics.drawString(this.font, "§7to completely cleanse all past crimes and restore your honor instantly!",
                left + 26, y + 88, 0xFF333333, false);
    }

    /**
     * Returning false keeps the game running while this screen is open. The standing can therefore
     * change underneath it, and the Overview header cache then rebuilds on the next frame.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
