/*
 * Registers the app's own native pieces with React Native, each built on the context it is given:
 * HelloModule as a module and VideoPlayerViewManager as a view manager. MainApplication lists this
 * package fifth, and AppTest reaches it at index 4.
 */
package com.welsatec.education;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.welsatec.education.module.HelloModule;
import com.welsatec.education.video.VideoPlayerViewManager;

import java.util.Arrays;
import java.util.List;

public class AppPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(new HelloModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Arrays.<ViewManager>asList(new VideoPlayerViewManager(reactContext));
  }
}
