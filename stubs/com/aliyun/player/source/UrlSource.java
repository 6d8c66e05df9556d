package com.aliyun.player.source;

/** Stand-in for the Aliyun player SDK's URL source (see com.aliyun.player.AliPlayer). */
public class UrlSource {
  private String uri;

  public void setUri(String uri) { this.uri = uri; }
}
