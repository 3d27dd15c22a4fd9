/*
 * Fluent helper that collects runtime permission names or one special permission and hands the
 * request to a PermissionHost created for the activity. The setters return the requester for
 * chaining. Each request method needs its matching setter to have run first, otherwise it throws
 * IllegalArgumentException.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;

import androidx.annotation.Nullable;

public class PermissionRequester {
    public PermissionHost host;
    public String[] permissions;
    public SpecialPermission specialPermission;

    public PermissionRequester(Activity activity) {
        // The host is made once per requester from the activity and receives all later callbacks
        // and requests.
        host = new PermissionHost(PermissionFragmentFactory.create(activity));
    }

    public void setCallback(@Nullable PermissionResultCallback callback) {
        host.setCallback(callback);
    }

    @TargetApi(23)
    public void requestPermissions(PermissionResultCallback callback) {
        // Fails when no permission list was set; an empty list still passes.
        if (host == null || permissions == null) {
            throw new IllegalArgumentException("fragment or params permission is null");
        }
        host.requestPermissions(permissions, callback);
    }

    public void requestSpecialPermission(SpecialPermissionCallback callback) {
        if (host == null || specialPermission == null) {
            throw new IllegalArgumentException("fragment or params special permission is null");
        }
        host.requestSpecialPermission(specialPermission, callback);
    }

    public PermissionRequester setSpecialPermission(SpecialPermission specialPermission) {
        this.specialPermission = specialPermission;
        return this;
    }

    public PermissionRequester setPermissions(PermissionResult... permission) {
        this.permissions = new String[permission.length];
        // Copies each entry's permission name in order, replacing any list set before.
        for (int i = 0, length = permission.length; i < length; i++) {
            this.permissions[i] = permission[i].permission;
        }
        return this;
    }

    public PermissionRequester setPermissionNames(String... permissionNames) {
        // Keeps the caller's array itself, so later changes to that array affect the request.
        this.permissions = permissionNames;
        return this;
    }

}
