package unnamed;

/** ML Kit telemetry record that LanguageIdEncoder takes; its fields are never read here. */
public final class LanguageRequest {
}
