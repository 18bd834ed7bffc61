/*
 * Launch screen that initialises the ad SDK, tries a splash ad, then moves on to UWD. The SDK
 * callback calls fetchAD, which either loads a splash ad into a full-screen FrameLayout or goes
 * straight to startNextStep. Dismissal and load failure also lead to startNextStep. Subclasses
 * override fetchAD and startNextStep to change the ad step or the next screen.
 */
package com.tendcloud.wd.m4399;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.tendcloud.wd.UWD;
import com.tendcloud.wd.WD;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

public class UWDSplash extends Activity implements OnAuSplashAdListener {

    private ViewGroup container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an existing task is brought to the front, this instance finishes at once instead of
        // running a second SDK initialisation and splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            this.finish();
        } else {
            container = new FrameLayout(this);
            setContentView(container);
            // fetchAD runs whatever success flag the callback carries, so a failed initialisation
            // still moves on.
            WD.initAdSDK(this, true, new WDListener() {
                @Override
                public void onShowMsg(boolean success, int type, String msg) {
                    // SDK初始化回调后获取开屏广告
                    fetchAD();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WD.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void startNextStep() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(UWDSplash.this, UWD.class));
                finish();
            }
        }, 1500);
    }

    protected void fetchAD() {
        String splashAdId = WdUtils.getMETA_Data(this, "splashAd_id");
        WdLog.loge("开屏广告参数 splashAdId =" + splashAdId);
        if (TextUtils.isEmpty(splashAdId)) {
            WdLog.loge("开屏广告参数 splashAdId 为空");
            startNextStep();
        } else if (splashAdId.contains("*") && splashAdId.split("\\*").length >= 2) {
            new AdUnionSplash().loadSplashAd(this, this.container, splashAdId, this);
        } else {
            WdLog.loge("开屏广告参数错误,splashAdId=" + splashAdId);
            startNextStep();
        }
    }

    @Override
    public void onSplashExposure() {

    }

    @Override
    public void onSplashClicked() {

    }

    @Override
    public void onSplashDismissed() {
        startNextStep();
    }

    @Override
    public void onSplashLoadFailed(String s) {
        startNextStep();
    }
}
