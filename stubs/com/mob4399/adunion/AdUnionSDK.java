/*
 * Stand-in for the 4399 ad SDK (see README): no ad server is reached. init accepts any app id
 * that is not empty and logs it under the tag "AdUnionSDK".
 */
package com.mob4399.adunion;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
    public static void init(Context context, AdUnionParams params, OnAuInitListener listener) {
        Log.i("AdUnionSDK", "init appId=" + params.appId + " debug=" + params.debug);
        if (TextUtils.isEmpty(params.appId)) {
            listener.onFailed("appId is empty");
        } else {
            listener.onSucceed();
        }
    }
}
