package unnamed;

/** Permissions granted on a settings screen rather than in a dialog; the app asks for none of them. */
public enum SpecialPermission {
}
