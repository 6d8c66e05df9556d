/*
 * Registers one native module with React Native, an AliyunVodFileUploadModule built on the React
 * context it is given, and adds no view managers.
 */
package com.norriza;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AliyunVodFileUploadPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // A new module is built on each call and bound to the context passed in.
    return Arrays.<NativeModule>asList(new AliyunVodFileUploadModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }


}
