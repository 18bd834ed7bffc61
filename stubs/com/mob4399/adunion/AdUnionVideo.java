/*
 * Stand-in for the 4399 ad SDK (see README): a rewarded video, an interstitial that plays
 * PLAY_MS before it reports its end; closed earlier, it gives no reward.
 */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo extends AdUnionInterstitial {
    static final long PLAY_MS = 15000;

    public AdUnionVideo(Activity activity, String posId, OnAuVideoAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    void onShown() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((OnAuVideoAdListener) listener).onVideoComplete();
            }
        }, PLAY_MS);
    }
}
