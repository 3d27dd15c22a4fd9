/*
 * Forwards permission requests to a PermissionContainer and fills in a default callback for
 * runtime permissions.
 */
package unnamed;

/** Hands a requester's calls to the fragment that asks the system. */
public class PermissionHost {
    private final PermissionContainer container;
    private PermissionResultCallback callback;

    public PermissionHost(PermissionContainer container) {
        this.container = container;
    }

    /** The callback of requests that bring none of their own. */
    public void setCallback(PermissionResultCallback callback) {
        this.callback = callback;
    }

    public void requestPermissions(String[] permissions, PermissionResultCallback callback) {
        // A per-call callback wins; without one, the callback from setCallback is used, and null
        // is passed on when neither is set.
        container.requestPermissions(permissions, callback != null ? callback : this.callback);
    }

    public void requestSpecialPermission(SpecialPermission permission, SpecialPermissionCallback callback) {
        // No fallback here: the given callback is passed on as it is.
        container.startRequest(permission, callback);
    }
}
