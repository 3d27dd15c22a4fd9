/*
 * The record of one metric key: details fixed at its first record, plus a growing list of every
 * value recorded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One metric under one key (name, flags, bucket and tag values): the params and time of its first record, and
 * every value recorded under it.
 */
public class MetricsEntry {
    public final String name;
    public final String key;
    public final int flags;
    public final long time;
    public final Object params;
    public final String bucket;
    /**
     * The reference is final but the list grows; values stay in recording order, and duplicates
     * are kept.
     */
    public final List<Object> values = new ArrayList<>();

    /**
     * time and params are fixed here, so later records under the same key only add values.
     */
    public MetricsEntry(String name, String key, int flags, long time, Object params, String bucket) {
        this.name = name;
        this.key = key;
        this.flags = flags;
        this.time = time;
        this.params = params;
        this.bucket = bucket;
    }

    public void add(Object value) {
        values.add(value);
    }
}
