/*
 * Repeatable marker annotation for classes, and from Kotlin also properties, kept only in source,
 * so it is gone from compiled classes and from reflection. Container is the holder type Java's
 * @Repeatable requires: several TypeMarker uses on one element are gathered into its value array.
 * Container uses the same retention and targets as TypeMarker, which keeps the pair valid.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.jvm.internal.RepeatableContainer;

@Repeatable(TypeMarker.Container.class)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
@Documented
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.PROPERTY})
public @interface TypeMarker {

    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE)
    @Documented
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.PROPERTY})
    @RepeatableContainer
    public @interface Container {
        // Holds the repeated TypeMarker annotations in the order they were written.
        TypeMarker[] value();
    }
}
