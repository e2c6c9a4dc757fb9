package com.lorlerex.models.enums;

/**
 * Currency codes offered in the currency picker. The constant name is the stored and shown code.
 * TL and TRY both stand for the Turkish lira: TL is the stored value and TRY the shown code.
 */
public enum EnumCurrencyType {
    TL,
    TRY,
    USD,
    EUR,
    RUB,
    UAH,
    AZN,
    INR,
    GBP,
    AED,
    SAR,
    KWD,
    QAR,
    EGP
}
