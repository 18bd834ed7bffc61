/*
 * Stand-in for the 4399 ad SDK (see README): a splash ad is a plain view put into the app's
 * container, which must be in a layout; it is dismissed after SHOW_MS.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {
    static final long SHOW_MS = 3000;

    public void loadSplashAd(Activity activity, final ViewGroup container, String posId, final OnAuSplashAdListener listener) {
        if (container == null || container.getParent() == null) {
            listener.onSplashLoadFailed("container is not in a layout");
            return;
        }
        final View ad = AdUnionAd.adView(activity, posId, Color.rgb(160, 60, 0));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSplashClicked();
            }
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashExposure();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(ad);
                listener.onSplashDismissed();
            }
        }, SHOW_MS);
    }
}
