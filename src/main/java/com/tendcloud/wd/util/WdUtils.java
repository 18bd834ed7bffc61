/*
 * Static helpers: reading an application meta-data value as text, destroying and emptying a map of
 * ad wrappers, and turning a banner position number into a Gravity value.
 */
package com.tendcloud.wd.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;

import com.tendcloud.wd.ad.AdWrapper;

import java.util.Map;

public class WdUtils {

    /**
     * 读取AndroidManifest.xml中application下的meta-data，没有时返回null
     */
    public static String getMETA_Data(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application has none; any value is turned into text, so an
            // integer 5 comes back as "5".
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            WdLog.loge("getMETA_Data--" + key, e);
            return null;
        }
    }

    /**
     * 销毁Map中的每个广告并清空Map
     */
    public static void onClean(Activity activity, Map<String, ? extends AdWrapper> map) {
        for (AdWrapper adWrapper : map.values()) {
            if (adWrapper != null) {
                adWrapper.destroy();
            }
        }
        // Cleared after every entry has been destroyed; null entries are skipped, and activity is
        // not used.
        map.clear();
    }

    /**
     * Banner位置：0 顶部，其他 底部，水平居中
     */
    public static int getGravity(int gravity) {
        // 0 gives TOP | CENTER_HORIZONTAL; any other value, e.g. 1, gives BOTTOM |
        // CENTER_HORIZONTAL.
        return (gravity == 0 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
    }
}
