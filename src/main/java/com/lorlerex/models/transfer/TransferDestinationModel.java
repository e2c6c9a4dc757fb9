/*
 * Describes one transfer destination entry through four strings: name, type, destination name and
 * code. Through Item it also marks itself as an ordinary entry of a sectioned list. All four
 * strings start as null, and the empty constructor sets none of them.
 */
package com.lorlerex.models.transfer;

import com.lorlerex.models.sectionitem.Item;

public class TransferDestinationModel implements Item{

    private String transferName;
    private String transferType;
    private String destinationName;
    private String transferCode;

    public TransferDestinationModel() {
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getTransferCode() {
        return transferCode;
    }

    public String getTransferName() {
        return transferName;
    }

    public String getTransferType() {
        return transferType;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setTransferCode(String transferCode) {
        this.transferCode = transferCode;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }
}
