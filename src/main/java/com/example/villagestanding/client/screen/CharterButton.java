/*
 * Draws a flat button: a one-pixel frame coloured by hover, a face coloured by selection and then
 * hover, and a centred label, while click handling stays with the inherited Button.
 */
package com.example.villagestanding.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Parchment-style button of the status screen. A selected tab is drawn as dark red with gold text,
 * the others as aged paper with brown text.
 */
public class CharterButton extends Button {

    private boolean selected = false;

    public CharterButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        int border = isHovered() ? 0xFFC8963E : 0xFF4D361F;
        // Selection outranks hover for the face and the text, so a selected tab shows hovering
        // only in its frame.
        int face = selected ? 0xFF5C1A1B : (isHovered() ? 0xFFF3E7C9 : 0xFFDFCE9F);
        int text = selected ? 0xFFFFD700 : 0xFF2C1D11;

        guiGraphics.fill(x, y, x + width, y + height, border);
        guiGraphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, face);
        // (height - 8) / 2 centres an 8-pixel line, so a 20-pixel button puts the text 6 pixels
        // below its top.
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, getMessage(), x + width / 2,
                y + (height - 8) / 2, text);
    }
}
