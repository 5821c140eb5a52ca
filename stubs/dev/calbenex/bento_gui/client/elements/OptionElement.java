// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * The base of CycleButton and OptionSlider: one option of a list is selected.
 */
public abstract class OptionElement<T> extends BentoElement implements ValueElement<T> {
    protected final List<T> values;
    protected int index;

    protected OptionElement(Builder<?, ? extends OptionElement<T>, T> builder) {
        super(builder);
        values = builder.values;
        index = builder.index;
    }

    @Override
    public T getValue() {
        return values.get(index);
    }

    /**
     * Selects the option of this value.
     */
    @Override
    public void setValue(T value) {
        index = values.indexOf(value);
        handler.run();
    }

    public abstract static class Builder<B extends Builder<B, E, T>, E extends OptionElement<T>, T> extends BentoElement.Builder<B, E> {
        private final List<T> values = new ArrayList<>();
        private int index;

        /**
         * An option, shown as its text.
         */
        public B addOption(Component text, T value) {
            values.add(value);
            return self();
        }

        /**
         * The option selected at first.
         */
        public B index(int index) {
            this.index = index;
            return self();
        }
    }
}
