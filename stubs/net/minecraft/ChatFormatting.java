// Stand-in for Minecraft's ChatFormatting: a plain stand-in for the host game, which no registry here serves.
package net.minecraft;

/**
 * The chat colours that the mod uses, each with its RGB colour.
 */
public enum ChatFormatting {
    GRAY(0xAAAAAA),
    GREEN(0x55FF55),
    RED(0xFF5555),
    WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public Integer getColor() {
        // Never null here. Minecraft gives null for non-colour codes.
        return color;
    }
}
