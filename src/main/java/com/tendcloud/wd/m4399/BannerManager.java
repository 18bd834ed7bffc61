/*
 * 4399 banner: initAD makes an AdUnionBanner reporting to this object, showBanner adds its view to
 * the activity's content at mGravity, and closeBanner takes it off again. SDK events go to
 * mListener with type 0; destroy closes the banner before destroying the SDK object. initAD must
 * run before any other method, since they all use mBanner.
 */
package com.tendcloud.wd.m4399;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.listener.OnAuAdListener;
import com.tendcloud.wd.ad.AdWrapper;
import com.tendcloud.wd.ad.BannerWrapper;

/**
 * 4399 Banner：显示时放到Activity中gravity所指的位置
 */
public class BannerManager extends BannerWrapper implements OnAuAdListener {
    private AdUnionBanner mBanner;
    /**
     * Used as given for the FrameLayout gravity; it is set only through Builder.setGravity.
     */
    private int mGravity;

    @Override
    public void initAD() {
        mBanner = new AdUnionBanner(mActivity, mAdId, this);
    }

    @Override
    public void showBanner() {
        View view = mBanner.getBannerView();
        // Only a banner that is not yet attached can be shown: a null view gives canShow(0, false)
        // and msg "2", while an attached view does nothing and is not counted.
        if ((view == null || view.getParent() == null) && canShow(0, view != null)) {
            // Added on top of the content, full width and as tall as the banner.
            mActivity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, mGravity));
            // onAdShow is reported here, since onAdExposure is left empty.
            mListener.onAdShow(0);
        }
    }

    @Override
    public void closeBanner() {
        View view = mBanner.getBannerView();
        // Takes the view off whatever parent holds it; a banner that was never shown is left
        // alone.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void destroy() {
        // Detached first, so no view of a destroyed banner stays on screen.
        closeBanner();
        mBanner.destroy();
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
    }

    @Override
    public void onAdClicked() {
        mListener.onAdClick(true, 0);
    }

    @Override
    public void onAdClosed() {
    }

    public static class Builder extends AdWrapper.Builder<BannerManager, Builder> {
        public Builder() {
            super(new BannerManager());
        }

        public Builder setGravity(int gravity) {
            mAd.mGravity = gravity;
            return this;
        }
    }
}
