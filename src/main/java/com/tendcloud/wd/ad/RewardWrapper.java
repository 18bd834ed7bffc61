/*
 * Rewarded video kept in mRMap; WdManager shows it by its param.
 */
package com.tendcloud.wd.ad;

/**
 * 激励视频广告
 */
public abstract class RewardWrapper extends AdWrapper {
    public abstract void showReward();
}
