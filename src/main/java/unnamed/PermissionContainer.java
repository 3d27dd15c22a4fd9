/*
 * The three ways a requester reaches the system: launching an intent, a special-permission request
 * and a runtime permission request, each reporting to a callback.
 */
package unnamed;

/** What asks the system for permissions on an activity's behalf. */
public interface PermissionContainer {
    void launchIntent(IntentHandler callback);

    void startRequest(SpecialPermission request, SpecialPermissionCallback callback);

    void requestPermissions(String[] permissions, PermissionResultCallback callback);
}
