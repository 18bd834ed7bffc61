/*
 * 4399 interstitial: initAD makes an AdUnionInterstitial reporting to this object, and
 * showInterstitialAd shows it once canShow allows. SDK events go to mListener with type 1; on
 * close a new instance is made so that the next one loads. initAD must run before show.
 */
package com.tendcloud.wd.m4399;

import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuAdListener;
import com.tendcloud.wd.ad.AdWrapper;
import com.tendcloud.wd.ad.InterstitialWrapper;

/**
 * 4399插屏：关闭后加载下一个
 */
public class InterstitialManager extends InterstitialWrapper implements OnAuAdListener {
    private AdUnionInterstitial mInterstitial;

    @Override
    public void initAD() {
        mInterstitial = new AdUnionInterstitial(mActivity, mAdId, this);
    }

    @Override
    public void showInterstitialAd() {
        // Readiness comes from the SDK; not ready gives msg "2" and nothing is counted.
        if (canShow(1, mInterstitial.isReady())) {
            mInterstitial.show();
        }
    }

    @Override
    public void destroy() {
        mInterstitial.destroy();
    }

    @Override
    public void onAdLoaded() {
        mListener.onAdReady();
    }

    @Override
    public void onAdFailed(String msg) {
        mListener.onAdFailed(msg);
    }

    @Override
    public void onAdExposure() {
        mListener.onAdShow(1);
    }

    @Override
    public void onAdClicked() {
        mListener.onAdClick(true, 1);
    }

    @Override
    public void onAdClosed() {
        mListener.onAdClose();
        // Replaces mInterstitial with a new instance, which loads the next ad for the following
        // show.
        initAD();
    }

    public static class Builder extends AdWrapper.Builder<InterstitialManager, Builder> {
        public Builder() {
            super(new InterstitialManager());
        }
    }
}
