/*
 * Sends video playback events from native code to JavaScript through React Native's device event
 * emitter. The constructor looks up the emitter once from the React context, and every send method
 * reuses it. Each method emits under a fixed event name, either with no payload or with a small
 * map.
 */
package com.welsatec.education.video;

import android.util.Log;
import android.view.View;

import com.aliyun.player.nativeclass.MediaInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class VideoEventEmitter {
    private DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
    private final ReactContext reactContext;

    private int viewId = View.NO_ID;

    VideoEventEmitter(ReactContext reactContext) {
        this.reactContext = reactContext;
        eventEmitter = this.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
    }

    public void sendEvent(String evt){
        eventEmitter.emit(evt,null);

        Log.d("VideoEventEmitter","sendEvent"+evt);
    }

    public void sendCurrentPosition(long position){
        WritableMap evt = Arguments.createMap();
        // position arrives in milliseconds, JS side expects seconds
        evt.putInt("position",(int)(position / 1000L));
        eventEmitter.emit("CurrentPosition",evt);
    }

    public void sendVideoStopped() {
        eventEmitter.emit("VideoStopped", null);
    }

    /**
     * mediaInfo must be non-null; its duration is passed through unchanged, with no unit
     * conversion.
     */
    public void sendPrepared(MediaInfo mediaInfo){
        WritableMap data = Arguments.createMap();
        data.putString("videoId",mediaInfo.getVideoId());
        data.putString("coverUrl",mediaInfo.getCoverUrl());
        data.putInt("duration",mediaInfo.getDuration());

        eventEmitter.emit("VideoPrepared", data);
    }

    public void sendCompletion(){
        eventEmitter.emit("VideoCompletion", null);
    }
}
