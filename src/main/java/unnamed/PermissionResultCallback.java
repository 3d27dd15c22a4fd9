/*
 * Receives the results of a permission request as an array.
 */
package unnamed;

public interface PermissionResultCallback {
    void onResult(PermissionResult[] results);
}
