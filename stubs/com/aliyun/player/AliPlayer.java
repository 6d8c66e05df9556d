package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for the Aliyun player engine, not served: it decodes nothing and plays any source as a 60 s
 * clip, reporting prepared, the position each second, then completion on the main looper.
 */
public class AliPlayer {
  public interface OnPreparedListener { void onPrepared(); }
  public interface OnInfoListener { void onInfo(InfoBean infoBean); }
  public interface OnCompletionListener { void onCompletion(); }

  private static final int DURATION = 60000;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private UrlSource source;
  private long position;
  private OnPreparedListener onPrepared;
  private OnInfoListener onInfo;
  private OnCompletionListener onCompletion;

  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      position = Math.min(position + 1000, DURATION);
      if (onInfo != null) onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
      if (position < DURATION) handler.postDelayed(this, 1000);
      else if (onCompletion != null) onCompletion.onCompletion();
    }
  };

  public void setDataSource(UrlSource source) { this.source = source; }
  /**
   * The holder is ignored, so nothing is drawn, unlike the SDK's player, which renders to the
   * surface.
   */
  public void setDisplay(SurfaceHolder holder) { }
  /**
   * Prepared always fires on the next turn of the main looper, with no loading step and no error
   * path.
   */
  public void prepare() { handler.post(() -> onPrepared.onPrepared()); }
  public MediaInfo getMediaInfo() { return new MediaInfo(DURATION); }
  public void seekTo(long position) { this.position = position; }
  public void start() { handler.removeCallbacks(tick); handler.postDelayed(tick, 1000); }
  public void stop() { handler.removeCallbacksAndMessages(null); }
  public void release() { source = null; }
  public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
  public void setOnInfoListener(OnInfoListener l) { onInfo = l; }
  public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
}
