/*
 * Registers VideoPlayerView as a React Native view named RCTVideoPlayerView. React builds one view
 * per JS element through createViewInstance. It forwards the videoUrl and startPosition props to
 * the view's setters, and calls onDropViewInstance on removal, which invokes the view's onDestroy.
 */
package com.welsatec.education.video;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class VideoPlayerViewManager extends SimpleViewManager<VideoPlayerView> {
    ReactApplicationContext mCallerContext;

    public VideoPlayerViewManager(ReactApplicationContext reactContext) {
        mCallerContext = reactContext;
    }

    @Override
    protected VideoPlayerView createViewInstance(ThemedReactContext reactContext) {
        return new VideoPlayerView(reactContext);
    }

    @Override
    public void onDropViewInstance(VideoPlayerView view) {
        view.onDestroy();
        Log.d("VideoPlayer","onDropViewInstance");
    }

    @ReactProp(name = "videoUrl")
    public void setVideoUrl(VideoPlayerView view,String uri){
        view.setVideoUrl(uri);
        Log.d("VideoPlayer","videoUrl="+uri);
    }

    @ReactProp(name = "startPosition")
    public void setStartPosition(VideoPlayerView view,int second){
        // The prop is in seconds and the view takes milliseconds, so 90 becomes 90000. Values
        // above 2147483 seconds overflow the int product.
        view.setStartPosition(second * 1000);
        Log.d("VideoPlayer","setStartPosition="+second);
    }

    @Override
    public String getName() {
        return "RCTVideoPlayerView";
    }
}
