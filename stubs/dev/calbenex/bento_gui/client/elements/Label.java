// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_util.Color;

import net.minecraft.network.chat.Component;

/**
 * A line of text.
 */
public class Label extends BentoElement {
    private Component text;

    private Label(Builder builder) {
        super(builder);
        text = builder.text;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A label whose text slides to show what doesn't fit.
     */
    public static Builder ofSliding() {
        return new Builder();
    }

    public Component getText() {
        return text;
    }

    public void setText(Component text) {
        this.text = text;
    }

    /**
     * The colour of the text while enabled; there is no renderer to draw it.
     */
    public void setEnabledColor(Color enabledColor) {
    }

    public static class Builder extends BentoElement.Builder<Builder, Label> {
        public Builder enabledColor(Color enabledColor) {
            return this;
        }

        @Override
        public Label build() {
            return new Label(this);
        }
    }
}
