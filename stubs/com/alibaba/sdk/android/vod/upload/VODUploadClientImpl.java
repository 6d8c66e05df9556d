package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.*;

/**
 * Stand-in for the Aliyun VOD upload SDK's client, not served: the upload address (Base64 of JSON, as
 * VOD issues it) names a Bucket and FileName, and the file is copied to vod/Bucket/FileName in the app's files.
 */
public class VODUploadClientImpl {
  private final Context context;
  private VODUploadCallback callback;
  private UploadFileInfo info;
  private String uploadAddress;

  public VODUploadClientImpl(Context context) { this.context = context; }
  public void init(VODUploadCallback callback) { this.callback = callback; }
  public void addFile(String filePath, VodInfo vodInfo) { info = new UploadFileInfo(filePath); }
  /**
   * The auth is ignored here, unlike the VOD SDK's client, which uses it to authorize the upload.
   */
  public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
    this.uploadAddress = uploadAddress;
  }

  /**
   * Runs synchronously, so the callbacks fire before start returns. The SDK's client uploads in
   * the background.
   */
  public void start() {
    File source = new File(info.getFilePath());
    if (!source.isFile()) {
      callback.onUploadFailed(info, "FileNotExist", source.getPath());
      return;
    }
    callback.onUploadStarted(info);
    try {
      JSONObject address = new JSONObject(new String(Base64.decode(uploadAddress, Base64.DEFAULT)));
      File target = new File(context.getFilesDir(), "vod/" + address.getString("Bucket") + "/" + address.getString("FileName"));
      target.getParentFile().mkdirs();
      Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      callback.onUploadProgress(info, target.length(), source.length());
      callback.onUploadSucceed(info);
    } catch (Exception e) {
      callback.onUploadFailed(info, "UnknownError", e.toString());
    }
  }
}
