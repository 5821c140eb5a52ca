// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

/**
 * A slider over a list of options.
 */
public class OptionSlider<T> extends OptionElement<T> {
    private OptionSlider(Builder<T> builder) {
        super(builder);
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    public static class Builder<T> extends OptionElement.Builder<Builder<T>, OptionSlider<T>, T> {
        @Override
        public OptionSlider<T> build() {
            return new OptionSlider<>(this);
        }
    }
}
