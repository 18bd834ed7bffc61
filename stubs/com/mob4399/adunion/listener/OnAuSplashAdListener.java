/* Stand-in for the 4399 ad SDK (see README): the events of a splash ad. */
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {
    void onSplashExposure();

    void onSplashClicked();

    void onSplashDismissed();

    void onSplashLoadFailed(String msg);
}
