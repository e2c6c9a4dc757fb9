/*
 * Holds two int values, two strings and a nested GooglePlayDialogModel, with accessors that pass
 * each value through as is.
 */
package com.lorlerex.service.models.googlePlayUpdateCheck;

public class GooglePlayUpdateCheckResponse {

    /**
     * code and status are primitive ints, so both read 0 when never set, and an unset field cannot
     * be told apart from an explicitly stored 0.
     */
    private int code;
    private GooglePlayDialogModel dialog;
    /**
     * published and version are kept as raw strings with no parsing or format check.
     */
    private String published;
    private int status;
    private String version;

    public int getCode() {
        return code;
    }

    public GooglePlayDialogModel getDialog() {
        return dialog;
    }

    public String getPublished() {
        return published;
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDialog(GooglePlayDialogModel dialog) {
        this.dialog = dialog;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
