package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun player SDK's media info; a URL has no vid or cover. */
public class MediaInfo {
  private final int duration;

  public MediaInfo(int duration) { this.duration = duration; }
  public String getVideoId() { return null; }
  public String getCoverUrl() { return null; }
  public int getDuration() { return duration; }
}
