/*
 * Exposes one upload call to JS that sends a local file to Aliyun VOD and settles a JS promise
 * from the SDK's callbacks. Each call builds its own client, registers the callback, queues the
 * file and starts it. The auth and address that the server issued are handed to the client only
 * once the SDK reports that the upload has started.
 */
package com.norriza;

import com.alibaba.sdk.android.vod.upload.*;
import com.alibaba.sdk.android.vod.upload.model.*;
import com.facebook.react.bridge.*;

/** Uploads local files to Aliyun VOD with the upload address and auth that the app's server issues. */
public class AliyunVodFileUploadModule extends ReactContextBaseJavaModule {

  public AliyunVodFileUploadModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "AliyunVodFileUpload";
  }

  @ReactMethod
  public void upload(String filePath, String uploadAddress, String uploadAuth, Promise promise) {
    // A new client for each call, so every upload keeps its own callback, and with it its own
    // promise.
    VODUploadClientImpl client = new VODUploadClientImpl(getReactApplicationContext());
    client.init(new VODUploadCallback() {
      @Override
      public void onUploadStarted(UploadFileInfo info) {
        client.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
      }

      @Override
      public void onUploadSucceed(UploadFileInfo info) {
        // Resolves with the path of the file that was queued, so JS learns which file finished.
        promise.resolve(info.getFilePath());
      }

      @Override
      public void onUploadFailed(UploadFileInfo info, String code, String message) {
        // The SDK's error code and message pass unchanged to JS as the rejection's code and
        // message. Progress is not overridden, so it never reaches JS.
        promise.reject(code, message);
      }
    });
    client.addFile(filePath, new VodInfo());
    client.start();
  }
}
