package com.lorlerex.service.models.favouritePassengers;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.models.favoritepassengers.FavoritePassengerModel;

import java.util.List;

/**
 * The user's favorite passengers; result is null when the answer carries an error.
 */
public class FPasssengers extends ErrorModel {

    private List<FavoritePassengerModel> result;

    public List<FavoritePassengerModel> getResult() {
        return result;
    }
}
