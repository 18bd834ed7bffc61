/*
 * Banner ad kept in WdWrapper's banner map and shown or removed on request.
 */
package com.tendcloud.wd.ad;

/**
 * Banner广告
 */
public abstract class BannerWrapper extends AdWrapper {
    public abstract void showBanner();

    public abstract void closeBanner();
}
