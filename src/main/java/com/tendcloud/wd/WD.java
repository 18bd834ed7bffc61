/*
 * Static entry point for the game's SDK setup: initAdSDK asks for the wrapper's permissions
 * through PermissionsManager and, once they are answered, fills in the shared WdWrapper and starts
 * it. onRequestPermissionsResult must be forwarded here from the activity so that the wrapper sees
 * the answer.
 */
package com.tendcloud.wd;

import android.app.Activity;

import com.tendcloud.wd.base.WdWrapper;
import com.tendcloud.wd.grant.PermissionsManager;
import com.tendcloud.wd.listener.WDListener;

import java.lang.ref.WeakReference;

public class WD {

    /**
     * 申请SDK需要的权限，得到结果后（无论是否授予）初始化SDK，结果通过listener.onShowMsg返回
     */
    public static void initAdSDK(final Activity activity, final boolean debug, final WDListener listener) {
        final WdWrapper wrapper = WdManager.$().mWrapper;
        PermissionsManager.getInstance().requestPermissions(activity, wrapper.getPermissionsArrays(), new Runnable() {
            @Override
            public void run() {
                // The activity and listener are stored before init and initSDK run, so they are
                // already set when the SDK starts.
                wrapper.mActivity = new WeakReference<>(activity);
                wrapper._Listener = listener;
                // The application, not the activity, goes to init, which keeps it only through a
                // WeakReference.
                wrapper.init(activity.getApplication(), debug);
                wrapper.initSDK();
            }
        });
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        WdManager.$().mWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
