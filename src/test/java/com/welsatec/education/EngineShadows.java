package com.welsatec.education;

import static org.mockito.Mockito.mock;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand in for React Native's native engine, which cannot load on the JVM. */
public class EngineShadows {
  @Implements(com.facebook.soloader.SoLoader.class)
  public static class SoLoader {
    @Implementation
    public static void init(Context context, boolean nativeExopackage) { }
  }

  /** Hands out a mock engine that records what the app asks of it. */
  @Implements(ReactNativeHost.class)
  public static class Host {
    static final ReactInstanceManager engine = mock(ReactInstanceManager.class);

    @Implementation
    protected ReactInstanceManager createReactInstanceManager() { return engine; }
  }
}
