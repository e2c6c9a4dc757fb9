/*
 * Bundles the result of one yacht detail lookup: a guid string, the priced offer and the yacht
 * description. The nested Response places the bundle under result beside ErrorModel's inherited
 * members.
 */
package com.lorlerex.service.models.yachtDetail;

import com.lorlerex.models.error.ErrorModel;

public class YachtSearchDetailResponseModel {

    /**
     * guid is stored as an opaque string, and nothing here generates or validates it.
     */
    private String guid;
    private YachtPriceDetailModel priceDetail;
    private YachtDetailModel yacht;

    public String getGuid() {
        return guid;
    }

    public YachtPriceDetailModel getPriceDetail() {
        return priceDetail;
    }

    public YachtDetailModel getYacht() {
        return yacht;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPriceDetail(YachtPriceDetailModel priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setYacht(YachtDetailModel yacht) {
        this.yacht = yacht;
    }

    /**
     * A reader calls getResult() and then getYacht() or getPriceDetail(), and each step may return
     * null.
     */
    public static class Response extends ErrorModel {
        private YachtSearchDetailResponseModel result;

        public YachtSearchDetailResponseModel getResult() {
            return result;
        }

        public void setResult(YachtSearchDetailResponseModel result) {
            this.result = result;
        }
    }
}
