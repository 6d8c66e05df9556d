package com.welsatec.education.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

public class WXEntryActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The launching intent carries the WeChat result; hand it over before finishing.
    WeChatModule.handleIntent(getIntent());
    // Close once the intent has been handed to the WeChat module
    finish();
  }
}
