/*
 * Represents one conversation message and adapts it to chatkit's IMessage, so a chat list can read
 * id, text, author and time from it. getId turns the int rowId into a string, and getUser returns
 * the same author as getAuthor. getCreatedAt parses the stored createdDate string anew on each
 * call instead of keeping a Date.
 */
package com.lorlerex.service.models.freshdesk;

import android.annotation.SuppressLint;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConversationModel implements IMessage {

    private int rowId;
    private int conversationId;
    private String message;
    private String createdDate;
    private AuthorModel author;
    private boolean agentMessage;

    @Override
    public String getId() {
        return String.valueOf(rowId);
    }

    @Override
    public String getText() {
        return message;
    }

    @Override
    public AuthorModel getUser() {
        return author;
    }

    @Override
    public Date getCreatedAt() {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        // The pattern expects a date, a literal T, time to the second and a numeric offset such as
        // +0300.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormatGmt = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ"
                , Locale.US);

        try {
            return dateFormatGmt.parse(createdDate);
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return null;
    }

    public AuthorModel getAuthor() {
        return author;
    }

    public int getConversationId() {
        return conversationId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getMessage() {
        return message;
    }

    public int getRowId() {
        return rowId;
    }

    public boolean isAgentMessage() {
        return agentMessage;
    }

    public void setAgentMessage(boolean agentMessage) {
        this.agentMessage = agentMessage;
    }

    public void setAuthor(AuthorModel author) {
        this.author = author;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
}
