/*
 * An annotation with the same elements as kotlin.Metadata; runtime retention keeps it readable by
 * reflection, and it applies only to types.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Kotlin class header these classes were compiled with, kept as plain data on Java classes (kotlin.Metadata
 * itself would make kotlinc read them as Kotlin classes).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface KotlinMetadata {
    /**
     * Each element falls back to the default given here when a class leaves it out.
     */
    int k() default 1;

    int[] mv() default {};

    String[] d1() default {};

    String[] d2() default {};

    int xi() default 0;
}
