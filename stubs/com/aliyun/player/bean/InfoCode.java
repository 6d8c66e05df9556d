package com.aliyun.player.bean;

/** Stand-in for the Aliyun player SDK's info codes (see com.aliyun.player.AliPlayer). */
public enum InfoCode { CurrentPosition }
