/*
 * Small stand-in for ChatKit (com.stfalcon.chatkit), a library that no package registry serves.
 * Written from the calls this app makes, not from the library: only those classes and members
 * exist here.
 */
package com.stfalcon.chatkit.commons.models;

/**
 * The author of a message: its id decides whether the message is outgoing, its avatar is handed
 * to the ImageLoader.
 */
public interface IUser {

    String getId();

    String getName();

    String getAvatar();
}
