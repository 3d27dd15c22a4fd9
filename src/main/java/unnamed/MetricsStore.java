/*
 * Insertion-ordered map from key to MetricsEntry. Every method is synchronized on the store, so
 * each single call is atomic, but a get followed by an insert is not.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The entries a metrics cache holds, by key, in the order they were first recorded.
 */
public class MetricsStore {
    private final Map<String, MetricsEntry> entries = new LinkedHashMap<>();

    public synchronized MetricsEntry get(String key) {
        return entries.get(key);
    }

    public synchronized void insert(String key, MetricsEntry entry) {
        // insert and update both replace any entry under the key; a replaced key keeps its first
        // position in the order.
        entries.put(key, entry);
    }

    public synchronized void update(String key, MetricsEntry entry) {
        entries.put(key, entry);
    }

    public synchronized List<MetricsEntry> snapshot() {
        // Returns a copy, so the caller may iterate while the store changes; the entries in it are
        // the same objects.
        return new ArrayList<>(entries.values());
    }

    public synchronized void clear() {
        entries.clear();
    }
}
