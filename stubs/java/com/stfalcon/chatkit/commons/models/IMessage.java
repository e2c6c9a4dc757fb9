/*
 * Small stand-in for ChatKit (com.stfalcon.chatkit), a library that no package registry serves.
 * Written from the calls this app makes, not from the library: only those classes and members
 * exist here.
 */
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

/**
 * One chat message as the messages list shows it.
 */
public interface IMessage {

    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
