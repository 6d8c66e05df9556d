/*
 * A surface that plays one video URL in the Aliyun player. When it lives in a React context, it
 * forwards the prepared, position, completion and stop events to JS through VideoEventEmitter.
 * setVideoUrl starts preparing the player, and the prepared listener then seeks to startPosition
 * and plays. Because of that, a startPosition set before preparing finishes still applies.
 * onDestroy stops and releases the player, so it must be the last call on the view.
 */
package com.welsatec.education.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.aliyun.player.*;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.facebook.react.bridge.ReactContext;

/** Plays a URL through the Aliyun player; created by React Native, it reports the player's events to JS. */
public class VideoPlayerView extends SurfaceView {
    private final AliPlayer player;
    private VideoEventEmitter eventEmitter;
    /**
     * Zero unless it is set. The player seeks here each time it becomes prepared.
     */
    private long startPosition;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = AliPlayerFactory.createAliPlayer(context);
        player.setDisplay(getHolder());
        // Read once prepared, so React may set the props in either order.
        player.setOnPreparedListener(() -> {
            player.seekTo(startPosition);
            player.start();
            if (eventEmitter != null) eventEmitter.sendPrepared(player.getMediaInfo());
        });
        // A view built with a plain Context gets no emitter and no info or completion listeners,
        // so it plays without reporting anything.
        if (context instanceof ReactContext) {
            eventEmitter = new VideoEventEmitter((ReactContext) context);
            player.setOnInfoListener(info -> {
                // Only position updates reach JS; all other info codes are dropped.
                if (info.getCode() == InfoCode.CurrentPosition) eventEmitter.sendCurrentPosition(info.getExtraValue());
            });
            player.setOnCompletionListener(eventEmitter::sendCompletion);
        }
    }

    public void setVideoUrl(String url) {
        UrlSource source = new UrlSource();
        source.setUri(url);
        player.setDataSource(source);
        // Preparing runs asynchronously. Playback starts in the prepared listener, not here.
        player.prepare();
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void onDestroy() {
        player.stop();
        player.release();
        // VideoStopped is sent after release, since the released player can no longer report on
        // its own.
        if (eventEmitter != null) eventEmitter.sendVideoStopped();
    }
}
