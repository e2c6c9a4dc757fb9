/*
 * Mutable record of one key and value with a regular-expression string and a hint text. All four
 * are strings read and written through plain accessors.
 */
package com.lorlerex.models.payment;

@SuppressWarnings("unused")
public class CustomNestPayModel {
    private String key;
    private String value;
    /**
     * Kept as a raw pattern string; nothing here compiles it or checks value against it, so any
     * validation happens in callers.
     */
    private String validatorRegex;
    private String hint;

    public String getHint() {
        return hint;
    }

    public String getKey() {
        return key;
    }

    public String getValidatorRegex() {
        return validatorRegex;
    }

    public String getValue() {
        return value;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValidatorRegex(String validatorRegex) {
        this.validatorRegex = validatorRegex;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
