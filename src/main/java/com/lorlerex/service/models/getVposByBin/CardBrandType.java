/*
 * Fixed set of five card brand constants, each declared with an empty constructor call.
 */
package com.lorlerex.service.models.getVposByBin;

public enum CardBrandType {

    VISA(),
    MASTER(),
    MASTERCARD(),
    AMERICAN_EXPRESS(),
    TROY()
}
