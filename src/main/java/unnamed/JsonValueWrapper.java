/*
 * Wraps any object so nested values can be read with chained get calls: of(map).get("a").get("b")
 * on {a: {b: 1}} holds 1.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Walks an object by key: a Map by its keys, any other object by its field names (declared in its class or a
 * superclass). A missing key gives a wrapper of null, never null itself, so paths can be chained.
 */
public class JsonValueWrapper {
    public final Object value;

    private JsonValueWrapper(Object value) {
        this.value = value;
    }

    public static JsonValueWrapper of(Object value) {
        return new JsonValueWrapper(value);
    }

    /**
     * Lookup order: a null value stays null, and a Map is looked up by key. Any other object is
     * searched for a field of that name, from its own class up through each superclass, and the
     * nearest declaration wins.
     */
    public JsonValueWrapper get(String key) {
        if (value == null) {
            return new JsonValueWrapper(null);
        }
        if (value instanceof Map) {
            return new JsonValueWrapper(((Map<?, ?>) value).get(key));
        }
        for (Class<?> type = value.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(key);
                // Opens private and protected fields too; if opening or reading the field fails,
                // the search stops and the result holds null.
                field.setAccessible(true);
                return new JsonValueWrapper(field.get(value));
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException | RuntimeException e) {
                break;
            }
        }
        return new JsonValueWrapper(null);
    }

    public String asString() {
        return value == null ? null : value.toString();
    }

    /**
     * Class.cast lets null through and throws ClassCastException when the value is of another
     * type.
     */
    public <T> T as(Class<T> type) {
        return type.cast(value);
    }
}
