// Stand-in for Minecraft's Screen: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a title and the widgets that its init adds.
 */
public abstract class Screen implements Renderable {
    private final Component title;
    private final List<Renderable> renderables = new ArrayList<>();

    protected Minecraft minecraft;
    protected Font font;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public List<Renderable> children() {
        return renderables;
    }

    /**
     * Run by Minecraft.setScreen: the widgets are cleared and added again.
     */
    public final void init(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        renderables.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        for (Renderable renderable : renderables) {
            renderable.render(graphics, mouseX, mouseY, delta);
        }
    }

    /**
     * Escape: back to no screen.
     */
    public void onClose() {
        minecraft.setScreen(null);
    }
}
