package com.aliyun.vodplayerview.activity;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the Aliyun player demo's skin screen, which is not served: an empty screen started with the URL. */
public class AliyunPlayerSkinActivity extends Activity {
  public static void startAliyunPlayerSkinActivityWithLocalVideo(Activity context, String url) {
    context.startActivity(new Intent(context, AliyunPlayerSkinActivity.class).putExtra("url", url));
  }
}
