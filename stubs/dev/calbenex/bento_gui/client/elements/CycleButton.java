// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

/**
 * A button that moves to the next option when pressed, wrapping after the last.
 */
public class CycleButton<T> extends OptionElement<T> {
    private CycleButton(Builder<T> builder) {
        super(builder);
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    /**
     * The player's press.
     */
    public void press() {
        setValue(values.get((index + 1) % values.size()));
    }

    public static class Builder<T> extends OptionElement.Builder<Builder<T>, CycleButton<T>, T> {
        @Override
        public CycleButton<T> build() {
            return new CycleButton<>(this);
        }
    }
}
