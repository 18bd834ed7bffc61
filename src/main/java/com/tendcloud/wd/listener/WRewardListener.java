/*
 * Full event set that UWD forwards to Unity; AdWrapper casts every listener to this type.
 */
package com.tendcloud.wd.listener;

public interface WRewardListener extends WDListener {
    void onAdReady();

    void onAdClose();

    void onAdShow(int type);

    void onAdFailed(String s);

    void onAdClick(boolean success, int type);
}
