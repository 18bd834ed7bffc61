/*
 * Adapts the WdWrapper base to the 4399 ad union SDK. init optionally calls a static setup method
 * named in manifest meta-data. initSDK starts the ad SDK and reports the outcome through
 * _Listener. The get*Wrapper methods build banner, interstitial and reward managers from an ad id,
 * an optional open id and a limit. The destroy hooks clean the mBMap, mIMap, mOMap and mRMap
 * wrapper maps, while the native interstitial variants return null or do nothing.
 */
package com.tendcloud.wd.m4399;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.tendcloud.wd.ad.BannerWrapper;
import com.tendcloud.wd.ad.InterstitialWrapper;
import com.tendcloud.wd.ad.OnlyInterstitialWrapper;
import com.tendcloud.wd.ad.RewardWrapper;
import com.tendcloud.wd.base.WdWrapper;
import com.tendcloud.wd.grant.PermissionsManager;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

import java.lang.reflect.Method;

public class WdSDKWrapper extends WdWrapper {

    /**
     * 通过反射调用清单中配置的38SDK初始化方法
     *
     * @param application
     * @param debug
     */
    @Override
    public void init(Application application, boolean debug) {
        super.init(application, debug);
        // Both meta-data values are needed. 38SDK_INIT names a class and 38SDK_METHOD a public
        // method taking one Context, and invoking with a null target works only for a static
        // method. If either value is empty, the step is skipped without a log. An Exception from
        // lookup or invocation is caught and logged, not rethrown.
        try {
            String path = WdUtils.getMETA_Data(application.getApplicationContext(), "38SDK_INIT");
            String method = WdUtils.getMETA_Data(application.getApplicationContext(), "38SDK_METHOD");
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(method)) {
                Class<?> aClass = Class.forName(path);
                Method initMethod = aClass.getMethod(method, Context.class);
                initMethod.invoke(null, application);
                WdLog.loge("init()--38sdk初始化成功");
            }
        } catch (Exception e) {
            WdLog.loge("init()--38sdkinit error", e);
        }
    }

    @Override
    public void closeBanner() {
        // Only the banner stored under key "0" is closed. A missing key and a null value both take
        // the log branch.
        if (mBMap.containsKey("0") && mBMap.get("0") != null) {
            BannerWrapper bannerWrapper = mBMap.get("0");
            bannerWrapper.closeBanner();
        } else {
            WdLog.loge("BannerWrapper 不存在或被回收了");
        }
    }

    /**
     * 返回需要的权限数组（可根据不同SDK需求返回不同的权限数组）
     *
     * @return
     */
    @Override
    public String[] getPermissionsArrays() {
        // Below Android 9 (API 28), three permissions are returned. From API 28 on, coarse
        // location and external storage read are added, for five.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        } else {
            return new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }

    /**
     * 通知仓库权限的状态
     *
     * @param requestCode  for example 1
     * @param permissions  for example ["android.permission.READ_PHONE_STATE"]
     * @param grantResults for example [0]
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is not used; only the permission names and their grant results reach
        // PermissionsManager.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 如果其他SDK不需要则不需要此方法
     *
     * @param activity
     */
    @Override
    public void onResume(Activity activity) {

    }

    /**
     * 如果其他SDK不需要则不需要此方法
     *
     * @param activity
     */
    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Each cleanup method catches its own exception, so a failure in one map does not stop the
        // later ones. The native interstitial hooks are not called here.
        onBannerDestroy(activity);
        onInterstitialAdDestroy(activity);
        onInterstitialAd2Destroy(activity);
        onRewardDestroy(activity);
    }

    @Override
    public void onBannerDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity, mBMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mBMap", e);
        }
    }

    @Override
    public void onInterstitialAdDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity, mIMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mIMap", e);
        }
    }

    @Override
    public void onNativeInterstitialAdDestroy(Activity activity) {

    }

    @Override
    public void onInterstitialAd2Destroy(Activity activity) {
        try {
            WdUtils.onClean(activity, mOMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mOMap", e);
        }
    }

    @Override
    public void onNativeInterstitialAd2Destroy(Activity activity) {

    }

    @Override
    public void onRewardDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity, mRMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mRMap", e);
        }
    }

    /**
     * 弹出退出确认框，确定后结束当前Activity
     *
     * @param activity
     */
    @Override
    public void onQuitGame(Activity activity) {
        // Only the confirm button finishes the activity. Cancel just closes the dialog.
        new AlertDialog.Builder(activity).setTitle("退出")
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 初始化4399广告SDK
     */
    @Override
    public void initSDK() {
        try {
            // The app id is read from mContext, while AdUnionSDK.init receives mActivity. A
            // failure in either step lands in the Throwable handler below.
            final String m4399_appId = WdUtils.getMETA_Data(mContext.get(), "m4399_appId");
            // With an empty app id, only a log line is written and _Listener gets no callback at
            // all, unlike the success and failure paths.
            if (!TextUtils.isEmpty(m4399_appId)) {
                AdUnionParams adUnionParams = new AdUnionParams.Builder(m4399_appId).setDebug(WdLog.debug).build();
                AdUnionSDK.init(mActivity.get(), adUnionParams, new OnAuInitListener() {
                    @Override
                    public void onSucceed() {
                        WdLog.loge("SDK initialize succeed");
                        if (_Listener != null) {
                            // Success is reported as (true, -1, "") and failure as (false, -1,
                            // msg), with -1 as the type in both.
                            _Listener.onShowMsg(true, -1, "");
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        WdLog.loge("SDK initialize onFailed,error msg = " + msg);
                        if (_Listener != null) {
                            _Listener.onShowMsg(false, -1, msg);
                        }
                    }
                });
            } else {
                WdLog.loge("请检查AndroidManifest.xml文件中的m4399_appId标签元素");
            }
        } catch (Throwable e) {
            if (_Listener != null) {
                _Listener.onShowMsg(true, -1, e.getMessage());
            }
            WdLog.loge("WdManager-init", e);
        }
    }

    /**
     * 插屏广告对象初始化方法
     */
    @Override
    public InterstitialWrapper getInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener listener) {
        InterstitialManager.Builder builder = new InterstitialManager.Builder().setContext(activity)
                .setAdId(adId).setLimit(limit).setParam(param);
        // An empty or null open id leaves the builder without one and is only logged; the build
        // still goes ahead.
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            WdLog.loge("请设置openId");
        }
        InterstitialWrapper interstitialWrapper = builder.build();
        // The listener is attached before initAD, so initAD runs with it already set.
        interstitialWrapper.setAdListener(listener);
        interstitialWrapper.initAD();
        return interstitialWrapper;
    }

    /**
     * 只显示插屏广告对象初始化方法
     */
    @Override
    public OnlyInterstitialWrapper getOnlyInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit) {
        OnlyInterstitialManager.Builder builder = new OnlyInterstitialManager.Builder().setContext(activity)
                .setAdId(adId).setLimit(limit).setParam(param);
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            WdLog.loge("请设置openId");
        }
        // Unlike getInterstitialWrapper, this returns the built object with no listener and
        // without calling initAD.
        return builder.build();
    }

    @Override
    public InterstitialWrapper getNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener listener) {
        // Native interstitials are not built here, so callers receive null.
        return null;
    }

    @Override
    public OnlyInterstitialWrapper getOnlyNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit) {
        return null;
    }

    /**
     * Banner广告对象初始化方法
     */
    @Override
    public BannerWrapper getBannerWrapper(Activity activity, String adId, String openId, int gravity, int limit, WDListener listener) {
        BannerManager.Builder builder = new BannerManager.Builder()
                .setContext(activity).setAdId(adId).setLimit(limit).setGravity(WdUtils.getGravity(gravity));
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            WdLog.loge("请设置openId");
        }
        BannerWrapper bannerWrapper = builder.build();
        bannerWrapper.setAdListener(listener);
        bannerWrapper.initAD();
        return bannerWrapper;
    }

    /**
     * 激励视频广告对象初始化方法
     */
    @Override
    public RewardWrapper getRewardWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener listener) {
        RewardManager.Builder builder = new RewardManager.Builder()
                .setContext(activity).setAdId(adId).setLimit(limit).setParam(param);
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            WdLog.loge("请设置openId");
        }
        // Same order as the interstitial builder: build, attach the listener, then initAD,
        // returning the initialised wrapper.
        RewardWrapper rewardWrapper = builder.build();
        rewardWrapper.setAdListener(listener);
        rewardWrapper.initAD();
        return rewardWrapper;
    }

    /**
     * 如果其他SDK不需要则不需要此方法
     */
    @Override
    public void showSplash() {

    }
}
