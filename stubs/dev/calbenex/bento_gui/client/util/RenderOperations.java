// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.util;

import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.ParentElement;

import net.minecraft.client.gui.GuiGraphics;

/**
 * The steps that rendering an element runs, in order.
 */
public final class RenderOperations {
    private RenderOperations() {}

    public static final Operation CHILD_RENDER = (self, render) -> {
        for (BentoElement child : ((ParentElement) self).getChildren()) {
            child.render(render.context(), 0, 0, render.delta());
        }
    };

    // These draw, and there is no renderer.
    public static final Operation SCROLL_RENDER = (self, render) -> {};
    public static final Operation BUTTON_RENDER = (self, render) -> {};
    public static final Operation CHECKBOX_VALUE_RENDER = (self, render) -> {};

    @FunctionalInterface
    public interface Operation {
        void render(BentoElement self, Context render);
    }

    /**
     * The frame's graphics and the time since the last frame.
     */
    public record Context(GuiGraphics context, float delta) {
    }
}
