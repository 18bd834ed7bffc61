/*
 * Interstitial kept in mIMap; WdManager shows it by its param.
 */
package com.tendcloud.wd.ad;

/**
 * 插屏广告
 */
public abstract class InterstitialWrapper extends AdWrapper {
    public abstract void showInterstitialAd();
}
