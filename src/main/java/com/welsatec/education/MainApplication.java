/*
 * Starts the app and hosts React Native. It lists the packages whose modules and views JS can use,
 * keeps a static handle to itself, and starts native library loading and Umeng pre-init when the
 * process starts.
 */
package com.welsatec.education;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.norriza.AliyunVodFileUploadPackage;
import com.theweflex.react.WeChatPackage;
import com.welsatec.education.utils.UMengUtil;
import com.zoontek.rnbootsplash.RNBootSplashPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
  /**
   * Null until onCreate runs. After that it holds the single Application object.
   */
  private static MainApplication instance;

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      // Developer support, such as reloading from the packager, is on only in debug builds.
      return BuildConfig.DEBUG;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // The order counts: AppTest picks packages by index, where 2 is WeChat, 3 is the upload
      // module and 4 is AppPackage.
      return Arrays.<ReactPackage>asList(new MainReactPackage(), new RNBootSplashPackage(), new WeChatPackage(),
        new AliyunVodFileUploadPackage(), new AppPackage());
    }
  };

  public static MainApplication getInstance() {
    return instance;
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // This is set first, so anything started by the calls below can already use getInstance.
    instance = this;
    SoLoader.init(this, false);
    UMengUtil.preInit(this);
  }
}
