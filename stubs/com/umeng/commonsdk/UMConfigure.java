package com.umeng.commonsdk;

import android.content.Context;

import java.util.*;

/** Stand-in for Umeng's analytics SDK, which is not served: it sends nothing and keeps the calls it gets. */
public class UMConfigure {
  public static final int DEVICE_TYPE_PHONE = 1;
  public static final List<String> calls = new ArrayList<>();

  public static void preInit(Context context, String appkey, String channel) {
    calls.add(appkey + " " + channel);
  }

  public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    calls.add(appkey + " " + channel + " " + deviceType);
  }
}
