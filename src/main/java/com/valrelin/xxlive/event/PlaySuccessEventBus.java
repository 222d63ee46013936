package com.valrelin.xxlive.event;

/**
 * 播放视频成功
 */
public class PlaySuccessEventBus {}
