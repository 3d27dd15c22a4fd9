/*
 * Chained setters fill two fields, and build copies them into an immutable Extension.
 */
package unnamed;

/** Builds the extension of an EventLog: which form it is sent in, and an optional flag. */
public final class ExtensionBuilder {
    private boolean isJson;
    /**
     * A Boolean, so null means unset. isJson is a primitive and stays false until set.
     */
    private Boolean optionalFlag;

    public ExtensionBuilder setIsJson(boolean isJson) {
        this.isJson = isJson;
        return this;
    }

    public ExtensionBuilder setOptionalFlag(Boolean optionalFlag) {
        this.optionalFlag = optionalFlag;
        return this;
    }

    public Extension build() {
        return new Extension(isJson, optionalFlag);
    }

    /**
     * Its fields are final and package-private, so only code in this package reads them.
     */
    public static final class Extension {
        final boolean isJson;
        final Boolean optionalFlag;

        Extension(boolean isJson, Boolean optionalFlag) {
            this.isJson = isJson;
            this.optionalFlag = optionalFlag;
        }
    }
}
