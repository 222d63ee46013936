/*
 * Carries an id string, and getId returns an empty string for a null or empty id.
 */
package com.valrelin.xxlive.eventbus;

public class SettingLiveRoomEventBus {
    private String id;

    public SettingLiveRoomEventBus(String id){
        this.id = id;
    }

    public String getId() {
        return id == null || id.length() == 0 ? "" : id;
    }
}
