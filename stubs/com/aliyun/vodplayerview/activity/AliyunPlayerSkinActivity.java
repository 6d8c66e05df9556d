package com.aliyun.vodplayerview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Aliyun player demo's skin screen, which is not served: it plays nothing and
 * shows the URL it was started with.
 */
public class AliyunPlayerSkinActivity extends Activity {
    public static void startAliyunPlayerSkinActivityWithLocalVideo(Activity context, String url) {
        context.startActivity(new Intent(context, AliyunPlayerSkinActivity.class).putExtra("localVideoPath", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("localVideoPath"));
        setContentView(text);
    }
}
