package unnamed;

public class BoundPropertyReference extends PropertyReferenceBase {
    @SinceVersion(version = "1.4")
    public BoundPropertyReference(Class<?> owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    public BoundPropertyReference(DeclarationContainer container, String name, String signature) {
        // Flags are 0 for a ClassDeclaration and 1 otherwise; the container must be a
        // ClassBasedContainer.
        super(((ClassBasedContainer) container).getJavaClass(), name, signature, !(container instanceof ClassDeclaration) ? 1 : 0);
    }

    @Override
    public Object call2(Object receiver, Object property) {
        return getGetter().call(receiver, property);
    }
}
