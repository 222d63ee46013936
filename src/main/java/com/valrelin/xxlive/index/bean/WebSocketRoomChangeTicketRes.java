/*
 * Groups four private String fields, which start as null.
 */
package com.valrelin.xxlive.index.bean;

/**
 * 切换房间获取ptid的返回
 */
public class WebSocketRoomChangeTicketRes {
    private String _method_;
    private String prerequisite;
    private String ptid;
    private String serverTime;
}
