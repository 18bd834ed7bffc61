/*
 * Holds one pending action while the system permission dialog is open. requestPermissions runs the
 * action at once when nothing is missing; otherwise it stores it and asks for the missing
 * permissions. notifyPermissionsChange runs and clears the stored action, whatever the answer was,
 * so it must be called once the result arrives.
 */
package com.tendcloud.wd.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not yet granted and runs the waiting action once they are answered,
 * granted or not.
 */
public class PermissionsManager {
    /**
     * The same code is used for every request, and notifyPermissionsChange never looks at it.
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager sInstance;
    /**
     * Only one action can wait; a second request before the answer replaces the first, which then
     * never runs.
     */
    private Runnable mAction;

    public static synchronized PermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsManager();
        }
        return sInstance;
    }

    public void requestPermissions(Activity activity, String[] permissions, Runnable action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Activity.checkSelfPermission needs API 23 or later.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing missing, including an empty array, means the action runs now, on the caller's
        // thread.
        if (missing.isEmpty()) {
            action.run();
        } else {
            mAction = action;
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        Runnable action = mAction;
        // Cleared before running, so a second notification does not run the action again.
        mAction = null;
        if (action != null) {
            // grantResults are ignored: denied permissions still let the action run.
            action.run();
        }
    }
}
