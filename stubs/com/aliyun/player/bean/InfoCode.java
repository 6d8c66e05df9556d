package com.aliyun.player.bean;

/** Stand-in for the Aliyun player SDK's info codes. */
public enum InfoCode { CurrentPosition }
