// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;
import dev.calbenex.bento_util.Color;
import dev.calbenex.bento_util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Text that the player types, read as a value of its type: null where the text isn't one.
 */
public class TextField<T> extends BentoElement implements ValueElement<T> {
    private final Function<String, T> parser;
    private final Function<T, String> formatter;
    private final Predicate<String> validationPredicate;
    private String text;

    private TextField(Builder<?, T> builder) {
        super(builder);
        parser = builder.parser;
        formatter = builder.formatter;
        validationPredicate = builder.validationPredicate;
        text = builder.text;
    }

    public String getText() {
        return text;
    }

    /**
     * The player's typing: the text becomes this.
     */
    public void setText(String text) {
        this.text = text;
        handler.run();
    }

    @Override
    public T getValue() {
        return parser.apply(text);
    }

    /**
     * Sets the text that the value is written as.
     */
    @Override
    public void setValue(T value) {
        setText(formatter.apply(value));
    }

    /**
     * The validation predicate's answer where one is set, else whether the text parses.
     */
    public boolean isValidText() {
        return validationPredicate != null ? validationPredicate.test(text) : getValue() != null;
    }

    public static OfType<String> ofString() {
        return new OfType<>(text -> text, value -> value);
    }

    public static OfType<Byte> ofByte() {
        return new OfType<>(Utils::tryParseByte, String::valueOf);
    }

    public static OfType<Short> ofShort() {
        return new OfType<>(Utils::tryParseShort, String::valueOf);
    }

    public static OfType<Integer> ofInteger() {
        return new OfType<>(Ints::tryParse, String::valueOf);
    }

    public static OfType<Long> ofLong() {
        return new OfType<>(Longs::tryParse, String::valueOf);
    }

    public static OfType<Float> ofFloat() {
        return new OfType<>(Floats::tryParse, String::valueOf);
    }

    public static OfType<Double> ofDouble() {
        return new OfType<>(Doubles::tryParse, String::valueOf);
    }

    public static OfType<BigInteger> ofBigInteger() {
        return new OfType<>(Utils::tryParseBigInteger, String::valueOf);
    }

    public static OfType<BigDecimal> ofBigDecimal() {
        return new OfType<>(Utils::tryParseBigDecimal, String::valueOf);
    }

    public static OfType<Character> ofChar() {
        return new OfType<>(text -> text.length() == 1 ? text.charAt(0) : null, String::valueOf);
    }

    /**
     * "#RRGGBB"
     */
    public static OfType<Color> ofColor() {
        return new OfType<>(text -> text.length() == 7 ? orNull(text, Color::parseHexCode) : null, color -> color.asHexCode(false));
    }

    /**
     * "#AARRGGBB"
     */
    public static OfType<Color> ofAlphaColor() {
        return new OfType<>(text -> text.length() == 9 ? orNull(text, Color::parseHexCode) : null, color -> color.asHexCode(true));
    }

    public static OfType<Identifier> ofIdentifier() {
        return new OfType<>(text -> orNull(text, Identifier::parse), Identifier::toString);
    }

    public static OfType<Item> ofItem() {
        return ofRegistry(BuiltInRegistries.ITEM, Utils::stringify);
    }

    public static OfType<Block> ofBlock() {
        return ofRegistry(BuiltInRegistries.BLOCK, Utils::stringify);
    }

    public static OfType<EntityType<?>> ofEntity() {
        return ofRegistry(BuiltInRegistries.ENTITY_TYPE, Utils::stringify);
    }

    // Vectors are read in the form that Utils.stringify writes: "x, y, z".

    public static OfType<BlockPos> ofBlockPos() {
        return new OfType<>(text -> components(text, 3, Ints::tryParse) instanceof List<Integer> c ? new BlockPos(c.get(0), c.get(1), c.get(2)) : null, Utils::stringify);
    }

    public static OfType<ChunkPos> ofChunkPos() {
        return new OfType<>(text -> components(text, 2, Ints::tryParse) instanceof List<Integer> c ? new ChunkPos(c.get(0), c.get(1)) : null, Utils::stringify);
    }

    public static OfType<Vec3> ofVec3d() {
        return new OfType<>(text -> components(text, 3, Doubles::tryParse) instanceof List<Double> c ? new Vec3(c.get(0), c.get(1), c.get(2)) : null, Utils::stringify);
    }

    public static OfType<Vec3i> ofVec3i() {
        return new OfType<>(text -> components(text, 3, Ints::tryParse) instanceof List<Integer> c ? new Vec3i(c.get(0), c.get(1), c.get(2)) : null, Utils::stringify);
    }

    public static OfType<Vec2> ofVec2f() {
        return new OfType<>(text -> components(text, 2, Floats::tryParse) instanceof List<Float> c ? new Vec2(c.get(0), c.get(1)) : null, Utils::stringify);
    }

    /**
     * Only the ids that the registry holds; the registry's default entry is not a fallback here.
     */
    private static <V> OfType<V> ofRegistry(DefaultedRegistry<V> registry, Function<V, String> formatter) {
        return new OfType<>(text -> orNull(text, Identifier::parse) instanceof Identifier id && registry.containsKey(id) ? registry.getValue(id) : null, formatter);
    }

    private static <V> V orNull(String text, Function<String, V> parser) {
        try {
            return parser.apply(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The comma-separated components, or null unless there are exactly that many and each parses.
     */
    private static <N> List<N> components(String text, int count, Function<String, N> parser) {
        String[] parts = text.split(",", -1);
        if (parts.length != count) return null;
        List<N> values = new ArrayList<>();
        for (String part : parts) {
            N value = parser.apply(part.strip());
            if (value == null) return null;
            values.add(value);
        }
        return values;
    }

    public static class Builder<B extends Builder<B, T>, T> extends BentoElement.Builder<B, TextField<T>> {
        private final Function<String, T> parser;
        private final Function<T, String> formatter;
        private Predicate<String> validationPredicate;
        private String text = "";

        protected Builder(Function<String, T> parser, Function<T, String> formatter) {
            this.parser = parser;
            this.formatter = formatter;
        }

        public B text(String text) {
            this.text = text;
            return self();
        }

        public B placeholder(Component placeholder) {
            return self();
        }

        public B validationPredicate(Predicate<String> validationPredicate) {
            this.validationPredicate = validationPredicate;
            return self();
        }

        @Override
        public TextField<T> build() {
            return new TextField<>(this);
        }
    }

    /**
     * The builder that each of the of… methods gives.
     */
    public static final class OfType<T> extends Builder<OfType<T>, T> {
        private OfType(Function<String, T> parser, Function<T, String> formatter) {
            super(parser, formatter);
        }
    }
}
