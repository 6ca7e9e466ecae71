// Stand-in for the game's 2D drawing context (the real one ships with the game): fills and text
// painted onto an image with AWT, honouring section-sign colour and bold codes.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D g;

    public GuiGraphics(BufferedImage image) {
        this.image = image;
        this.g = image.createGraphics();
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int drawString(Font font, String text, int x, int y, int argb, boolean shadow) {
        if (shadow) draw(font, text, x + 1, y + 1, argb, true);
        return draw(font, text, x, y, argb, false);
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int argb) {
        String s = text.getString();
        drawString(font, s, centerX - font.width(s) / 2, y, argb, true);
    }

    private int draw(Font font, String text, int x, int y, int argb, boolean shadow) {
        // Only alpha 0 is treated as opaque here; the game also treats alpha 1 to 3 as opaque.
        int alpha = (argb >>> 24) == 0 ? 0xFF : argb >>> 24;
        int rgb = argb & 0xFFFFFF;
        boolean bold = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                ChatFormatting f = ChatFormatting.getByCode(text.charAt(++i));
                if (f == ChatFormatting.BOLD) bold = true;
                else if (f != null && f.getColor() != null) {
                    rgb = f.getColor();
                    bold = false;
                } else if (f == ChatFormatting.RESET) {
                    rgb = argb & 0xFFFFFF;
                    bold = false;
                }
                continue;
            }
            int shown = shadow ? (rgb & 0xFCFCFC) >> 2 : rgb;
            g.setColor(new Color((alpha << 24) | shown, true));
            g.setFont(bold ? font.bold : font.plain);
            g.drawString(String.valueOf(c), x, y + 7);
            x += g.getFontMetrics().charWidth(c);
        }
        return x;
    }
}
