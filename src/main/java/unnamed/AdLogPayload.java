package unnamed;

import java.util.LinkedHashMap;

/**
 * The record AdMaterialLogger prints, as JSON, for each ad entry it walks: each price or material
 * value it extracts, under the key it was read from.
 */
public class AdLogPayload extends LinkedHashMap<String, String> {
}
