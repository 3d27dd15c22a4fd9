/*
 * One shared instance is created when the class loads, and getDefaultInstance always returns that
 * same object.
 */
package unnamed;

/** A sub-message of ProtoRequestMessage; its fields are not known here. */
public final class Settings {
    private static final Settings DEFAULT_INSTANCE = new Settings();

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
