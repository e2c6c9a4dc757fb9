/*
 * Groups an OrdersHotels detail record with lists of HotelPerson and HotelRoomModel entries, and
 * the nested Response wraps that group as a result next to the members inherited from ErrorModel.
 */
package com.lorlerex.service.models.orders;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class HotelOrderDetailResponse {

    private OrdersHotels detail;
    /**
     * people and rooms are held as separate lists; nothing here pairs a person with a room or
     * checks their sizes.
     */
    private List<HotelPerson> people;
    private List<HotelRoomModel> rooms;

    public OrdersHotels getDetail() {
        return detail;
    }

    public List<HotelPerson> getPeople() {
        return people;
    }

    public List<HotelRoomModel> getRooms() {
        return rooms;
    }

    public void setDetail(OrdersHotels detail) {
        this.detail = detail;
    }

    public void setPeople(List<HotelPerson> people) {
        this.people = people;
    }

    public void setRooms(List<HotelRoomModel> rooms) {
        this.rooms = rooms;
    }

    public static class Response extends ErrorModel {

        private HotelOrderDetailResponse result;

        public HotelOrderDetailResponse getResult() {
            return result;
        }

        public void setResult(HotelOrderDetailResponse result) {
            this.result = result;
        }
    }
}
