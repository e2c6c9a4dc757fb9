package com.lorlerex.service.models.flightDeals;

import com.lorlerex.models.error.ErrorModel;

public class FlightDealsResponseModel {

    public static class Response extends ErrorModel {
    }
}
