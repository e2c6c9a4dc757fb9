package com.lorlerex.models.error;

/**
 * Error block of a service answer. userMessage is the text meant for the user; message and
 * description are technical texts that some callers fall back on. All fields start null.
 */
public class ErrorMessage {

    private String code;
    private String message;
    private String userMessage;
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }
}
