/*
 * Single entry point to the ad wrapper: one lazily made instance owns a WdSDKWrapper and stores
 * the ad wrappers it builds in that wrapper's maps. Each init builds an ad through the wrapper's
 * factory and puts it under its param turned into a string; the matching show looks up the same
 * key and logs if it is missing. Init must therefore come before show for the same param, and a
 * second init with a param replaces the earlier entry.
 */
package com.tendcloud.wd;

import android.app.Activity;

import com.tendcloud.wd.ad.BannerWrapper;
import com.tendcloud.wd.ad.InterstitialWrapper;
import com.tendcloud.wd.ad.OnlyInterstitialWrapper;
import com.tendcloud.wd.ad.RewardWrapper;
import com.tendcloud.wd.base.WdWrapper;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.listener.WRewardListener;
import com.tendcloud.wd.m4399.WdSDKWrapper;
import com.tendcloud.wd.util.WdLog;

/**
 * Registers the game's ads with the SDK's WdWrapper, each under its param, and shows them on request.
 */
public class WdManager {
    private static WdManager sInstance;
    /**
     * Package-private so WD and the tests reach the same wrapper; it is created together with the
     * singleton.
     */
    final WdWrapper mWrapper = new WdSDKWrapper();

    /**
     * synchronized so that two threads asking at once still share one instance.
     */
    public static synchronized WdManager $() {
        if (sInstance == null) {
            sInstance = new WdManager();
        }
        return sInstance;
    }

    public void initReward(Activity activity, String adId, String openId, int param, int limit, WRewardListener listener) {
        // The key is the param as text, e.g. 2 becomes "2", which is the same string showReward
        // builds.
        mWrapper.mRMap.put(param + "", mWrapper.getRewardWrapper(activity, adId, openId, param, limit, listener));
    }

    public void showReward(int param) {
        RewardWrapper rewardWrapper = mWrapper.mRMap.get(param + "");
        if (rewardWrapper != null) {
            rewardWrapper.showReward();
        } else {
            // An unknown param only logs; no listener is called, so Unity hears nothing.
            WdLog.loge("RewardWrapper 不存在，param=" + param);
        }
    }

    public void initInterstitialAd(Activity activity, String adId, String openId, int param, int limit, WDListener listener) {
        mWrapper.mIMap.put(param + "", mWrapper.getInterstitialWrapper(activity, adId, openId, param, limit, listener));
    }

    public void showInterstitialAd(int param) {
        InterstitialWrapper interstitialWrapper = mWrapper.mIMap.get(param + "");
        if (interstitialWrapper != null) {
            interstitialWrapper.showInterstitialAd();
        } else {
            WdLog.loge("InterstitialWrapper 不存在，param=" + param);
        }
    }

    public void initInterstitialAd2(Activity activity, String adId, String openId, int param, int limit) {
        // Show-only interstitials are built without a listener, so their events never reach Unity.
        mWrapper.mOMap.put(param + "", mWrapper.getOnlyInterstitialWrapper(activity, adId, openId, param, limit));
    }

    public void showInterstitialAd2(int param) {
        OnlyInterstitialWrapper onlyInterstitialWrapper = mWrapper.mOMap.get(param + "");
        if (onlyInterstitialWrapper != null) {
            onlyInterstitialWrapper.showInterstitialAd();
        } else {
            WdLog.loge("OnlyInterstitialWrapper 不存在，param=" + param);
        }
    }

    public void initBanner(Activity activity, String adId, String openId, int gravity, int limit, WDListener listener) {
        // Every banner goes under "0", so a later initBanner replaces the previous banner; only
        // one is kept.
        mWrapper.mBMap.put("0", mWrapper.getBannerWrapper(activity, adId, openId, gravity, limit, listener));
    }

    public void showBanner() {
        BannerWrapper bannerWrapper = mWrapper.mBMap.get("0");
        if (bannerWrapper != null) {
            bannerWrapper.showBanner();
        } else {
            WdLog.loge("BannerWrapper 不存在或被回收了");
        }
    }

    public void closeBanner() {
        // Closing goes through the wrapper rather than a map lookup.
        mWrapper.closeBanner();
    }

    public void onQuitGame(Activity activity) {
        mWrapper.onQuitGame(activity);
    }

    public void onDestroy(Activity activity) {
        mWrapper.onDestroy(activity);
    }
}
