// Stand-in for Minecraft's StringWidget: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * A line of text, as wide and as high as the font makes it.
 */
public class StringWidget extends AbstractWidget {
    public StringWidget(Component message, Font font) {
        super(0, 0, font.width(message), font.lineHeight, message);
    }
}
