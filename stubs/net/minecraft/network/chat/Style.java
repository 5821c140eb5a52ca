// Stand-in for Minecraft's Style: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.network.chat;

public record Style(boolean bold, boolean italic) {
    public static final Style EMPTY = new Style(false, false);

    /**
     * Null throws here. Minecraft's Style reads it as unset.
     */
    public Style withBold(Boolean bold) {
        return new Style(bold, italic);
    }

    public Style withItalic(Boolean italic) {
        return new Style(bold, italic);
    }
}
