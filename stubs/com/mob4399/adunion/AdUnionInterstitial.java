/*
 * Stand-in for the 4399 ad SDK (see README): an interstitial, shown once in a dialog; closing
 * the dialog closes the ad.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.mob4399.adunion.listener.OnAuAdListener;

public class AdUnionInterstitial extends AdUnionAd {
    Dialog dialog;

    public AdUnionInterstitial(Activity activity, String posId, OnAuAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    public boolean isReady() {
        return super.isReady() && dialog == null;
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacksAndMessages(null);
                listener.onAdClosed();
            }
        });
        dialog.show();
        listener.onAdExposure();
        onShown();
    }

    void onShown() {
    }

    @Override
    public void destroy() {
        super.destroy();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
