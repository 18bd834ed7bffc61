/* Stand-in for the 4399 ad SDK (see README): the events of a banner, interstitial or video ad. */
package com.mob4399.adunion.listener;

public interface OnAuAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();
}
