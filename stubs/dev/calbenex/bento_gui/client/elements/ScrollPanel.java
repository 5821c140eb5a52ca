// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

/**
 * A panel whose content scrolls.
 */
public class ScrollPanel extends ParentElement {
    private static final int SCROLLER_WIDTH = 6;

    private double scroll;

    private ScrollPanel(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public double getScroll() {
        return scroll;
    }

    /**
     * Without a renderer there is no animation, so the scroll is reached at once either way.
     */
    public void setScroll(double scroll, boolean immediate) {
        this.scroll = scroll;
    }

    public double getSmoothScroll() {
        return scroll;
    }

    public int getScrollerWidth() {
        return SCROLLER_WIDTH;
    }

    /**
     * Lays the children out now; there is no layout without a renderer.
     */
    public void reflowNow() {
    }

    public static class Builder extends BentoElement.Builder<Builder, ScrollPanel> {
        @Override
        public ScrollPanel build() {
            return new ScrollPanel(this);
        }
    }
}
