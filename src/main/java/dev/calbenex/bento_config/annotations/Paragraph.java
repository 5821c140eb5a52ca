/*
 * Its value completes the key config.<modId>.paragraph.<value>, whose text the config screen shows
 * at full width, sized to its content height.
 */
package dev.calbenex.bento_config.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Adds a paragraph before the field
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Paragraph {
    String value();
}
