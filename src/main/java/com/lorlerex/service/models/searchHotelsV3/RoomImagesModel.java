/*
 * One room image: its URL, the owning room id, and two flags that mark it as the default image and
 * as a room photo.
 */
package com.lorlerex.service.models.searchHotelsV3;

public class RoomImagesModel {
    private String url;
    private int roomId;
    /**
     * Both flags default to false and are independent, so nothing here stops several images of one
     * room from being marked as default.
     */
    private boolean defaultImage;
    private boolean roomPhoto;

    public String getUrl() {
        return url;
    }

    public int getRoomId() {
        return roomId;
    }

    public boolean isDefaultImage() {
        return defaultImage;
    }

    public boolean isRoomPhoto() {
        return roomPhoto;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setDefaultImage(boolean defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void setRoomPhoto(boolean roomPhoto) {
        this.roomPhoto = roomPhoto;
    }
}
