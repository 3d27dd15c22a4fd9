/*
 * Holds a map as a flat array plus an entry count: each key sits at an even index with its value
 * right after it. The two static accessors hand out the count and the array.
 */
package unnamed;

/**
 * A map that cannot be changed, kept as one array of keys and values in turn; the array may be
 * longer than its entries. ImmutableMapEntrySet lists the entries.
 */
public final class ImmutableArrayMap {
    private final Object[] alternatingKeysAndValues;
    private final int size;

    /**
     * The array is kept as given, not copied, so whoever passed it must not change it afterwards.
     * Only the first 2 * size slots count: a size of 2 means indices 0 to 3.
     */
    public ImmutableArrayMap(Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    public static int sizeOf(ImmutableArrayMap map) {
        return map.size;
    }

    /**
     * Returns the backing array itself, including any slots past 2 * size, so readers must stop at
     * sizeOf.
     */
    public static Object[] entriesOf(ImmutableArrayMap map) {
        return map.alternatingKeysAndValues;
    }
}
