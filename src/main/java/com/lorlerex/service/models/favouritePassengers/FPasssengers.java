package com.lorlerex.service.models.favouritePassengers;

import com.lorlerex.models.error.ErrorModel;

public class FPasssengers extends ErrorModel {
}
