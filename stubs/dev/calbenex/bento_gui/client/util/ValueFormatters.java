// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.util;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

/**
 * How a value element shows its value.
 */
public final class ValueFormatters {
    private ValueFormatters() {}

    public static final Function<Boolean, Component> BOOLEAN_ENABLED_DISABLED = value -> Component.literal(value ? "Enabled" : "Disabled");
}
