// Stand-in for the game's HUD layer stack (the real one ships with the game), drawn bottom to top.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;

public class LayeredDraw {
    public interface Layer {
        void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
    }

    private final List<ResourceLocation> ids = new ArrayList<>();
    private final List<Layer> layers = new ArrayList<>();

    /** The game's own crosshair: a small white cross in the middle. */
    public static LayeredDraw vanilla() {
        // Only the crosshair is present, so addAbove can name no other vanilla layer here; the
        // game's HUD has many more, such as the hotbar.
        LayeredDraw draw = new LayeredDraw();
        draw.add(ResourceLocation.withDefaultNamespace("crosshair"), (g, d) -> {
            int cx = g.guiWidth() / 2;
            int cy = g.guiHeight() / 2;
            g.fill(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
            g.fill(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
        });
        return draw;
    }

    public void add(ResourceLocation id, Layer layer) {
        ids.add(id);
        layers.add(layer);
    }

    public void addAbove(ResourceLocation other, ResourceLocation id, Layer layer) {
        int index = ids.indexOf(other);
        if (index < 0) throw new IllegalArgumentException("No GUI layer " + other);
        ids.add(index + 1, id);
        layers.add(index + 1, layer);
    }

    public List<ResourceLocation> getIds() {
        return ids;
    }

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        for (Layer layer : layers) layer.render(guiGraphics, deltaTracker);
    }
}
