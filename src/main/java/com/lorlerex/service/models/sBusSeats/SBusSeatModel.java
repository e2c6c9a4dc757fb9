/*
 * Describes one position in a seat layout: an id and a number, the floor, row, column and
 * compartment as strings, a cabin class code, an availability flag, and enum values for direction
 * and position. SBusSeatResponseModel holds separate lists of these for departure and return. The
 * layout coordinates are strings, so ordering them by number needs parsing by the caller.
 */
package com.lorlerex.service.models.sBusSeats;

import java.io.Serializable;

public class SBusSeatModel implements Serializable {
    /**
     * Serialized instances can only be read back while this value stays unchanged. It is declared
     * per class, so the same number in RandomSeatModel does not tie the two classes together.
     */
    private static final long serialVersionUID = 8472531128736822749L;
    /**
     * Defaults to false, so a seat whose availability was never set reads as unavailable.
     */
    private boolean available;
    private String cabinClassCode;
    private String column;
    private String compartment;
    private String compartmentName;
    private String floor;
    private String id;
    private String no;
    private String row;
    /**
     * Both enum fields are null when never set, and a switch on a null enum throws
     * NullPointerException.
     */
    private AerobiletSeatDirection seatDirection;
    private AerobiletSeatPosition seatPosition;

    public String getCabinClassCode() {
        return this.cabinClassCode;
    }

    public String getColumn() {
        return this.column;
    }

    public String getCompartment() {
        return this.compartment;
    }

    public String getCompartmentName() {
        return this.compartmentName;
    }

    public String getFloor() {
        return this.floor;
    }

    public String getId() {
        return this.id;
    }

    public String getNo() {
        return this.no;
    }

    public String getRow() {
        return this.row;
    }

    public AerobiletSeatDirection getSeatDirection() {
        return this.seatDirection;
    }

    public AerobiletSeatPosition getSeatPosition() {
        return this.seatPosition;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setCabinClassCode(String cabinClassCode) {
        this.cabinClassCode = cabinClassCode;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setCompartment(String compartment) {
        this.compartment = compartment;
    }

    public void setCompartmentName(String compartmentName) {
        this.compartmentName = compartmentName;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setSeatDirection(AerobiletSeatDirection aerobiletSeatDirection) {
        this.seatDirection = aerobiletSeatDirection;
    }

    public void setSeatPosition(AerobiletSeatPosition aerobiletSeatPosition) {
        this.seatPosition = aerobiletSeatPosition;
    }

}
