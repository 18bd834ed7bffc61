/*
 * Stand-in for the 4399 ad SDK (see README): an ad loads LOAD_MS after it is made (it fails
 * for an empty position id) and is then a plain view that reports its clicks.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuAdListener;

abstract class AdUnionAd {
    static final long LOAD_MS = 1000;
    final Activity activity;
    final OnAuAdListener listener;
    final Handler handler = new Handler(Looper.getMainLooper());
    View view;

    AdUnionAd(final Activity activity, final String posId, final OnAuAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed("posId is empty");
                    return;
                }
                view = adView(activity, posId, Color.rgb(0, 90, 160));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked();
                    }
                });
                listener.onAdLoaded();
            }
        }, LOAD_MS);
    }

    static TextView adView(Context context, String posId, int color) {
        TextView ad = new TextView(context);
        ad.setText("AD " + posId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(color);
        ad.setGravity(Gravity.CENTER);
        return ad;
    }

    public boolean isReady() {
        return view != null;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
