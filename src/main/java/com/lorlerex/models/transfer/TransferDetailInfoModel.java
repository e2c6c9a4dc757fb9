/*
 * Holds the departure and arrival flight details and a pick-up time for a transfer. Each time is
 * kept in two forms: as from/to strings and as separate hour and minute ints. Nothing here keeps
 * the string and int forms in step, so whoever fills the model must set both forms if both are
 * read later. Flight numbers start as empty strings, the other strings as null and every int as
 * zero.
 */
package com.lorlerex.models.transfer;

public class TransferDetailInfoModel {


    /**
     * Empty rather than null by default, so reading a flight number before it is set yields "" and
     * string methods called on it do not throw.
     */
    private String depFlightNo = "";
    private String arrFlightNo = "";

    private String depFromTime;
    private String depToTime;
    private String arrFromTime;
    private String arrToTime;

    /**
     * Hour and minute are separate ints with no range check; an unset time reads as 0 and 0, which
     * is the same as midnight.
     */
    private int dephour;
    private int depmin;

    private int arrhour;
    private int arrmin;

    private int pickuphour;
    private int pickupmin;

    /**
     * String form of the pick-up time, set independently of pickuphour and pickupmin.
     */
    private String strPickupTime;

    public TransferDetailInfoModel() {
    }

    public String getArrFlightNo() {
        return arrFlightNo;
    }

    public String getArrFromTime() {
        return arrFromTime;
    }

    public String getArrToTime() {
        return arrToTime;
    }

    public int getArrhour() {
        return arrhour;
    }

    public int getArrmin() {
        return arrmin;
    }

    public String getDepFlightNo() {
        return depFlightNo;
    }

    public String getDepFromTime() {
        return depFromTime;
    }

    public String getDepToTime() {
        return depToTime;
    }

    public int getDephour() {
        return dephour;
    }

    public int getDepmin() {
        return depmin;
    }

    public int getPickuphour() {
        return pickuphour;
    }

    public int getPickupmin() {
        return pickupmin;
    }

    public String getStrPickupTime() {
        return strPickupTime;
    }

    public void setArrFlightNo(String arrFlightNo) {
        this.arrFlightNo = arrFlightNo;
    }

    public void setArrFromTime(String arrFromTime) {
        this.arrFromTime = arrFromTime;
    }

    public void setArrToTime(String arrToTime) {
        this.arrToTime = arrToTime;
    }

    public void setArrhour(int arrhour) {
        this.arrhour = arrhour;
    }

    public void setArrmin(int arrmin) {
        this.arrmin = arrmin;
    }

    public void setDepFlightNo(String depFlightNo) {
        this.depFlightNo = depFlightNo;
    }

    public void setDepFromTime(String depFromTime) {
        this.depFromTime = depFromTime;
    }

    public void setDepToTime(String depToTime) {
        this.depToTime = depToTime;
    }

    public void setDephour(int dephour) {
        this.dephour = dephour;
    }

    public void setDepmin(int depmin) {
        this.depmin = depmin;
    }

    public void setPickuphour(int pickuphour) {
        this.pickuphour = pickuphour;
    }

    public void setPickupmin(int pickupmin) {
        this.pickupmin = pickupmin;
    }

    public void setStrPickupTime(String strPickupTime) {
        this.strPickupTime = strPickupTime;
    }
}
