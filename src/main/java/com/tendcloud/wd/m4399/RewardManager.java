/*
 * 4399 rewarded video: initAD makes an AdUnionVideo reporting to this object, and showReward plays
 * it once canShow allows. SDK events go to mListener with type 2, completion is reported as msg
 * "1", and a new video is made on close so that the next one loads.
 */
package com.tendcloud.wd.m4399;

import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuVideoAdListener;
import com.tendcloud.wd.ad.AdWrapper;
import com.tendcloud.wd.ad.RewardWrapper;

/**
 * 4399激励视频：关闭后加载下一个
 */
public class RewardManager extends RewardWrapper implements OnAuVideoAdListener {
    private AdUnionVideo mVideo;

    @Override
    public void initAD() {
        mVideo = new AdUnionVideo(mActivity, mAdId, this);
    }

    @Override
    public void showReward() {
        // Type 2: a video that is not ready gives "2_2" in Unity, and one at the limit gives
        // "2_3".
        if (canShow(2, mVideo.isReady())) {
            mVideo.show();
        }
    }

    @Override
    public void destroy() {
        mVideo.destroy();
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
        mListener.onAdShow(2);
    }

    @Override
    public void onAdClicked() {
        mListener.onAdClick(true, 2);
    }

    @Override
    public void onVideoComplete() {
        // success true with msg "1" is the reward, which reaches Unity as "2_1".
        mListener.onShowMsg(true, 2, "1");
    }

    @Override
    public void onAdClosed() {
        mListener.onAdClose();
        // Reloads after the close has been reported, so the next showReward can find a ready
        // video.
        initAD();
    }

    public static class Builder extends AdWrapper.Builder<RewardManager, Builder> {
        public Builder() {
            super(new RewardManager());
        }
    }
}
