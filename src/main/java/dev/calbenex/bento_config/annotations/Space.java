/*
 * Its value is the height of an empty panel the config screen places before the field, and it is
 * 10 when no argument is given.
 */
package dev.calbenex.bento_config.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Adds some space before the field
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Space {
    int value() default 10;
}
