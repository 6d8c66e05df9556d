/*
 * Allows entry to MainActivity only after a one-time privacy consent, kept in the private
 * "privacy" preferences under "agreed". If consent was given earlier, it opens MainActivity at
 * once. Otherwise it shows a dialog that can't be cancelled, with an HTML message holding a link.
 * Declining only finishes; agreeing stores the flag and then opens MainActivity. Every path
 * finishes this activity, so it does not stay on the back stack.
 */
package com.welsatec.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class PrivacyActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SharedPreferences sharedPreferences = getSharedPreferences("privacy", Context.MODE_PRIVATE);
    // A missing key reads as false, so a first launch always shows the dialog.
    boolean agreed = sharedPreferences.getBoolean("agreed", false);

    if (agreed) {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    } else {
      // show() returns the dialog, and its built-in message view is fetched so the link in the
      // HTML can be made clickable.
      TextView tv = new AlertDialog.Builder(this)
        .setTitle("隐私政策")
        .setCancelable(false)
        .setMessage(Html.fromHtml("请你务必审慎阅读、充分理解“隐私政策”各条款，包括但不限于：为了向你提供个性化服务，我们需要收集你的设备信息、照片、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可以阅读<a href='https://static.example/upload/page/privacy.html'>《隐私政策》</a>了解详细信息。如你同意，请点击“同意”开始接收我们的服务。"))
        .setNegativeButton("暂不使用", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Nothing is saved, so the dialog appears again on the next launch.
            finish();
          }
        })
        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // apply() writes to disk in the background but updates the in-memory value at once, so
            // a later read in this process sees true.
            sharedPreferences.edit().putBoolean("agreed", true).apply();
            Intent intent = new Intent(PrivacyActivity.this, MainActivity.class);

            startActivity(intent);
            finish();
          }
        })
        .show()
        .findViewById(android.R.id.message);

      // Without LinkMovementMethod the anchor is styled as a link, but taps on it do nothing.
      tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }
}
