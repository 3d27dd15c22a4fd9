/*
 * Callback that gets a metrics cache's entries as one list.
 */
package unnamed;

import java.util.List;

/**
 * Receives the entries a metrics cache held when the listener was set.
 */
public interface MetricsCallback {
    void onMetrics(List<MetricsEntry> entries);
}
