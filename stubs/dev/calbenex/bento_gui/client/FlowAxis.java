// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client;

/**
 * The direction in which a panel lays out its children.
 */
public enum FlowAxis {
    HORIZONTAL
}
