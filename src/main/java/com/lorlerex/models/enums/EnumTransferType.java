package com.lorlerex.models.enums;

/**
 * Transfer service type. ALL is used for a search; GROUP, VIP and INDIVIDUAL come back on priced
 * options and are turned into labels by ControllerTransfer.getTransferType.
 */
public enum EnumTransferType {
    ALL,
    GROUP,
    VIP,
    INDIVIDUAL
}
