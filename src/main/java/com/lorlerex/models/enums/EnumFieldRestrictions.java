package com.lorlerex.models.enums;

/**
 * Passenger form field names as the server sends them in field restrictions. Callers match
 * toString() against those names ignoring case, so the constant names must keep this spelling.
 */
public enum EnumFieldRestrictions {
    name,
    surname,
    gender,
    birthdate,
    tcNo,
    irsaNo,
    notTCcitizens,
    hesCode,
    passportNo,
    passportExpireDate,
    noPassportExpireDate,
    passportNationality,
    mile,
    carPlate,
    carForRent
}
