/*
 * Carries one level's id, name, experience and created and updated times as strings, plus an int
 * current, all set through setters. Each String getter maps null or "" to "".
 */
package com.valrelin.xxlive.index.bean;

/**
 * 用户等级信息表
 */
public class UserLevelInfoBean {
    private String createdAt;
    private String experience;
    private String id;
    private String name;
    private String updatedAt;

    /**
     * current is a primitive int, so it reads 0 until setCurrent is called.
     */
    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    private int current;

    public String getCreatedAt() {
        return createdAt == null || createdAt.length() == 0 ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Experience is held as text, so a caller comparing levels has to parse it, and an unset value
     * reads as "", which does not parse as a number.
     */
    public String getExperience() {
        return experience == null || experience.length() == 0 ? "" : experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getId() {
        return id == null || id.length() == 0 ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null || name.length() == 0 ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdatedAt() {
        return updatedAt == null || updatedAt.length() == 0 ? "" : updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
