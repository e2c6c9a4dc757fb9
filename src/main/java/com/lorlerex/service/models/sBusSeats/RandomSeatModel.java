/*
 * Pairs a departure seat number with a return seat number, both kept as strings.
 * SBusSeatResponseModel keeps a list of these pairs. Each field stays null until its setter runs.
 */
package com.lorlerex.service.models.sBusSeats;

import java.io.Serializable;

public class RandomSeatModel implements Serializable {
    private static final long serialVersionUID = 8472531128736822749L;
    private String departureSeatNo;
    private String returnSeatNo;

    public String getDepartureSeatNo() {
        return departureSeatNo;
    }

    public String getReturnSeatNo() {
        return returnSeatNo;
    }

    public void setDepartureSeatNo(String departureSeatNo) {
        this.departureSeatNo = departureSeatNo;
    }

    public void setReturnSeatNo(String returnSeatNo) {
        this.returnSeatNo = returnSeatNo;
    }
}
