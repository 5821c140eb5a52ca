// Stand-in for Minecraft's Window: a plain stand-in for the host game, which no registry here serves.
package com.mojang.blaze3d.platform;

/**
 * A window of one fixed size, 854 by 480 pixels at a GUI scale of 2.
 */
public class Window {
    private final int width = 854;
    private final int height = 480;
    private final int guiScale = 2;

    /**
     * Fixed here, unlike Minecraft's Window, which follows the game window's size.
     */
    public int getGuiScaledWidth() {
        return width / guiScale;
    }

    public int getGuiScaledHeight() {
        return height / guiScale;
    }
}
