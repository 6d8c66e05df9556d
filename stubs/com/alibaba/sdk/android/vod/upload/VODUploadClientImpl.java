package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Aliyun VOD upload SDK's client, which is not served. It uploads to this machine:
 * the upload address, Base64 of JSON as VOD issues it, names a Bucket and a FileName, and the file's
 * bytes are copied to vod/Bucket/FileName in the app's files folder, with progress as they go.
 */
public class VODUploadClientImpl {
    private final Context context;
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private String uploadAddress;

    public VODUploadClientImpl(Context context) { this.context = context; }

    public void init(VODUploadCallback callback) { this.callback = callback; }

    public void addFile(String filePath, VodInfo vodInfo) { files.add(new UploadFileInfo(filePath)); }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    /** Uploads the added files in turn, on the calling thread. */
    public void start() {
        for (UploadFileInfo info : files) {
            File source = new File(info.getFilePath());
            if (!source.isFile()) {
                callback.onUploadFailed(info, "FileNotExist", "The file does not exist: " + source);
                continue;
            }
            uploadAddress = null;
            callback.onUploadStarted(info);
            try {
                JSONObject address = new JSONObject(new String(Base64.decode(uploadAddress, Base64.DEFAULT), "UTF-8"));
                File target = new File(context.getFilesDir(), "vod/" + address.getString("Bucket") + "/" + address.getString("FileName"));
                target.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long uploaded = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        uploaded += n;
                        callback.onUploadProgress(info, uploaded, source.length());
                    }
                }
                callback.onUploadSucceed(info);
            } catch (IOException | JSONException | RuntimeException e) {
                callback.onUploadFailed(info, "UnknownError", e.toString());
            }
        }
        files.clear();
    }
}
