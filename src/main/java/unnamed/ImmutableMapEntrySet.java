/*
 * Presents an ImmutableArrayMap's pairs as an indexed list of immutable Map entries, creating a
 * fresh entry on each get from the map's shared entries array.
 */
package unnamed;

import java.util.AbstractMap;

public final class ImmutableMapEntrySet extends ImmutableList {

    public final ImmutableArrayMap map;

    public ImmutableMapEntrySet(ImmutableArrayMap source) {

        map = source;
    }

    @Override
    public final Object get(int i) {

        // The index must lie in 0 to size-1, where size counts pairs, not array slots.
        IndexChecks.checkElementIndex(i, ImmutableArrayMap.sizeOf(map), "index");
        ImmutableArrayMap source = map;
        // keys and values are stored alternately in one array
        Object obj = ImmutableArrayMap.entriesOf(source)[i + i];
        // getClass throws NullPointerException for a null key, and the same check follows for the
        // value.
        obj.getClass();
        Object obj2 = ImmutableArrayMap.entriesOf(source)[(i + i) + 1];
        obj2.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(obj, obj2);
    }

    @Override
    public final int size() {

        return ImmutableArrayMap.sizeOf(map);
    }
}
