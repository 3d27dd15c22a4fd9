/*
 * Fragment that runs permission flows for its host activity and routes results back by request
 * code: 1024 for runtime permissions, 2048 for a special-permission screen and 4096 for a settings
 * screen. Each entry point stores its callback in a field before starting, and the matching result
 * handler reads it later, so a new request of the same kind replaces the stored callback. Results
 * are dropped once the activity is no longer alive.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PermissionRequestFragment extends Fragment implements PermissionContainer {

    public static final String TAG = PermissionRequestFragment.class.getSimpleName();

    public PermissionResultCallback permissionCallback;
    public IntentHandler resultCallback;
    public SpecialPermissionCallback resultListener;
    public SpecialPermission request;

    public PermissionRequestFragment() {
    }

    /**
     * If no settings intent can be built, the failure is only logged and the stored callback is
     * never called.
     */
    @Override
    public void launchIntent(@Nullable IntentHandler callback) {
        resultCallback = callback;
        Intent intent = PermissionUtils.createSettingsIntent(getActivity());
        if (intent == null) {
            PermissionLog.w(TAG, "create intent failed");
            return;
        }
        this.startActivityForResult(intent, 4096);
    }

    @Override
    public void startRequest(SpecialPermission request, SpecialPermissionCallback callback) {
        this.resultListener = callback;
        this.request = request;

        // As in launchIntent, a null intent is only logged, so the callback gets neither onGranted
        // nor onDenied.
        Intent intent = PermissionUtils.createSpecialPermissionIntent(getActivity(), this.request);
        if (intent == null) {
            PermissionLog.w(TAG, "create intent failed");
            return;
        }
        // A start failure is logged and answered as denied.
        try {
            startActivityForResult(intent, 2048);
        } catch (Exception e) {
            e.printStackTrace();
            PermissionLog.e(TAG, e.toString());
            if (resultListener != null) {
                resultListener.onDenied(request);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (!PermissionUtils.isActivityAlive(activity)) {
            return;
        }
        // The result code is ignored; the grant state is re-checked directly with
        // SpecialPermissionChecker.
        if (requestCode == 2048 && request != null && resultListener != null) {
            SpecialPermissionChecker checker = new SpecialPermissionChecker(activity, request);
            if (checker.isGranted()) {
                resultListener.onGranted(request);
            } else {
                resultListener.onDenied(request);
            }
        } else if (requestCode == 4096 && resultCallback != null) {
            resultCallback.handle(data);
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One result per requested permission, holding its grant state and whether a rationale
        // should now be shown; for request codes other than 1024 the array is passed on with null
        // entries.
        PermissionResult[] results = new PermissionResult[permissions.length];
        if (grantResults == null) {
            return;
        }
        if (requestCode == 1024) {
            for (int i = 0; i < permissions.length; i++) {
                results[i] = new PermissionResult(permissions[i], grantResults[i], shouldShowRequestPermissionRationale(permissions[i]));
            }
        }
        if (permissionCallback != null && PermissionUtils.isActivityAlive(getActivity())) {
            permissionCallback.onResult(results);
        }
    }

    @Override
    @TargetApi(23)
    public void requestPermissions(String[] permissions, PermissionResultCallback callback) {
        this.permissionCallback = callback;
        // Calls the framework's requestPermissions(String[], int) overload, whose answer arrives
        // in onRequestPermissionsResult with code 1024.
        requestPermissions(permissions, 1024);
    }
}
