// Stand-in for the util library that this code imports as dev.calbenex.bento_util, which no
// registry here serves: a small replacement written from how this code calls it.
package dev.calbenex.bento_util;

import net.minecraft.ChatFormatting;

/**
 * An ARGB colour, equal by value.
 */
public record Color(int argb) {
    /**
     * A grey of the given brightness and alpha, each 0 to 255.
     */
    public Color(int grey, int alpha) {
        this(alpha << 24 | grey << 16 | grey << 8 | grey);
    }

    public static Color ofFormatting(ChatFormatting formatting) {
        return new Color(0xFF000000 | formatting.getColor());
    }

    /**
     * Reads "#RRGGBB" (opaque) or "#AARRGGBB"; anything else throws.
     */
    public static Color parseHexCode(String code) {
        if (!code.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
            throw new IllegalArgumentException("Malformed hex colour code: " + code);
        }
        int value = Integer.parseUnsignedInt(code.substring(1), 16);
        return new Color(code.length() == 7 ? 0xFF000000 | value : value);
    }

    /**
     * "#AARRGGBB" with the alpha, "#RRGGBB" without it.
     */
    public String asHexCode(boolean alpha) {
        return alpha ? String.format("#%08X", argb) : String.format("#%06X", argb & 0xFFFFFF);
    }
}
