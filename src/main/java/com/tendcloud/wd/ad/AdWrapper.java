/*
 * Shared base of every ad: the generic Builder fills the fields, and the subclasses call canShow
 * before showing. canShow checks a per-day limit kept in SharedPreferences "wd_limit" under the ad
 * id and today's date, then readiness, and counts a show only when it lets one through. Results
 * that block a show are sent to the listener's onShowMsg.
 */
package com.tendcloud.wd.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.listener.WRewardListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What every ad of the wrapper has: its slot, its listener and its daily limit (-1 = none).
 */
public abstract class AdWrapper {
    protected Activity mActivity;
    protected String mAdId;
    protected String mOpenId;
    protected int mParam;
    /**
     * -1 means no limit; any other value is the number of shows allowed per ad id per day.
     */
    protected int mLimit = -1;
    protected WRewardListener mListener;

    /**
     * The ad's events go to a WRewardListener, which is taken here as a WDListener.
     */
    public void setAdListener(WDListener listener) {
        // The listener must really be a WRewardListener; a plain WDListener makes this cast throw
        // ClassCastException.
        mListener = (WRewardListener) listener;
    }

    public abstract void initAD();

    public abstract void destroy();

    /**
     * 能否展示：到达上限时通知msg "3"，未准备好时通知msg "2"；能展示时计一次
     */
    protected boolean canShow(int type, boolean ready) {
        // The limit is checked before readiness, so at the limit the reply is "3" even when the ad
        // is not ready; with limit 4 and a count of 4, msg "3" is sent.
        if (reachLimit()) {
            mListener.onShowMsg(false, type, "3");
        } else if (!ready) {
            mListener.onShowMsg(false, type, "2");
        } else {
            // Counted before the caller shows the ad, so a show that later fails still counts.
            countShow();
            return true;
        }
        return false;
    }

    /**
     * 今天的展示次数是否已到达上限（按广告位和日期计数，重启后仍有效）
     */
    protected boolean reachLimit() {
        // With limit 4, counts 0 to 3 allow a show and a count of 4 blocks the fifth; slots
        // sharing an ad id share one count.
        return mLimit != -1 && limitPrefs().getInt(limitKey(), 0) >= mLimit;
    }

    protected void countShow() {
        // Reads, adds one and writes back; apply updates the in-memory value at once and writes to
        // disk later.
        limitPrefs().edit().putInt(limitKey(), limitPrefs().getInt(limitKey(), 0) + 1).apply();
    }

    private SharedPreferences limitPrefs() {
        return mActivity.getSharedPreferences("wd_limit", Context.MODE_PRIVATE);
    }

    private String limitKey() {
        // The key is the ad id, "_" and the date as eight digits, year then month then day; a new
        // day gives a new key, so counting starts again from 0.
        return mAdId + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends AdWrapper, B extends Builder<T, B>> {
        protected final T mAd;

        protected Builder(T ad) {
            mAd = ad;
        }

        public B setContext(Activity activity) {
            mAd.mActivity = activity;
            return (B) this;
        }

        public B setAdId(String adId) {
            mAd.mAdId = adId;
            return (B) this;
        }

        public B setOpenId(String openId) {
            mAd.mOpenId = openId;
            return (B) this;
        }

        public B setParam(int param) {
            mAd.mParam = param;
            return (B) this;
        }

        public B setLimit(int limit) {
            mAd.mLimit = limit;
            return (B) this;
        }

        public T build() {
            return mAd;
        }
    }
}
