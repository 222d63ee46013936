package com.valrelin.xxlive.eventbus;

/**
 * 房间内即将绑定数据
 */
public class LiveRoomViewCreatedEventBus {
}
