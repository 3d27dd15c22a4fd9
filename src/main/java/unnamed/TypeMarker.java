package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Repeatable, so several markers may sit on one class. SOURCE retention means the compiler drops
 * them, and reflection never sees them.
 */
@Repeatable(TypeMarker.Container.class)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
@Documented
@MetaRetention(MetaRetentionPolicy.SOURCE)
@MetaTarget(allowedTargets = {MetaElementType.CLASS, MetaElementType.PROPERTY})
public @interface TypeMarker {

    // Java requires this container to keep at least as long as TypeMarker and to target no kinds
    // that TypeMarker lacks.
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE)
    @MetaRetention(MetaRetentionPolicy.SOURCE)
    @MetaTarget(allowedTargets = {MetaElementType.CLASS, MetaElementType.PROPERTY})
    @ContainerAnnotation
    public @interface Container {
        TypeMarker[] value();
    }
}
