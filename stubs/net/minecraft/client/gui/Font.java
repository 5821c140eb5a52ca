// Stand-in for Minecraft's Font: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/**
 * A monospaced font: each character is 6 pixels wide.
 */
public class Font {
    public final int lineHeight = 9;

    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
