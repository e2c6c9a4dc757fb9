package com.lorlerex.models.enums;

/**
 * Gender values exchanged with the server as their constant names.
 */
public enum EnumGenderType {
    MALE,
    FEMALE
}
