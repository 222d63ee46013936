/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.valrelin.xxlive.websocket.platfrom.bean;

public class ReJoinRoomEvent {
}
