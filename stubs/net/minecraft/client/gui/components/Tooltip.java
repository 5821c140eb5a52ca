// Stand-in for Minecraft's Tooltip: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component message) {
    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }
}
