// Stand-in for Minecraft's Component: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/**
 * A styled text: a literal, or a translation key whose text is its translation, or the key where
 * there is none.
 */
public class Component {
    private final String text;
    private final boolean translatable;
    private Style style = Style.EMPTY;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component empty() {
        return literal("");
    }

    public Component copy() {
        return new Component(text, translatable).setStyle(style);
    }

    public Component setStyle(Style style) {
        this.style = style;
        return this;
    }

    public Style getStyle() {
        return style;
    }

    public String getString() {
        return translatable ? Language.getInstance().getOrDefault(text) : text;
    }
}
