/*
 * Holds the detail of one hotel: the hotel record, its images, properties and boards, a property
 * map, and a few scalar fields, with a nested Response that wraps one instance as result. The
 * outer class and Response both extend ErrorModel, so ErrorModel's fields appear at both levels.
 * No method validates or derives anything. Each setter stores the given reference as is and each
 * getter returns it, so a caller that changes a returned list or map changes this object too.
 */
package com.lorlerex.service.models.getHotelDetail;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultBoardModel;

import java.util.List;
import java.util.Map;

public class GetHotelDetailResponse extends ErrorModel {

    /**
     * askForInvoice reads false and installmentNumber reads 0 until their setters run.
     */
    private boolean askForInvoice;
    private List<SearchResultBoardModel> boards;
    private String guid;
    private HotelDetailsHotel hotel;
    private List<HotelDetailsHotelImages> hotelImages;
    private List<HotelDetailsHotelProperties> hotelProperties;
    private int installmentNumber;
    /**
     * Maps String keys to lists of properties. This class keeps no link between this map and
     * hotelProperties, so the two may disagree.
     */
    private Map<String, List<HotelDetailsHotelProperties>> propertyMap;
    private String shareUrl;

    /**
     * Puts the payload under result while Response's own ErrorModel fields sit beside it;
     * getResult returns null until setResult is called.
     */
    public static class Response extends ErrorModel {
        private GetHotelDetailResponse result;

        public GetHotelDetailResponse getResult() {
            return result;
        }

        public void setResult(GetHotelDetailResponse result) {
            this.result = result;
        }
    }

    public List<SearchResultBoardModel> getBoards() {
        return boards;
    }

    public String getGuid() {
        return guid;
    }

    public HotelDetailsHotel getHotel() {
        return hotel;
    }

    public List<HotelDetailsHotelImages> getHotelImages() {
        return hotelImages;
    }

    public List<HotelDetailsHotelProperties> getHotelProperties() {
        return hotelProperties;
    }

    public int getInstallmentNumber() {
        return installmentNumber;
    }

    public Map<String, List<HotelDetailsHotelProperties>> getPropertyMap() {
        return propertyMap;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isAskForInvoice() {
        return askForInvoice;
    }

    public void setAskForInvoice(boolean askForInvoice) {
        this.askForInvoice = askForInvoice;
    }

    public void setBoards(List<SearchResultBoardModel> boards) {
        this.boards = boards;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHotel(HotelDetailsHotel hotel) {
        this.hotel = hotel;
    }

    public void setHotelImages(List<HotelDetailsHotelImages> hotelImages) {
        this.hotelImages = hotelImages;
    }

    public void setHotelProperties(List<HotelDetailsHotelProperties> hotelProperties) {
        this.hotelProperties = hotelProperties;
    }

    public void setInstallmentNumber(int installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public void setPropertyMap(Map<String, List<HotelDetailsHotelProperties>> propertyMap) {
        this.propertyMap = propertyMap;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
