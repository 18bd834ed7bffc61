/*
 * 4399 interstitial that loads only when asked to show: showInterstitialAd checks the daily limit
 * and makes a new AdUnionInterstitial, and onAdLoaded counts the show and displays it at once. It
 * has no listener, so failures and the limit are only logged.
 */
package com.tendcloud.wd.m4399;

import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuAdListener;
import com.tendcloud.wd.ad.AdWrapper;
import com.tendcloud.wd.ad.OnlyInterstitialWrapper;
import com.tendcloud.wd.util.WdLog;

/**
 * 4399只显示的插屏：没有监听，展示时才加载，加载完成后立即显示
 */
public class OnlyInterstitialManager extends OnlyInterstitialWrapper implements OnAuAdListener {
    private AdUnionInterstitial mInterstitial;

    @Override
    public void initAD() {
        mInterstitial = new AdUnionInterstitial(mActivity, mAdId, this);
    }

    @Override
    public void showInterstitialAd() {
        // Only the limit is checked, since nothing is loaded yet that could be ready.
        if (reachLimit()) {
            WdLog.loge("OnlyInterstitial 今天的次数已到达上限，adId=" + mAdId);
        } else {
            // Each call makes a new instance, replacing any previous one in mInterstitial.
            initAD();
        }
    }

    @Override
    public void destroy() {
        // mInterstitial stays null until an instance has been made, hence the check.
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
    }

    @Override
    public void onAdLoaded() {
        // Counted when the load completes, just before showing.
        countShow();
        mInterstitial.show();
    }

    @Override
    public void onAdFailed(String msg) {
        WdLog.loge("OnlyInterstitial onAdFailed: " + msg);
    }

    @Override
    public void onAdExposure() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    public static class Builder extends AdWrapper.Builder<OnlyInterstitialManager, Builder> {
        public Builder() {
            super(new OnlyInterstitialManager());
        }
    }
}
