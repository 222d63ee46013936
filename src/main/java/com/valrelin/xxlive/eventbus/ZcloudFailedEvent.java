package com.valrelin.xxlive.eventbus;

/**
 * Zcloud失败的通知
 */
public class ZcloudFailedEvent {
}
