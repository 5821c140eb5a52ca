package dev.calbenex.bento_config.util;

import java.lang.reflect.Field;

/**
 * Field access by reflection. The field must already be accessible; a failure is rethrown
 * unchecked.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {} // private constructor

    /**
     * The field must already be accessible; the access error is wrapped unchecked.
     */
    public static Object get(Field field, Object instance) {
        try {
            return field.get(instance);
        } catch (IllegalAccessException e) {
            // Wrapped so callers need no throws clause for a checked exception.
            throw new IllegalStateException(e);
        }
    }

    public static void set(Field field, Object instance, Object value) {
        try {
            field.set(instance, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
