package unnamed;

@SinceKotlin(version = "1.1")
public interface ResolverService extends cs4 {

    /**
     * May return null, so callers must handle a missing result.
     */
    @Nullable
    bs4 resolve(@NotNull String fqName);
}
