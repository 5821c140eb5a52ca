// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

import java.util.function.Consumer;

/**
 * Runs its handler when pressed while enabled.
 */
public class Button extends BentoElement {
    private Button(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnPress(Consumer<Button> onPress) {
        handler = () -> onPress.accept(this);
    }

    /**
     * The player's press.
     */
    public void press() {
        if (enabled) handler.run();
    }

    public static class Builder extends BentoElement.Builder<Builder, Button> {
        @Override
        public Button build() {
            return new Button(this);
        }
    }
}
