/*
 * Holds one shared default instance, the only one created here, which getDefaultInstance always
 * returns.
 */
package unnamed;

/** A sub-message of ProtoRequestMessage; its fields are not known here. */
public final class Alignment {
    private static final Alignment DEFAULT_INSTANCE = new Alignment();

    public static Alignment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
