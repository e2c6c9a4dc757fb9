/*
 * Holds one room facility as a name, an fmtName, a groupName and a free flag, each stored and
 * returned unchanged.
 */
package com.lorlerex.service.models.getHotelDetail;

public class RoomFacilitiesModel {

    private String fmtName;
    /**
     * Defaults to false, so a facility whose flag was never set reads as not free rather than
     * unknown.
     */
    private boolean free;
    private String groupName;
    private String name;

    public String getFmtName() {
        return fmtName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getName() {
        return name;
    }

    public boolean isFree() {
        return free;
    }

    public void setFmtName(String fmtName) {
        this.fmtName = fmtName;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
