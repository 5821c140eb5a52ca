/*
 * Checks and corrects config field values. The numeric validators read the field, clamp it to the
 * bounds given by Range or Min and Max (BigRange or BigMin and BigMax for the big types), write
 * the result back and report success. The char and string validators leave the field alone and
 * report whether it matches a Regex annotation. Every public method fits the BiFunction shape of
 * DEFAULT_VALIDATORS, which is keyed by field class, and alwaysValid accepts any field without
 * looking at it.
 */
package dev.calbenex.bento_config.util;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_config.annotations.BigMax;
import dev.calbenex.bento_config.annotations.BigMin;
import dev.calbenex.bento_config.annotations.BigRange;
import dev.calbenex.bento_config.annotations.Max;
import dev.calbenex.bento_config.annotations.Min;
import dev.calbenex.bento_config.annotations.Range;
import dev.calbenex.bento_config.annotations.Regex;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

public final class Validators {

    private Validators() {} // private constructor

    public static final Map<Class<?>, BiFunction<BentoConfig<?>, Field, Boolean>> DEFAULT_VALIDATORS = new HashMap<>();

    // helper methods relating to annotations

    private static long clampInteger(Field field, BentoConfig<?> config) {
        long value = ((Number) ReflectionUtils.get(field, config)).longValue();

        // A Range annotation wins outright: when it is present, any Min or Max on the same field
        // is ignored. Otherwise Min and Max apply one after the other, so with Min 0 and Max 100 a
        // value of 150 becomes 100 and -5 becomes 0.
        if (field.getAnnotation(Range.class) instanceof Range range) {
            value = (long) Math.clamp(value, range.min(), range.max());
        } else {
            if (field.getAnnotation(Min.class) instanceof Min min) value = (long) Math.max(value, min.value());
            if (field.getAnnotation(Max.class) instanceof Max max) value = (long) Math.min(value, max.value());
        }

        return value;
    }

    private static double clampDecimal(Field field, BentoConfig<?> config) {
        // Same precedence as clampInteger, but the value is widened to double, so float fields are
        // clamped in double and narrowed again by forFloat.
        double value = ((Number) ReflectionUtils.get(field, config)).doubleValue();

        if (field.getAnnotation(Range.class) instanceof Range range) {
            value = Math.clamp(value, range.min(), range.max());
        } else {
            if (field.getAnnotation(Min.class) instanceof Min min) value = Math.max(value, min.value());
            if (field.getAnnotation(Max.class) instanceof Max max) value = Math.min(value, max.value());
        }

        return value;
    }

    private static BigInteger clampBigInteger(Field field, BentoConfig<?> config) {
        BigInteger value = (BigInteger) ReflectionUtils.get(field, config);

        if (field.getAnnotation(BigRange.class) instanceof BigRange range) {
            // Bounds are decimal strings parsed on every call. Applying min(max) before max(min)
            // means a range whose min exceeds its max yields the min: value 5 with min "10" and
            // max "3" gives min(5,3)=3, then max(3,10)=10.
            value = value.min(new BigInteger(range.max())).max(new BigInteger(range.min()));
        } else {
            if (field.getAnnotation(BigMin.class) instanceof BigMin min) value = value.max(new BigInteger(min.value()));
            if (field.getAnnotation(BigMax.class) instanceof BigMax max) value = value.min(new BigInteger(max.value()));
        }

        return value;
    }

    private static BigDecimal clampBigDecimal(Field field, BentoConfig<?> config) {
        BigDecimal value = (BigDecimal) ReflectionUtils.get(field, config);

        if (field.getAnnotation(BigRange.class) instanceof BigRange range) {
            value = value.min(new BigDecimal(range.max())).max(new BigDecimal(range.min()));
        } else {
            if (field.getAnnotation(BigMin.class) instanceof BigMin min) value = value.max(new BigDecimal(min.value()));
            if (field.getAnnotation(BigMax.class) instanceof BigMax max) value = value.min(new BigDecimal(max.value()));
        }

        return value;
    }

    private static boolean matchesRegex(Field field, String value) {
        if (field.getAnnotation(Regex.class) instanceof Regex regex) {
            // String.matches needs the whole value to match, so the pattern "[a-z]+" rejects
            // "abc1"; with no Regex annotation every value passes.
            return value.matches(regex.value());
        }

        return true;
    }

    public static boolean alwaysValid(BentoConfig<?> ignoredConfig, Field ignoredField) {
        return true;
    }

    // numbers

    public static boolean forByte(BentoConfig<?> config, Field field) {
        // Clamping happens in long before the cast to byte. Like the other numeric validators,
        // this one corrects the value in place rather than rejecting it, so it returns true
        // whenever it completes.
        ReflectionUtils.set(field, config, (byte) clampInteger(field, config));
        return true;
    }

    public static boolean forShort(BentoConfig<?> config, Field field) {
        ReflectionUtils.set(field, config, (short) clampInteger(field, config));
        return true;
    }

    public static boolean forInteger(BentoConfig<?> config, Field field) {
        ReflectionUtils.set(field, config, (int) clampInteger(field, config));
        return true;
    }

    public static boolean forLong(BentoConfig<?> config, Field field) {
        ReflectionUtils.set(field, config, clampInteger(field, config));
        return true;
    }

    public static boolean forFloat(BentoConfig<?> config, Field field) {
        ReflectionUtils.set(field, config, (float) clampDecimal(field, config));
        return true;
    }

    public static boolean forDouble(BentoConfig<?> config, Field field) {
        ReflectionUtils.set(field, config, clampDecimal(field, config));
        return true;
    }

    public static boolean forBigInteger(BentoConfig<?> config, Field field) {
        ReflectionUtils.set(field, config, clampBigInteger(field, config));
        return true;
    }

    public static boolean forBigDecimal(BentoConfig<?> config, Field field) {
        ReflectionUtils.set(field, config, clampBigDecimal(field, config));
        return true;
    }

    // characters and strings

    public static boolean forChar(BentoConfig<?> config, Field field) {
        // The char is turned into a one-character string, so a Regex pattern is tested against
        // that single character.
        return matchesRegex(field, String.valueOf((char) ReflectionUtils.get(field, config)));
    }

    public static boolean forString(BentoConfig<?> config, Field field) {
        return matchesRegex(field, (String) ReflectionUtils.get(field, config));
    }
}
