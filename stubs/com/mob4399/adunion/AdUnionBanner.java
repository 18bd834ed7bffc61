/* Stand-in for the 4399 ad SDK (see README): a banner, whose view the app places once loaded. */
package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;

import com.mob4399.adunion.listener.OnAuAdListener;

public class AdUnionBanner extends AdUnionAd {
    public AdUnionBanner(Activity activity, String posId, OnAuAdListener listener) {
        super(activity, posId, listener);
    }

    public View getBannerView() {
        return view;
    }
}
