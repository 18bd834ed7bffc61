/*
 * Base of an ad SDK binding, shared by WD and WdManager through WdManager's single instance. It
 * holds the four maps of ad wrappers that WdManager fills and reads, the application and activity
 * held weakly, and the game's listener; subclasses supply the permissions, the lifecycle hooks and
 * a factory for each ad type. WD sets mActivity and _Listener, then calls init and initSDK, in
 * that order, once the permissions are answered.
 */
package com.tendcloud.wd.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tendcloud.wd.ad.BannerWrapper;
import com.tendcloud.wd.ad.InterstitialWrapper;
import com.tendcloud.wd.ad.OnlyInterstitialWrapper;
import com.tendcloud.wd.ad.RewardWrapper;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.util.WdLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The hooks an ad SDK binds to, and the ads registered with it: the key is the slot's param,
 * the banner's is "0".
 */
public abstract class WdWrapper {
    /**
     * Public and final: WdManager and the tests use the maps directly, and a HashMap has no
     * locking of its own.
     */
    public final Map<String, BannerWrapper> mBMap = new HashMap<>();
    public final Map<String, InterstitialWrapper> mIMap = new HashMap<>();
    public final Map<String, OnlyInterstitialWrapper> mOMap = new HashMap<>();
    public final Map<String, RewardWrapper> mRMap = new HashMap<>();
    /**
     * Weak references do not keep the application or activity alive; get() can return null once
     * they are collected.
     */
    public WeakReference<Context> mContext;
    public WeakReference<Activity> mActivity;
    /**
     * The listener passed to WD.initAdSDK; it stays null until the permissions have been answered.
     */
    public WDListener _Listener;

    public void init(Application application, boolean debug) {
        mContext = new WeakReference<Context>(application);
        // The debug flag is stored in a static field of WdLog, so it applies to the whole process.
        WdLog.debug = debug;
    }

    public abstract void closeBanner();

    /**
     * PermissionsManager asks only for those of these that are not yet granted.
     */
    public abstract String[] getPermissionsArrays();

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onBannerDestroy(Activity activity);

    public abstract void onInterstitialAdDestroy(Activity activity);

    public abstract void onNativeInterstitialAdDestroy(Activity activity);

    public abstract void onInterstitialAd2Destroy(Activity activity);

    public abstract void onNativeInterstitialAd2Destroy(Activity activity);

    public abstract void onRewardDestroy(Activity activity);

    public abstract void onQuitGame(Activity activity);

    public abstract void initSDK();

    /**
     * The factories are called by WdManager, which stores each result in the matching map under
     * its param.
     */
    public abstract InterstitialWrapper getInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener listener);

    /**
     * The show-only factories take no listener, so their ads have none.
     */
    public abstract OnlyInterstitialWrapper getOnlyInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit);

    public abstract InterstitialWrapper getNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener listener);

    public abstract OnlyInterstitialWrapper getOnlyNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit);

    public abstract BannerWrapper getBannerWrapper(Activity activity, String adId, String openId, int gravity, int limit, WDListener listener);

    public abstract RewardWrapper getRewardWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener listener);

    public abstract void showSplash();
}
