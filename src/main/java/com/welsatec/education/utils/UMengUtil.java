/*
 * Two static wrappers forward to UMConfigure with the same app key and channel: one for
 * pre-initialization, one for full initialization as a phone device.
 */
package com.welsatec.education.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class UMengUtil {

    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", "umeng");
    }

    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APPKEY"
                , "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

    }
}
