// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

import com.mojang.blaze3d.platform.Window;

/**
 * A panel of elements.
 */
public class Panel extends ParentElement {
    private Panel(Builder builder) {
        super(builder);
    }

    /**
     * The panel that fills the window.
     */
    public static Builder ofRoot(Window window) {
        return new Builder();
    }

    public static Builder ofMenu() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends BentoElement.Builder<Builder, Panel> {
        @Override
        public Panel build() {
            return new Panel(this);
        }
    }
}
