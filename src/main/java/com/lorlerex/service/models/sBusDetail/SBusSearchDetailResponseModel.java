/*
 * Carries the result of a detail lookup: an SBusPriceDetailModel in priceDetail and a second one
 * in returnPriceDetail, the strings priceDetailKey and guid, a list of PersonFieldRestriction, and
 * three boolean flags. The nested Response class extends ErrorModel and adds a result field that
 * holds this model. One object therefore carries both what ErrorModel holds and the result. All
 * properties are plain getters and setters.
 */
package com.lorlerex.service.models.sBusDetail;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;

import java.io.Serializable;
import java.util.List;

public class SBusSearchDetailResponseModel implements Serializable {
    private static final long serialVersionUID = 7257552664179077890L;
    private List<PersonFieldRestriction> fieldRestrictions;
    private String guid;
    private boolean hasChild;
    private boolean hasDriver;
    private boolean payOnProvider;
    private SBusPriceDetailModel priceDetail;
    private String priceDetailKey;
    /**
     * Null unless setReturnPriceDetail was called, so readers must handle the case where it was
     * never set.
     */
    private SBusPriceDetailModel returnPriceDetail;

    /**
     * Because the class is static, it can be created without an outer instance. Its result stays
     * null until setResult is called, so getResult may return null.
     */
    public static class Response extends ErrorModel {
        private SBusSearchDetailResponseModel result;

        public SBusSearchDetailResponseModel getResult() {
            return this.result;
        }

        public void setResult(SBusSearchDetailResponseModel sBusSearchDetailResponseModel) {
            this.result = sBusSearchDetailResponseModel;
        }
    }

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public String getGuid() {
        return this.guid;
    }

    public SBusPriceDetailModel getPriceDetail() {
        return this.priceDetail;
    }

    public String getPriceDetailKey() {
        return this.priceDetailKey;
    }

    public SBusPriceDetailModel getReturnPriceDetail() {
        return this.returnPriceDetail;
    }

    /**
     * With the isHas prefix, JavaBeans introspection derives the property names hasChild,
     * hasDriver and payOnProvider. Renaming these getters would rename those properties.
     */
    public boolean isHasChild() {
        return this.hasChild;
    }

    public boolean isHasDriver() {
        return this.hasDriver;
    }

    public boolean isPayOnProvider() {
        return this.payOnProvider;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setHasDriver(boolean hasDriver) {
        this.hasDriver = hasDriver;
    }

    public void setPayOnProvider(boolean payOnProvider) {
        this.payOnProvider = payOnProvider;
    }

    public void setPriceDetail(SBusPriceDetailModel priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setPriceDetailKey(String priceDetailKey) {
        this.priceDetailKey = priceDetailKey;
    }

    public void setReturnPriceDetail(SBusPriceDetailModel returnPriceDetail) {
        this.returnPriceDetail = returnPriceDetail;
    }
}
