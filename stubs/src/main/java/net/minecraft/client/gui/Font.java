// Stand-in for the game's font (the real one ships with the game): a small AWT font, with the
// section-sign colour and style codes taking no room.
package net.minecraft.client.gui;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Font {
    public final int lineHeight = 9;
    final java.awt.Font plain = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    final java.awt.Font bold = plain.deriveFont(java.awt.Font.BOLD);
    private final Graphics2D measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    public int width(String text) {
        int width = 0;
        boolean isBold = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                char code = Character.toLowerCase(text.charAt(++i));
                isBold = code == 'l' || (isBold && !(code <= 'f' && Character.digit(code, 16) >= 0) && code != 'r');
                continue;
            }
            width += measure.getFontMetrics(isBold ? bold : plain).charWidth(c);
        }
        return width;
    }
}
