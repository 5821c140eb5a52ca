// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

import net.minecraft.network.chat.Component;

/**
 * Wrapped text that scrolls.
 */
public class Paragraph extends BentoElement {
    private Component text;

    private Paragraph(Builder builder) {
        super(builder);
        text = builder.text;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getText() {
        return text;
    }

    public void setText(Component text) {
        this.text = text;
    }

    /**
     * Without a renderer there are no lines to scroll through.
     */
    public void setScroll(double scroll, boolean immediate) {
    }

    public static class Builder extends BentoElement.Builder<Builder, Paragraph> {
        public Builder fitToContentHeight() {
            return this;
        }

        @Override
        public Paragraph build() {
            return new Paragraph(this);
        }
    }
}
