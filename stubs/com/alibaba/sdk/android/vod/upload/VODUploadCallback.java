package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

/** Stand-in for the Aliyun VOD upload SDK's callback. */
public abstract class VODUploadCallback {
  public void onUploadStarted(UploadFileInfo info) { }
  public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) { }
  public void onUploadSucceed(UploadFileInfo info) { }
  public void onUploadFailed(UploadFileInfo info, String code, String message) { }
}
