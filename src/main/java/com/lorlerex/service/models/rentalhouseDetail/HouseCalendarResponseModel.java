/*
 * Wraps a list of HouseCalendarDateModel entries in a response that also carries every member
 * inherited from ErrorModel.
 */
package com.lorlerex.service.models.rentalhouseDetail;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class HouseCalendarResponseModel extends ErrorModel {
    private List<HouseCalendarDateModel> result;

    public List<HouseCalendarDateModel> getResult() {
        return result;
    }

    public void setResult(List<HouseCalendarDateModel> result) {
        this.result = result;
    }
}
