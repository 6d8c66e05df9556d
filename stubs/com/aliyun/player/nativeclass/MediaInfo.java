package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun player SDK's media info (see com.aliyun.player.AliPlayer). */
public class MediaInfo {
  private final String videoId, coverUrl;
  private final int duration;

  public MediaInfo(String videoId, String coverUrl, int duration) {
    this.videoId = videoId; this.coverUrl = coverUrl; this.duration = duration;
  }
  public String getVideoId() { return videoId; }
  public String getCoverUrl() { return coverUrl; }
  public int getDuration() { return duration; }
}
