package com.norriza;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Uploads a local file to Aliyun VOD with the upload address and auth that the app's server issues.
 */
public class AliyunVodFileUploadModule extends ReactContextBaseJavaModule {

  public AliyunVodFileUploadModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "AliyunVodFileUpload";
  }

  /** Resolves with the file's path once uploaded, or rejects with the SDK's error code and message. */
  @ReactMethod
  public void upload(String filePath, String uploadAddress, String uploadAuth, Promise promise) {
    VODUploadClientImpl client = new VODUploadClientImpl(getReactApplicationContext());
    client.init(new VODUploadCallback() {
      @Override
      public void onUploadStarted(UploadFileInfo info) {
        client.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
      }

      @Override
      public void onUploadSucceed(UploadFileInfo info) {
        promise.resolve(info.getFilePath());
      }

      @Override
      public void onUploadFailed(UploadFileInfo info, String code, String message) {
        promise.reject(code, message);
      }
    });
    client.addFile(filePath, new VodInfo());
    client.start();
  }
}
