/*
 * Robolectric tests for startup through SplashActivity and UWDSplash. They check that the
 * permissions are asked for first, that the SDK is initialised even when they are denied and
 * MyActivity opens two seconds later, that a hook named in meta-data runs, and that a splash
 * brought to the front finishes at once. The splash ad tests check that the ad shows in its
 * container before UWD opens, and that a splash id without '*' goes straight on.
 */
package com.tendcloud.wd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.selvotra.wd.MyActivity;
import com.selvotra.wd.SplashActivity;
import com.tendcloud.wd.m4399.UWDSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Set by hook; the hook test checks that it received the application.
     */
    static Context hooked;

    /**
     * The startup code is expected to call this with the application when the meta-data names this
     * class and method.
     */
    public static void hook(Context context) {
        hooked = context;
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock and runs every task that becomes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // null when no activity has been started since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Sets the meta-data and grants every permission asked for, so that init runs at once. */
    static void start(String... keysAndValues) {
        // Takes keys and values in pairs; an odd count throws ArrayIndexOutOfBoundsException.
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        for (int i = 0; i < keysAndValues.length; i += 2) {
            metaData.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Granting everything leaves nothing missing, so PermissionsManager runs the init at once.
        shadowOf(app).grantPermissions(WdManager.$().mWrapper.getPermissionsArrays());
    }

    @Test
    public void splashAsksPermissionsThenInitsAndOpensMyActivity() {
        // The permissions are asked for, and no SDK log appears until they are answered.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(WdManager.$().mWrapper.getPermissionsArrays(), request.requestedPermissions);
        assertTrue(ShadowLog.getLogsForTag("AdUnionSDK").isEmpty());
        shadowOf(splash).getNextStartedActivity(); // the permission request

        // All five answers are -1, PERMISSION_DENIED, yet the init still runs, since the results
        // are ignored.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1, -1, -1, -1});
        assertEquals("init appId=candy4399 debug=true", ShadowLog.getLogsForTag("AdUnionSDK").get(0).msg);
        // MyActivity opens exactly 2000 ms after the init, and the splash finishes.
        idle(1999);
        assertNull(next(splash));
        idle(1);
        assertEquals(MyActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedPermissionsInitAtOnceAndRunThe38SdkHook() {
        start("38SDK_INIT", SplashTest.class.getName(), "38SDK_METHOD", "hook");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The hook received the application, and the SDK was initialised once.
        assertSame(splash.getApplication(), hooked);
        assertEquals(1, ShadowLog.getLogsForTag("AdUnionSDK").size());
    }

    @Test
    public void splashBroughtToFrontFinishesAtOnce() {
        // A splash brought to the front finishes without asking for permissions.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void splashAdShowsInItsContainerThenUwdOpens() {
        // With a splash id containing '*', the ad view sits in the content's first child.
        start("splashAd_id", "a*b");
        UWDSplash splash = Robolectric.buildActivity(UWDSplash.class).create().get();
        ViewGroup container = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, container.getChildCount());
        // The ad view is gone by 4499 ms, and UWD opens at 4500 ms.
        idle(3000 + 1499);
        assertEquals(0, container.getChildCount());
        assertNull(next(splash));
        idle(1);
        assertEquals(UWD.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void malformedSplashIdGoesStraightOn() {
        // A splash id without '*' shows no ad, and UWD opens after 1500 ms.
        start("splashAd_id", "ab");
        UWDSplash splash = Robolectric.buildActivity(UWDSplash.class).create().get();
        idle(1500);
        assertEquals(UWD.class.getName(), next(splash));
    }
}
