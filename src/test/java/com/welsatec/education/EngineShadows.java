/*
 * Robolectric shadows that turn SoLoader.init into a no-op and make ReactNativeHost return one
 * mocked ReactInstanceManager. With these, MainApplication and MainActivity can start React Native
 * without its native libraries.
 */
package com.welsatec.education;

import com.facebook.react.ReactInstanceManager;

import org.mockito.Mockito;
import org.robolectric.annotation.*;

/** Stand in for React Native's native engine, which cannot load on the JVM; the mock engine records the start. */
public class EngineShadows {
  @Implements(com.facebook.soloader.SoLoader.class)
  public static class SoLoader {
    @Implementation
    public static void init(android.content.Context context, boolean nativeExopackage) { }
  }

  @Implements(com.facebook.react.ReactNativeHost.class)
  public static class Host {
    /**
     * Static so that AppTest can verify calls on the very engine that the host handed out.
     */
    static final ReactInstanceManager engine = Mockito.mock(ReactInstanceManager.class);

    @Implementation
    protected ReactInstanceManager createReactInstanceManager() { return engine; }
  }
}
