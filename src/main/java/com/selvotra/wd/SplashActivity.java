/*
 * Shows its own splash layout, skips the splash ad, and two seconds after the base class's SDK
 * callback opens MyActivity and finishes itself.
 */
package com.selvotra.wd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.jieying.candy.R;
import com.tendcloud.wd.m4399.UWDSplash;

public class SplashActivity extends UWDSplash {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_splash);
        //此处可以改为自己APP的闪屏界面
    }

    @Override
    protected void startNextStep() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MyActivity.class));
                finish();
            }
        }, 2000);
    }

    @Override
    protected void fetchAD() {
        // No splash ad request is made, so the two-second delay in startNextStep is the whole
        // wait.
        startNextStep();//不获取广告
    }
}
