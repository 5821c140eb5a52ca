// Stand-in for Minecraft's GuiGraphics: a plain stand-in for the host game, which no registry here serves. There is no
// renderer, so it draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class GuiGraphics {
    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void blit(RenderPipelines.Pipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }
}
