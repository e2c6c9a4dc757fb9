/*
 * Holds a yacht's calendar dates as a list, and the nested Response places this holder under
 * result alongside what ErrorModel contributes.
 */
package com.lorlerex.service.models.yachtDetail;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class YachtCalendarResponseModel {

    /**
     * The list is null until setDates runs, and the setter keeps the caller's list instance rather
     * than a copy.
     */
    private List<YachtCalendarDateModel> dates;

    public List<YachtCalendarDateModel> getDates() {
        return dates;
    }

    public void setDates(List<YachtCalendarDateModel> dates) {
        this.dates = dates;
    }

    public static class Response extends ErrorModel {
        private YachtCalendarResponseModel result;

        public YachtCalendarResponseModel getResult() {
            return result;
        }

        public void setResult(YachtCalendarResponseModel result) {
            this.result = result;
        }
    }
}
