package com.aliyun.vodplayerview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the Aliyun player demo's skin screen, which is not served: it shows its URL as its title. */
public class AliyunPlayerSkinActivity extends Activity {
  public static void startAliyunPlayerSkinActivityWithLocalVideo(Activity context, String url) {
    context.startActivity(new Intent(context, AliyunPlayerSkinActivity.class).putExtra("url", url));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getIntent().getStringExtra("url"));
  }
}
