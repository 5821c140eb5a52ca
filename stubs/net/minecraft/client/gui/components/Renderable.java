// Stand-in for Minecraft's Renderable: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void render(GuiGraphics graphics, int mouseX, int mouseY, float delta);
}
