// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.FlowAxis;
import dev.calbenex.bento_gui.client.util.RenderOperations;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

/**
 * The base of every element: its name, its flags, its handlers and its render operations.
 */
public abstract class BentoElement implements Renderable {
    private final String name;
    private final List<RenderOperations.Operation> renderOperations;
    private final Consumer<BentoElement> onFocusChanged;
    private final Consumer<BentoElement> onHoverChanged;

    /**
     * The builder's onChange or onPress handler, given this element.
     */
    protected Runnable handler;
    protected boolean enabled = true;
    private boolean active = true;
    private boolean focused;
    private boolean hovered;

    // Set by a layout, which there is none of without a renderer.
    private int x;
    private int y;
    private int localY;
    private int width;
    private int height;

    @SuppressWarnings("unchecked")
    protected <E extends BentoElement> BentoElement(Builder<?, E> builder, RenderOperations.Operation... defaultOperations) {
        name = builder.name;
        renderOperations = builder.renderOperations != null ? builder.renderOperations : List.of(defaultOperations);
        onFocusChanged = builder.onFocusChanged;
        onHoverChanged = builder.onHoverChanged;
        handler = () -> {
            if (builder.handler != null) builder.handler.accept((E) this);
        };
    }

    public String getName() {
        return name;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * The position within the parent's content.
     */
    public int getLocalY() {
        return localY;
    }

    public int getRight() {
        return x + width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * An inactive element is hidden: it is not rendered.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isHovered() {
        return hovered;
    }

    /**
     * The keyboard's focus, or a click, coming to or leaving this element.
     */
    public void setFocused(boolean focused) {
        if (this.focused == focused) return;
        this.focused = focused;
        if (onFocusChanged != null) onFocusChanged.accept(this);
    }

    /**
     * The mouse coming over or leaving this element.
     */
    public void setHovered(boolean hovered) {
        if (this.hovered == hovered) return;
        this.hovered = hovered;
        if (onHoverChanged != null) onHoverChanged.accept(this);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (!active) return;
        for (RenderOperations.Operation operation : renderOperations) {
            operation.render(this, new RenderOperations.Context(graphics, delta));
        }
    }

    /**
     * Keeps what the element uses; the settings that only lay out or draw are accepted and change
     * nothing.
     */
    public abstract static class Builder<B extends Builder<B, E>, E extends BentoElement> {
        protected Component text = Component.empty();
        private String name = "";
        private List<RenderOperations.Operation> renderOperations;
        private Consumer<BentoElement> onFocusChanged;
        private Consumer<BentoElement> onHoverChanged;
        private Consumer<E> handler;

        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }

        public B name(String name) {
            this.name = name;
            return self();
        }

        public B text(Component text) {
            this.text = text;
            return self();
        }

        public B renderOperations(RenderOperations.Operation... operations) {
            this.renderOperations = List.of(operations);
            return self();
        }

        public B onFocusChanged(Consumer<BentoElement> onFocusChanged) {
            this.onFocusChanged = onFocusChanged;
            return self();
        }

        public B onHoverChanged(Consumer<BentoElement> onHoverChanged) {
            this.onHoverChanged = onHoverChanged;
            return self();
        }

        public B onChange(Consumer<E> onChange) {
            this.handler = onChange;
            return self();
        }

        public B onPress(Consumer<E> onPress) {
            this.handler = onPress;
            return self();
        }

        // layout and drawing

        public B dimensions(boolean fillWidth, int height) { return self(); }
        public B dimensions(boolean fillWidth, boolean fillHeight) { return self(); }
        public B dimensions(int width, int height) { return self(); }
        public B width(boolean fill) { return self(); }
        public B width(int width) { return self(); }
        public B maxWidth(int maxWidth) { return self(); }
        public B padding(int horizontal, int vertical) { return self(); }
        public B spacing(int spacing) { return self(); }
        public B alignLeft() { return self(); }
        public B alignCenter() { return self(); }
        public B alignMiddle() { return self(); }
        public B flowAxis(FlowAxis flowAxis) { return self(); }
        public B tooltip(Tooltip tooltip) { return self(); }
        public B tooltipDelay(Duration delay) { return self(); }

        public abstract E build();
    }
}
