package com.welsatec.education;

import static org.junit.Assert.*;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.facebook.react.shell.MainReactPackage;
import com.norriza.AliyunVodFileUploadPackage;
import com.theweflex.react.WeChatPackage;
import com.umeng.commonsdk.UMConfigure;
import com.zoontek.rnbootsplash.RNBootSplashPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The app's start in its host: the Application, the launcher's privacy consent, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final SharedPreferences prefs = app.getSharedPreferences("privacy", 0);

  @Test
  public void applicationRegistersEveryPackage() {
    assertSame(app, MainApplication.getInstance());
    List<?> packages = ReflectionHelpers.callInstanceMethod(MainApplication.getInstance().getReactNativeHost(), "getPackages");
    Class<?>[] expected = {MainReactPackage.class, RNBootSplashPackage.class, WeChatPackage.class, AliyunVodFileUploadPackage.class, AppPackage.class};
    for (int i = 0; i < expected.length; i++) assertSame(expected[i], packages.get(i).getClass());
    assertEquals("YOUR_UMENG_APPKEY umeng", UMConfigure.calls.get(0));
  }

  private PrivacyActivity launch() {
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(PrivacyActivity.class.getName(), launcher.getComponent().getClassName());
    return Robolectric.buildActivity(PrivacyActivity.class, launcher).setup().get();
  }

  private void click(int button) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void agreeingStoresConsentAndOpensTheMainScreen() {
    PrivacyActivity activity = launch();
    TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
    assertEquals(1, ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class).length);
    click(AlertDialog.BUTTON_POSITIVE);
    assertTrue(prefs.getBoolean("agreed", false));
    assertTrue(activity.isFinishing());
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    assertEquals(Color.TRANSPARENT, main.getWindow().getStatusBarColor());
    assertNotEquals(0, main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    assertEquals("YOUR_UMENG_APPKEY umeng 1", UMConfigure.calls.get(UMConfigure.calls.size() - 1));
    // The boot splash, once installed, switches the activity to its postSplashScreenTheme.
    assertEquals(R.style.AppTheme, (int) ReflectionHelpers.callInstanceMethod(main, "getThemeResId"));
    ReactRootView root = (ReactRootView) main.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    assertEquals("MyApp", root.getJSModuleName());
    verify(EngineShadows.Host.engine).attachRootView(root);
  }

  @Test
  public void decliningClosesAndStoresNothing() {
    PrivacyActivity activity = launch();
    click(AlertDialog.BUTTON_NEGATIVE);
    assertTrue(activity.isFinishing());
    assertFalse(prefs.contains("agreed"));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void laterLaunchGoesStraightToTheMainScreen() {
    prefs.edit().putBoolean("agreed", true).commit();
    PrivacyActivity activity = launch();
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
