// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.util.RenderOperations;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of Panel and ScrollPanel: holds its children in order and, unless told otherwise,
 * renders them.
 */
public abstract class ParentElement extends BentoElement {
    private final List<BentoElement> children = new ArrayList<>();

    protected ParentElement(BentoElement.Builder<?, ? extends ParentElement> builder) {
        super(builder, RenderOperations.CHILD_RENDER);
    }

    public void addChild(BentoElement child) {
        children.add(child);
    }

    public List<BentoElement> getChildren() {
        return children;
    }
}
