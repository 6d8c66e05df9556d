/*
 * Runs the app's real classes under Robolectric and checks each feature end to end, with React
 * Native's engine shadowed. Before each test, a mocked CatalystInstance returns a mocked
 * device-event emitter, so every event a module sends to JS is captured on js and can be verified.
 * Arguments.createMap is made to return a JavaOnlyMap, which compares maps by content. Packages
 * come from MainApplication's own getPackages, so the tests use the exact registration order the
 * app ships with.
 */
package com.welsatec.education;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.text.Spanned;
import android.view.*;

import com.facebook.react.*;
import com.facebook.react.bridge.*;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.uimanager.*;
import com.norriza.*;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.theweflex.react.*;
import com.umeng.commonsdk.UMConfigure;
import com.welsatec.education.module.HelloModule;
import com.welsatec.education.video.*;
import com.welsatec.education.wxapi.WXEntryActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.mockito.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Each job as the app runs it in Robolectric; the test plays JS and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final RCTDeviceEventEmitter js = mock(RCTDeviceEventEmitter.class);
  private final ReactApplicationContext context = new ReactApplicationContext(app);
  /**
   * getPackages is protected, so it is called by reflection. getInstance is already set because
   * Robolectric creates the application, running onCreate, before the test starts.
   */
  private final List<ReactPackage> packages = ReflectionHelpers.callInstanceMethod(MainApplication.getInstance().getReactNativeHost(), "getPackages");
  /**
   * The static mock stays open until stopJs closes it. If it were left open, the next test's
   * mockStatic would fail.
   */
  private MockedStatic<Arguments> arguments;

  @Before
  public void playJs() {
    arguments = mockStatic(Arguments.class);
    // The real createMap needs the native bridge. JavaOnlyMap works on the JVM and compares by
    // value, which the emit checks rely on.
    arguments.when(Arguments::createMap).thenAnswer(i -> new JavaOnlyMap());
    // Deep stubs let the context call anything on the instance without getting null back. Only
    // getJSModule is pinned to return js.
    CatalystInstance instance = mock(CatalystInstance.class, RETURNS_DEEP_STUBS);
    doReturn(js).when(instance).getJSModule(RCTDeviceEventEmitter.class);
    context.initializeWithInstance(instance);
  }

  @After
  public void stopJs() { arguments.close(); }

  /** The first module of MainApplication's n-th package. */
  private <T> T module(int n) { return (T) packages.get(n).createNativeModules(context).get(0); }

  /**
   * Takes the next started intent and checks its target class. If nothing was started, the test
   * fails with a NullPointerException instead of an assertion.
   */
  private Intent next(Activity activity, Class<?> expected) {
    var intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(expected.getName(), intent.getComponent().getClassName());
    return intent;
  }

  /**
   * Starts PrivacyActivity the way the launcher does and taps the given dialog button. A button of
   * 0 taps nothing, for launches where no dialog should appear.
   */
  private Activity launch(int button) {
    var launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    var activity = Robolectric.buildActivity(PrivacyActivity.class, launcher).setup().get();
    if (button != 0) ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    // Runs work posted by the click before checking that the activity is finishing.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    return activity;
  }

  @Test
  public void applicationRegistersEveryPackage() {
    assertEquals("[MainReactPackage, RNBootSplashPackage, WeChatPackage, AliyunVodFileUploadPackage, AppPackage]",
      packages.stream().map(p -> p.getClass().getSimpleName()).toList().toString());
    // The last Umeng call is the preInit from MainApplication.onCreate, recorded as the key and
    // channel.
    assertEquals("YOUR_UMENG_APPKEY umeng", UMConfigure.calls.get(UMConfigure.calls.size() - 1));
  }

  @Test
  public void privacyDialogShowsUntilAgreedThenTheMainScreenStartsReactNative() {
    // Declining starts nothing and stores no consent.
    assertNull(shadowOf(launch(AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity());
    assertTrue(app.getSharedPreferences("privacy", 0).getAll().isEmpty());
    // Agreeing stores agreed=true and starts MainActivity. The intent is kept so MainActivity can
    // be built from it below.
    var toMain = next(launch(AlertDialog.BUTTON_POSITIVE), MainActivity.class);
    // The dialog text must hold exactly one link and use LinkMovementMethod, so the link can be
    // tapped.
    android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    assertTrue(message.getMovementMethod() instanceof android.text.method.LinkMovementMethod);
    assertEquals(1, ((Spanned) message.getText()).getSpans(0, message.length(), android.text.style.URLSpan.class).length);
    assertTrue(app.getSharedPreferences("privacy", 0).getBoolean("agreed", false));
    // With consent saved, the third launch goes straight on. The dialog count stays at 2, which
    // shows that no dialog opened this time.
    next(launch(0), MainActivity.class);
    assertEquals(2, ShadowDialog.getShownDialogs().size());

    var main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    assertEquals(0, main.getWindow().getStatusBarColor()); // transparent
    assertNotEquals(0, main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    // Only MainActivity runs the full Umeng init, recorded with device type 1.
    assertEquals("YOUR_UMENG_APPKEY umeng 1", UMConfigure.calls.get(UMConfigure.calls.size() - 1));
    // The boot splash, once installed, switches the activity to its postSplashScreenTheme.
    assertEquals(R.style.AppTheme, (int) ReflectionHelpers.callInstanceMethod(main, "getThemeResId"));
    // The content view's first child must be the React root for the JS app MyApp, and the engine
    // mocked in EngineShadows must have attached it.
    var root = (ReactRootView) main.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    assertEquals("MyApp", root.getJSModuleName());
    verify(EngineShadows.Host.engine).attachRootView(root);
  }

  @Test
  public void helloToastsAndEmits() {
    // Index 4 is AppPackage, whose first module is HelloModule.
    this.<HelloModule>module(4).sayHello("Tom");
    assertEquals("Tom", ShadowToast.getTextOfLatestToast());
    verify(js).emit("hello event", null);
  }

  @Test
  public void videoComponentPlaysFromStartPositionAndReportsToJs() {
    var manager = (VideoPlayerViewManager) packages.get(4).createViewManagers(context).get(0);
    // The props go in through createView just as React sets them, with startPosition 30.
    var view = manager.createView(1, new ThemedReactContext(context, app), new ReactStylesDiffMap(
      JavaOnlyMap.of("videoUrl", "https://example.com/v.mp4", "startPosition", 30)), null, null);
    // Starting at 30, the first report is 31.0 and the last is 60.0, when the clip completes. That
    // takes 30 one-second ticks, which 31 s of looper time covers.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    // Dropping the view must stop playback, so VideoStopped comes last.
    manager.onDropViewInstance(view);
    // inOrder lets the 28 position events between 31.0 and 60.0 pass unchecked.
    var order = inOrder(js);
    order.verify(js).emit(eq("VideoPrepared"), any());
    order.verify(js).emit("CurrentPosition", JavaOnlyMap.of("position", 31.0));
    order.verify(js).emit("CurrentPosition", JavaOnlyMap.of("position", 60.0));
    order.verify(js).emit("VideoCompletion", null);
    order.verify(js).emit("VideoStopped", null);
  }

  @Test
  public void videoActivityOpensTheSkinAndSizesThePlayerOnRotation() {
    var controller = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
    var activity = controller.get();
    activity.findViewById(R.id.btn).performClick();
    // The button opens the player skin screen with the sample URL.
    assertEquals("https://player.alicdn.com/video/editor.mp4",
      next(activity, com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity.class).getStringExtra("url"));
    // The same LayoutParams object is read after each change, so the activity must resize it in
    // place rather than replace it.
    var size = activity.findViewById(R.id.video_view).getLayoutParams();
    RuntimeEnvironment.setQualifiers("+land");
    controller.configurationChange();
    assertEquals(-1, size.width + size.height + 1); // MATCH_PARENT both ways
    assertEquals(1024, activity.getWindow().getAttributes().flags & 1024); // FLAG_FULLSCREEN
    RuntimeEnvironment.setQualifiers("+port");
    controller.configurationChange();
    // Portrait goes back to a 16:9 box at full width. For example, a width of 1080 px gives 607 px
    // tall after integer division.
    assertEquals(app.getResources().getDisplayMetrics().widthPixels * 9 / 16, size.height);
    assertEquals(0, activity.getWindow().getAttributes().flags & 1024);
  }

  private Promise upload(File file) {
    // The address is Base64 of JSON naming the bucket b1 and file v/<name>, so the file should
    // arrive under vod/b1/v.
    var address = android.util.Base64.encodeToString(("{'Bucket':'b1','FileName':'v/" + file.getName() + "'}").getBytes(), 0);
    var promise = mock(Promise.class);
    // Index 3 is AliyunVodFileUploadPackage.
    this.<AliyunVodFileUploadModule>module(3).upload(file.getPath(), address, "auth", promise);
    return promise;
  }

  @Test
  public void uploadStoresEachFileAndRejectsAMissingOne() throws Exception {
    for (String name : new String[] {"a.mp4", "b.mp4"}) {
      var file = new File(app.getCacheDir(), name);
      // Repeating the name 5000 times gives 25,000 characters, so the whole copy is checked and
      // not just a prefix.
      Files.writeString(file.toPath(), name.repeat(5000));
      verify(upload(file)).resolve(file.getPath());
      assertEquals(name.repeat(5000), Files.readString(new File(app.getFilesDir(), "vod/b1/v/" + name).toPath()));
    }
    // A missing source is rejected with FileNotExist before any copy is made, so nothing is left
    // behind.
    verify(upload(new File("/none/c.mp4"))).reject(eq("FileNotExist"), anyString());
    assertFalse(new File(app.getFilesDir(), "vod/b1/v/c.mp4").exists());
  }

  @Test
  public void weChatResponseReachesJs() {
    WeChatModule weChat = module(2);
    weChat.initialize();
    // The module is initialized and registered with the app id wx1 before WXEntryActivity hands it
    // a response.
    weChat.registerApp("wx1", "", mock(Callback.class));
    // WeChat's side: a response with its token and the SDK's checksum.
    var resp = new SendAuth.Resp();
    resp.code = "c1";
    var response = new Bundle();
    resp.toBundle(response);
    var mm = "com.tencent.mm";
    // The extras imitate what WeChat sends: the response bundle plus the token key and message
    // fields that the SDK checks. The checksum is computed by the SDK's own routine, so the check
    // passes.
    var intent = new Intent(app, WXEntryActivity.class).putExtras(response).putExtra("wx_token_key", mm + ".openapi.token")
      .putExtra("_mmessage_content", "x").putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", mm)
      .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a("x", 1, mm));
    // WXEntryActivity must finish at once after passing the response on.
    assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing());
    // The auth code c1 must reach JS in a WeChat_Resp event.
    verify(js).emit(eq("WeChat_Resp"), argThat(m -> "c1".equals(((ReadableMap) m).getString("code"))));
  }
}
