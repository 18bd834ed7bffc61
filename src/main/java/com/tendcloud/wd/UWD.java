/*
 * Bridges Unity's calls to the ad code: each U-method hands its arguments to the WdManager
 * singleton, and each init also passes a listener built by unityListener. That listener turns
 * every ad event into UnityPlayer.UnitySendMessage on the object "WD", using the event's name as
 * the method and a string as the message. onDestroy hands the activity to WdManager after the
 * superclass has run.
 */
package com.tendcloud.wd;

import android.app.Activity;

import com.tendcloud.wd.listener.WRewardListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity's activity with the ad calls the game makes. Each ad event goes to Unity's object "WD".
 */
public class UWD extends UnityPlayerActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), so the wrapper's cleanup of its ad maps happens while the
        // activity is already torn down.
        WdManager.$().onDestroy(this);
    }

    public void UInitReward(Activity activity, String adId, String openId, int param, int limit) {
        // The listener captures param, so ready and close events tell Unity which slot they came
        // from; for param 3 Unity receives onAdReady with "3".
        WdManager.$().initReward(activity, adId, openId, param, limit, unityListener(param));
    }

    public void UShowReward(int param) {
        WdManager.$().showReward(param);
    }

    public void UInitInterstitialAd(Activity activity, String adId, String openId, int param, int limit) {
        WdManager.$().initInterstitialAd(activity, adId, openId, param, limit, unityListener(param));
    }

    public void UShowInterstitialAd(int param) {
        WdManager.$().showInterstitialAd(param);
    }

    public void UInitBanner(Activity activity, String adId, String openId, int gravity, int limit) {
        // The banner's listener is built with 0, so its ready and close messages always carry "0";
        // gravity is passed on as given.
        WdManager.$().initBanner(activity, adId, openId, gravity, limit, unityListener(0));
    }

    public void UShowBanner() {
        WdManager.$().showBanner();
    }

    public void UQuitGame(Activity activity) {
        WdManager.$().onQuitGame(activity);
    }

    public void sendUnityCallBack(String method, String msg) {
        UnityPlayer.UnitySendMessage("WD", method, msg);
    }

    private WRewardListener unityListener(final int param) {
        return new WRewardListener() {
            @Override
            public void onAdReady() {
                sendUnityCallBack("onAdReady", param + "");
            }

            @Override
            public void onAdClose() {
                sendUnityCallBack("onAdClose", param + "");
            }

            @Override
            public void onAdShow(int type) {
                // Sends the ad type rather than the slot: 0 banner, 1 interstitial, 2 reward.
                sendUnityCallBack("onAdShow", type + "");
            }

            @Override
            public void onAdFailed(String s) {
                sendUnityCallBack("onAdFailed", s);
            }

            @Override
            public void onAdClick(boolean success, int type) {
                // success is dropped; only the type reaches Unity.
                sendUnityCallBack("onAdClick", type + "");
            }

            @Override
            public void onShowMsg(boolean success, int type, String msg) {
                // Type and msg are joined by "_": a reward that is not ready arrives as "2_2".
                sendUnityCallBack("onShowMsg", type + "_" + msg);
            }
        };
    }
}
