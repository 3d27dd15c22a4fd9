/*
 * Tells a caller the outcome for one SpecialPermission: granted or denied.
 */
package unnamed;

public interface SpecialPermissionCallback {
    void onGranted(SpecialPermission permission);

    void onDenied(SpecialPermission permission);
}
