package com.lorlerex.service.models.getVposByBin;

import java.io.Serializable;

/**
 * An extra field a bank asks for, with the regex its value must match.
 */
public class RequiredFieldListModel implements Serializable {

    private String key;
    private String title;
    private String validatorRegex;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getValidatorRegex() {
        return validatorRegex;
    }
}
