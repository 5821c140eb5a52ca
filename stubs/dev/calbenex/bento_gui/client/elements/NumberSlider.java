// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.function.Function;

/**
 * A number held within its range, 0 to 1 unless set.
 */
public class NumberSlider<T extends Number> extends BentoElement implements ValueElement<T> {
    private final Function<BigDecimal, T> narrow;
    private final BigDecimal min;
    private final BigDecimal max;
    private T value;

    private NumberSlider(Builder<T> builder) {
        super(builder);
        narrow = builder.narrow;
        min = builder.min;
        max = builder.max;
        value = clamp(builder.value);
    }

    public static Builder<Byte> ofByte() {
        return new Builder<>(BigDecimal::byteValue);
    }

    public static Builder<Short> ofShort() {
        return new Builder<>(BigDecimal::shortValue);
    }

    public static Builder<Integer> ofInteger() {
        return new Builder<>(BigDecimal::intValue);
    }

    public static Builder<Long> ofLong() {
        return new Builder<>(BigDecimal::longValue);
    }

    public static Builder<Float> ofFloat() {
        return new Builder<>(BigDecimal::floatValue);
    }

    public static Builder<Double> ofDouble() {
        return new Builder<>(BigDecimal::doubleValue);
    }

    public static Builder<BigInteger> ofBigInteger() {
        return new Builder<>(BigDecimal::toBigInteger);
    }

    public static Builder<BigDecimal> ofBigDecimal() {
        return new Builder<>(number -> number);
    }

    @Override
    public T getValue() {
        return value;
    }

    /**
     * The player's sliding: the value is clamped into the range.
     */
    @Override
    public void setValue(T value) {
        this.value = clamp(value);
        handler.run();
    }

    private T clamp(T value) {
        return narrow.apply(toBigDecimal(value).max(min).min(max));
    }

    private static BigDecimal toBigDecimal(Number number) {
        return new BigDecimal(number.toString());
    }

    public static class Builder<T extends Number> extends BentoElement.Builder<Builder<T>, NumberSlider<T>> {
        private final Function<BigDecimal, T> narrow;
        private BigDecimal min = BigDecimal.ZERO;
        private BigDecimal max = BigDecimal.ONE;
        private T value;

        private Builder(Function<BigDecimal, T> narrow) {
            this.narrow = narrow;
        }

        public Builder<T> value(T value) {
            this.value = value;
            return this;
        }

        public Builder<T> range(T min, T max) {
            this.min = toBigDecimal(min);
            this.max = toBigDecimal(max);
            return this;
        }

        /**
         * From 0 to 1.
         */
        public Builder<T> percent() {
            return range(narrow.apply(BigDecimal.ZERO), narrow.apply(BigDecimal.ONE));
        }

        @Override
        public NumberSlider<T> build() {
            return new NumberSlider<>(this);
        }
    }
}
