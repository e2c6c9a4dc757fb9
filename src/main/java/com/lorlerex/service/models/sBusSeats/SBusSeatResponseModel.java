/*
 * Groups the seat data for a trip: an SBusSeatModel list for the departure leg and another for the
 * return leg, a list of RandomSeatModel pairs, and a seatKey string. The nested Response extends
 * ErrorModel and holds this model as its result. It wraps the model the same way
 * SBusSearchDetailResponseModel does.
 */
package com.lorlerex.service.models.sBusSeats;

import com.lorlerex.models.error.ErrorModel;

import java.io.Serializable;
import java.util.List;

public class SBusSeatResponseModel implements Serializable {
    private static final long serialVersionUID = -2270666769749660916L;
    private List<SBusSeatModel> departureSeats;
    private List<RandomSeatModel> randomSeats;
    /**
     * Separate from departureSeats and null unless set, so callers should check it before
     * iterating.
     */
    private List<SBusSeatModel> returnSeats;
    private String seatKey;

    public static class Response extends ErrorModel {
        private SBusSeatResponseModel result;

        public SBusSeatResponseModel getResult() {
            return result;
        }

        public void setResult(SBusSeatResponseModel result) {
            this.result = result;
        }
    }

    public List<SBusSeatModel> getDepartureSeats() {
        return departureSeats;
    }

    public List<RandomSeatModel> getRandomSeats() {
        return randomSeats;
    }

    public List<SBusSeatModel> getReturnSeats() {
        return returnSeats;
    }

    public String getSeatKey() {
        return seatKey;
    }

    public void setDepartureSeats(List<SBusSeatModel> departureSeats) {
        this.departureSeats = departureSeats;
    }

    public void setRandomSeats(List<RandomSeatModel> randomSeats) {
        this.randomSeats = randomSeats;
    }

    public void setReturnSeats(List<SBusSeatModel> returnSeats) {
        this.returnSeats = returnSeats;
    }

    public void setSeatKey(String seatKey) {
        this.seatKey = seatKey;
    }
}
