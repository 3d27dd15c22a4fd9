/*
 * Kotlin property reference that takes two arguments, a receiver and a property value. Its get
 * forwards both to the reflected getter, and the constructors hand owner, name and signature to
 * PropertyReference2.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.PropertyReference2;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class BoundPropertyReference extends PropertyReference2 {
    @SinceKotlin(version = "1.4")
    public BoundPropertyReference(Class<?> owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    public BoundPropertyReference(KDeclarationContainer container, String name, String signature) {
        // The flag is 1 when the container is not a KClass and 0 when it is. The cast requires a
        // class-based container.
        super(((ClassBasedDeclarationContainer) container).getJClass(), name, signature, !(container instanceof KClass) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver, Object property) {
        return getGetter().call(receiver, property);
    }
}
