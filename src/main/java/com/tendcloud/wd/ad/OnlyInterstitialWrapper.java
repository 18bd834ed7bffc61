/*
 * Listener-less interstitial kept in mOMap and shown through showInterstitialAd2.
 */
package com.tendcloud.wd.ad;

/**
 * 只显示的插屏，展示时才加载广告
 */
public abstract class OnlyInterstitialWrapper extends AdWrapper {
    public abstract void showInterstitialAd();
}
