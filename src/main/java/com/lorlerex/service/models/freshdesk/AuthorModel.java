package com.lorlerex.service.models.freshdesk;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * The sender of a chat message, as ChatKit's IUser. Id "1" is the user and "0" the agent.
 */
public class AuthorModel implements IUser {

    private String avatar;
    private String id;
    private String name;

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }
}
