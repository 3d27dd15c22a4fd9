/*
 * One opened metric; each call to record adds a value with its params.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A metric opened on a cache: each record adds a value, with its params, to the cache.
 */
public interface MetricsSession {
    void record(Object value, JSONObject params);
}
