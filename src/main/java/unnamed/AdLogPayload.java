package unnamed;

/**
 * The record AdMaterialLogger prints, as JSON, for each ad entry it walks.
 */
public class AdLogPayload {
}
