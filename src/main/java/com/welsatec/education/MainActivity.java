/*
 * Hosts the React Native root component "MyApp" and sets up the window before it loads. onCreate
 * makes the status bar transparent with dark icons and calls UMengUtil.init with the application
 * instance. The delegate, wrapped in ReactActivityDelegateWrapper, starts the boot splash just
 * before the JavaScript app loads.
 */
package com.welsatec.education;

import android.os.Bundle;
import android.view.KeyEvent;

import com.blankj.utilcode.util.BarUtils;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.welsatec.education.utils.UMengUtil;
import com.zoontek.rnbootsplash.RNBootSplash;

import expo.modules.ReactActivityDelegateWrapper;

public class MainActivity extends ReactActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BarUtils.setStatusBarColor(this, getResources().getColor(android.R.color.transparent));
    BarUtils.setStatusBarLightMode(this, true);
    UMengUtil.init(MainApplication.getInstance());
  }

  @Override
  protected String getMainComponentName() {
    // Must match the name the JavaScript side registers its root component under, or nothing
    // renders.
    return "MyApp";
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegateWrapper(this, new ReactActivityDelegate(this, getMainComponentName()) {
      @Override
      protected void loadApp(String appKey) {
        // Runs before super.loadApp so the splash is attached before the React root starts
        // loading.
        RNBootSplash.init(MainActivity.this);
        super.loadApp(appKey);
      }
    });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }
}
