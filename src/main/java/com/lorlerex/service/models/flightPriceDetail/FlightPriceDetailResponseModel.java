/*
 * Carries the priced detail for a flight: a departure DepartureReturnFlightModel and a return one
 * that stays null until set, per-passenger fares, price details, field restrictions grouped by
 * type, class codes for each direction, and booleans for booking and document requirements. A
 * nested Response wraps one of these as its result. Nothing here computes totalPrice from
 * personFares or priceDetails; every value arrives through a setter, so consistency between them
 * depends on whoever fills the object.
 */
package com.lorlerex.service.models.flightPriceDetail;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class FlightPriceDetailResponseModel {

    /**
     * askInsurance, canBook and canReserve have no comment of their own; like every boolean here
     * they read false until set, so an unfilled object reports that it can neither book nor
     * reserve.
     */
    private boolean askInsurance;
    /**
     * Uçuşlarda fatura bilgisi isteniyor mu.
     * askInvoice
     */
    private boolean askInvoice;
    private boolean canBook;
    private boolean canReserve;
    /**
     * Uçuşun ücretinin bulunduğu para birimi.
     * currency
     */
    private String currency;
    /**
     * Gidiş yolu kategori bilgisi classcodes.
     * depClassCode
     */
    private List<String> depClassCode;
    /**
     * Gidiş uçuşuna ait detaylar.
     * departureFlight
     */
    private DepartureReturnFlightModel departureFlight;
    /**
     * İç hat mı.
     * domestic
     */
    private boolean domestic;
    /**
     * Yolcu alanlarına ait kısıtlamalar.
     * fieldRestrictions
     */
    private List<PersonFieldRestriction> fieldRestrictions;
    /**
     * Uçuşa ait benzersiz anahtar.
     * guid
     */
    private String guid;
    /**
     * Yetişkin olmayan yolcular için kimlik numarası gerekli mi.
     * idNoRequiredNoAdult
     */
    private boolean idNoRequiredNoAdult;
    /**
     * Birden fazla sağlayıcı mı kullanılıyor.
     * multiprovider
     */
    private boolean multiprovider;
    /**
     * Kimlik gerekiyor mu.
     * needFoid
     */
    private boolean needFoid;
    /**
     * Pasaport gerekiyor mu.
     * needPassport
     */
    private boolean needPassport;
    /**
     * İade edilmez mi.
     * nonRefundable
     */
    private boolean nonRefundable;
    /**
     * Kişiye ait ücret bilgilerinin döndürüldüğü alan.
     * personFares .
     */
    private List<PersonFare> personFares;
    /**
     * Ücret bilgilerinin ayrıntılı olarak döndürüldüğü bölüm
     * priceDetails .
     */
    private List<PriceDetail> priceDetails;
    /**
     * Dönüş yolu kategori bilgisi classcodes.
     * retClassCode
     */
    private List<String> retClassCode;
    /**
     * Dönüş uçuşuna ait detaylar.
     * returnFlight
     */
    private DepartureReturnFlightModel returnFlight;
    /**
     * Segment değişikliği var mı.
     * segmentChanged
     */
    private boolean segmentChanged;
    /**
     * Uçuşun ücreti segmentlere göre mi
     * segmentFare
     */
    private boolean segmentFare;
    /**
     * Zaman değişikliği var mı.
     * timeChanged
     */
    private boolean timeChanged;
    /**
     * Toplam tutar
     * totalPrice
     */
    private double totalPrice;

    /**
     * A single currency for the whole response, while each PersonFare and ApplicablePriceModel
     * also carries its own; nothing here checks that they agree.
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Returns the departure class codes as stored; getRetClassCode holds the return side, and both
     * are null until set.
     */
    public List<String> getDepClassCode() {
        return depClassCode;
    }

    /**
     * departureFlight and returnFlight share the DepartureReturnFlightModel type, so which
     * direction an object stands for comes only from the field it is stored in.
     */
    public DepartureReturnFlightModel getDepartureFlight() {
        return departureFlight;
    }

    /**
     * Each PersonFieldRestriction pairs a type string with its own list of FieldRestriction
     * entries.
     */
    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public String getGuid() {
        return guid;
    }

    public List<PersonFare> getPersonFares() {
        return personFares;
    }

    public List<PriceDetail> getPriceDetails() {
        return priceDetails;
    }

    public List<String> getRetClassCode() {
        return retClassCode;
    }

    /**
     * Null until setReturnFlight is called; check it before reading its legs.
     */
    public DepartureReturnFlightModel getReturnFlight() {
        return returnFlight;
    }

    /**
     * A primitive double that reads 0.0 when unset, so a zero total cannot be told apart from a
     * missing one.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isAskInsurance() {
        return askInsurance;
    }

    public boolean isAskInvoice() {
        return askInvoice;
    }

    public boolean isCanBook() {
        return canBook;
    }

    public boolean isCanReserve() {
        return canReserve;
    }

    public boolean isDomestic() {
        return domestic;
    }

    public boolean isIdNoRequiredNoAdult() {
        return idNoRequiredNoAdult;
    }

    public boolean isMultiprovider() {
        return multiprovider;
    }

    public boolean isNeedFoid() {
        return needFoid;
    }

    public boolean isNeedPassport() {
        return needPassport;
    }

    public boolean isNonRefundable() {
        return nonRefundable;
    }

    public boolean isSegmentChanged() {
        return segmentChanged;
    }

    /**
     * segmentFare, segmentChanged and timeChanged are set from outside; none is derived here from
     * the legs, whose own timeChanged flags stay separate.
     */
    public boolean isSegmentFare() {
        return segmentFare;
    }

    public boolean isTimeChanged() {
        return timeChanged;
    }

    public void setAskInsurance(boolean askInsurance) {
        this.askInsurance = askInsurance;
    }

    public void setAskInvoice(boolean askInvoice) {
        this.askInvoice = askInvoice;
    }

    public void setCanBook(boolean canBook) {
        this.canBook = canBook;
    }

    public void setCanReserve(boolean canReserve) {
        this.canReserve = canReserve;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDepClassCode(List<String> depClassCode) {
        this.depClassCode = depClassCode;
    }

    public void setDepartureFlight(DepartureReturnFlightModel departureFlight) {
        this.departureFlight = departureFlight;
    }

    public void setDomestic(boolean domestic) {
        this.domestic = domestic;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIdNoRequiredNoAdult(boolean idNoRequiredNoAdult) {
        this.idNoRequiredNoAdult = idNoRequiredNoAdult;
    }

    public void setMultiprovider(boolean multiprovider) {
        this.multiprovider = multiprovider;
    }

    public void setNeedFoid(boolean needFoid) {
        this.needFoid = needFoid;
    }

    public void setNeedPassport(boolean needPassport) {
        this.needPassport = needPassport;
    }

    public void setNonRefundable(boolean nonRefundable) {
        this.nonRefundable = nonRefundable;
    }

    /**
     * Stores the given list by reference, so later edits to it show up through getPersonFares.
     */
    public void setPersonFares(List<PersonFare> personFares) {
        this.personFares = personFares;
    }

    public void setPriceDetails(List<PriceDetail> priceDetails) {
        this.priceDetails = priceDetails;
    }

    public void setRetClassCode(List<String> retClassCode) {
        this.retClassCode = retClassCode;
    }

    public void setReturnFlight(DepartureReturnFlightModel returnFlight) {
        this.returnFlight = returnFlight;
    }

    public void setSegmentChanged(boolean segmentChanged) {
        this.segmentChanged = segmentChanged;
    }

    public void setSegmentFare(boolean segmentFare) {
        this.segmentFare = segmentFare;
    }

    public void setTimeChanged(boolean timeChanged) {
        this.timeChanged = timeChanged;
    }

    /**
     * Accepts any double, including negatives or NaN; no check is made.
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Wraps one FlightPriceDetailResponseModel as result; getResult returns null until setResult
     * is called.
     */
    public static class Response extends ErrorModel {
        private FlightPriceDetailResponseModel result;

        public FlightPriceDetailResponseModel getResult() {
            return result;
        }

        public void setResult(FlightPriceDetailResponseModel result) {
            this.result = result;
        }
    }
}
