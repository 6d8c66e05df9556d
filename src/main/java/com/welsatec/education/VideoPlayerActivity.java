/*
 * Shows a VideoPlayerView from the video_player layout and a button that opens the Aliyun player
 * skin activity with a fixed sample video address. When onConfigurationChanged is delivered,
 * updatePlayerViewMode resizes the player for the current orientation. Portrait gives a full-width
 * 16:9 box with normal system bars. Landscape stretches the player over the whole screen and,
 * except on the devices matched by isStrangePhone, hides the status and navigation bars in sticky
 * immersive mode.
 */
package com.welsatec.education;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.welsatec.education.video.VideoPlayerView;

public class VideoPlayerActivity extends Activity {
    /**
     * Null until onCreate has set the content view, which is why updatePlayerViewMode checks it
     * first.
     */
    VideoPlayerView videoPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);

        videoPlayerView = findViewById(R.id.video_view);
        View btn = findViewById(R.id.btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a separate activity; the address is not given to this screen's own
                // VideoPlayerView.
                AliyunPlayerSkinActivity.startAliyunPlayerSkinActivityWithLocalVideo(VideoPlayerActivity.this, "https://player.alicdn.com/video/editor.mp4");
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Compares Build.DEVICE with a fixed list, ignoring case. Because && binds tighter than ||,
     * "V4" and "m1metal" count only when the named manufacturer also matches.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private void updatePlayerViewMode() {
        if (videoPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            // Any other orientation value, such as undefined, falls through both branches and
            // changes nothing.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //设置view的布局，宽高
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // The player must sit in a RelativeLayout; any other parent makes this cast throw
                // ClassCastException.
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) videoPlayerView.getLayoutParams();
                // Height follows the screen width at 16:9, cut to an int. For example, a screen
                // 1080 pixels wide gives 1080 * 9 / 16 = 607.5, stored as 607.
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // On matched devices the window keeps its system bars, and only the size set below
                // changes.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) videoPlayerView.getLayoutParams();
                // Both sides fill the parent, so in landscape the player covers the whole layout.
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }
}
