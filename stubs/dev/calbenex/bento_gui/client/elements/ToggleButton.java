// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

/**
 * A button that flips its value when pressed.
 */
public class ToggleButton extends BentoElement implements ValueElement<Boolean> {
    private boolean value;

    private ToggleButton(Builder builder) {
        super(builder);
        value = builder.value;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public void setValue(Boolean value) {
        this.value = value;
        handler.run();
    }

    /**
     * The player's press.
     */
    public void press() {
        setValue(!value);
    }

    public static class Builder extends BentoElement.Builder<Builder, ToggleButton> {
        private boolean value;

        public Builder value(Boolean value) {
            this.value = value;
            return this;
        }

        public Builder valueFormatter(Function<Boolean, Component> valueFormatter) {
            return this;
        }

        @Override
        public ToggleButton build() {
            return new ToggleButton(this);
        }
    }
}
