package com.aliyun.player;

import com.aliyun.player.bean.InfoBean;

/** Stand-in for the Aliyun player SDK's listener shapes (see AliPlayer). */
public interface IPlayer {
    interface OnPreparedListener { void onPrepared(); }

    interface OnInfoListener { void onInfo(InfoBean infoBean); }

    interface OnCompletionListener { void onCompletion(); }
}
