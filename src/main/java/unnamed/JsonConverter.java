/*
 * Turns a JSONObject into an insertion-ordered map of its top-level keys and values.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Copies a JSON object's top-level values into a map, so later changes to the object do not reach the copy.
 */
public final class JsonConverter {
    private JsonConverter() {}

    public static Map<String, Object> convert(JSONObject json) {
        // LinkedHashMap keeps the keys in the order the object's iterator gives them.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Values go in as they are: nested JSONObject or JSONArray values stay shared with the
            // source, and an explicit JSON null arrives as JSONObject.NULL, not as Java null.
            map.put(key, json.opt(key));
        }
        return map;
    }
}
