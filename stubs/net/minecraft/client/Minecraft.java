// Stand-in for Minecraft's Minecraft client: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

/**
 * The game client: one window and the screen shown in it.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public Screen screen;

    private final Window window = new Window();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    /**
     * Shows the screen, or none for null, after clearing its widgets and running its init.
     */
    public void setScreen(Screen screen) {
        // Null leaves no screen, unlike Minecraft, which opens the title screen when no world is
        // loaded.
        this.screen = screen;
        if (screen != null) screen.init(this);
    }
}
