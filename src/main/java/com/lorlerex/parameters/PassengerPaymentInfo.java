/*
 * Builds the JSON fragments a booking request is assembled from: card details, passenger entries,
 * hotel billing data, transfer times, contact data and selected flight brand keys. Passengers,
 * billing data, the transfer return date, the address, the vehicle type and the brand keys are
 * read from controller singletons, so those must be filled before the matching method runs. The
 * builders that use try blocks catch JSONException, IllegalArgumentException and
 * IllegalStateException. They print the error, report it to Crashlytics and return whatever had
 * been added before the failure. setSelectedFlightBrandList instead writes into the object it is
 * given.
 */
package com.lorlerex.parameters;

import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.models.flight.FlightSelectedBrandsModel;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.flight.PersonMilesModel;
import com.lorlerex.models.transfer.TransferDetailInfoModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class PassengerPaymentInfo {

    /**
     * Controller singletons captured once at construction; the flight and IDO controllers are
     * fetched at each use instead.
     */
    private Controller mController = Controller.getInstance();
    private ControllerHotel mHotelController = ControllerHotel.getInstance();
    private ControllerTransfer mTransferController = ControllerTransfer.getInstance();

    /**
     * Builds the card fields for one payment request shape. getCreditCartInfoHouse sends the same
     * values under different keys: cardNumber, expMonth and expYear instead of cardNo, expireMonth
     * and expireYear.
     */
    public JSONObject getCreditCartInfo(String cardOwnerName,
                                        String cardNumber,
                                        String cardSecurityCode,
                                        String cardValidityMonth,
                                        String cardValidityYear) {
        JSONObject jsonParams = new JSONObject();
        try {
            // The holder name goes through StringUtils.encodeEnglish with true, while the
            // passenger names below use false.
            jsonParams.put("name",
                    StringUtils.encodeEnglish(cardOwnerName, true));
            jsonParams.put("cardNo",
                    cardNumber.trim());
            jsonParams.put("expireMonth",
                    cardValidityMonth);
            // substring(2) drops the first two characters, so a four-digit year is sent as its
            // last two digits. Only the card number is trimmed; the month and CVC are sent as
            // given.
            jsonParams.put("expireYear",
                    cardValidityYear.substring(2));
            jsonParams.put("cvc",
                    cardSecurityCode);
        } catch (IllegalArgumentException | IllegalStateException | JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return jsonParams;
    }

    /**
     * Same values as getCreditCartInfo under the alternate key names, with the year shortened the
     * same way.
     */
    public JSONObject getCreditCartInfoHouse(String cardOwnerName,
                                             String cardNumber,
                                             String cardSecurityCode,
                                             String cardValidityMonth,
                                             String cardValidityYear) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("name",
                    StringUtils.encodeEnglish(cardOwnerName, true));
            jsonParams.put("cardNumber",
                    cardNumber.trim());
            jsonParams.put("expMonth",
                    cardValidityMonth);
            jsonParams.put("expYear",
                    cardValidityYear.substring(2));
            jsonParams.put("cvc",
                    cardSecurityCode);
        } catch (IllegalArgumentException | IllegalStateException | JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return jsonParams;
    }

    /**
     * Produces one passenger object per entry of the controller's passenger list, in list order;
     * the same gsm, email and service flags apply to every passenger.
     */
    public JSONArray getPassengersInfoArray(String gsm, String email, boolean otherService, boolean transferService) {
        JSONArray jsonArray = new JSONArray();
        List<PassengerModel> passengersInfo = mController.getPassengersInfo();
        for (PassengerModel passengerModel : passengersInfo) {
            jsonArray.put(getPassengersInfo(passengerModel, gsm, email, otherService, transferService));
        }
        return jsonArray;
    }

    /**
     * Builds one passenger object. Gender, name, surname, notTcCitizen, hesCode and a person-type
     * entry are always written; every other key appears only when its source value is present.
     */
    public JSONObject getPassengersInfo(PassengerModel passengerModel, String gsm, String email, boolean otherService, boolean transferService) {
        JSONObject jsonParams = new JSONObject();
        JSONArray milesArray = new JSONArray();
        try {
            jsonParams.put("gender",
                    passengerModel.getGender());
            jsonParams.put("name",
                    StringUtils.encodeEnglish(passengerModel.getName(), false));
            jsonParams.put("surname",
                    StringUtils.encodeEnglish(passengerModel.getSurname(), false));
            jsonParams.put("notTcCitizen",
                    passengerModel.isNotTCcitizens());
            jsonParams.put("hesCode",
                    passengerModel.getHesCode());
            // The flags choose the key for the person type: otherService uses "peopleType",
            // transferService uses "personType", and neither uses "type". otherService is checked
            // first, so it wins when both are true, and only these first two branches add email
            // and gsm.
            if (otherService) {
                jsonParams.put("peopleType",
                        passengerModel.getPersontype());
                jsonParams.put("email",
                        email);
                jsonParams.put("gsm",
                        gsm);
            } else if (transferService) {
                jsonParams.put("personType",
                        passengerModel.getPersontype());
                jsonParams.put("email",
                        email);
                jsonParams.put("gsm",
                        gsm);
            } else {
                jsonParams.put("type",
                        passengerModel.getPersontype());
            }
            // Birthdate is omitted when null or empty rather than sent blank.
            if (!StringUtils.isNullOrEmpty(passengerModel.getBirthdate()))
                jsonParams.put("birthDate",
                        passengerModel.getBirthdate());
            // Miles entries go under "miles2" only when the list is non-empty; each entry carries
            // the airline code, plus the value of getMilesCode under "mile".
            if (passengerModel.getPersonMilesModels() != null && passengerModel.getPersonMilesModels().size() != 0) {
                for (PersonMilesModel driveModel : passengerModel.getPersonMilesModels()) {
                    JSONObject milesInfo = new JSONObject();
                    milesInfo.put("airlineCode",
                            driveModel.getAirlineCode());
                    milesInfo.put("mile",
                            driveModel.getMilesCode());
                    milesArray.put(milesInfo);
                }
                jsonParams.put("miles2",
                        milesArray);
            }
            // passportInfo is added when a citizenship country is present, or when the number or
            // end date is present. With only an end date it holds just endDate; with none of the
            // three it is left out.
            JSONObject passportObject = new JSONObject();
            boolean isPassportParamsExist = false;
            if (!StringUtils.isNullOrEmpty(passengerModel.getPassportNo())) {
                isPassportParamsExist = true;
                passportObject.put("no",
                        passengerModel.getPassportNo());
            }
            if (!StringUtils.isNullOrEmpty(passengerModel.getPassportEndDate())) {
                isPassportParamsExist = true;
                passportObject.put("endDate",
                        passengerModel.getPassportEndDate());
            }
            if (!StringUtils.isNullOrEmpty(passengerModel.getPassportCitizenshipCountryCode())) {
                passportObject.put("citizenhipCountry",
                        passengerModel.getPassportCitizenshipCountryCode());
                jsonParams.put("passportInfo",
                        passportObject);
            } else if (isPassportParamsExist)
                jsonParams.put("passportInfo",
                        passportObject);

            if (!StringUtils.isNullOrEmpty(passengerModel.getIdNo()))
                jsonParams.put("idNo",
                        passengerModel.getIdNo());
            // A seat number of 0 means none and is not sent; the departure and return seat strings
            // are sent only when non-empty.
            if (passengerModel.getSeatNumber() != 0)
                jsonParams.put("seatNumber",
                        passengerModel.getSeatNumber());
            if (!StringUtils.isNullOrEmpty(passengerModel.getDepartureSeatNumber()))
                jsonParams.put("departureSeatNumber",
                        passengerModel.getDepartureSeatNumber());
            if (!StringUtils.isNullOrEmpty(passengerModel.getReturnSeatNumber()))
                jsonParams.put("returnSeatNumber",
                        passengerModel.getReturnSeatNumber());
            // A vehicle object is built only when a plate is present; its type id comes from the
            // IDO controller's current selection, not from the passenger.
            if (!StringUtils.isNullOrEmpty(passengerModel.getCarPlate())) {
                JSONObject vehicleObject = new JSONObject();
                vehicleObject.put("rented",
                        passengerModel.isCarForRent());
                vehicleObject.put("plate",
                        passengerModel.getCarPlate());
                vehicleObject.put("vehicleTypeId",
                        ControllerIDO.getInstance().getIdoUserSelectionModel().getVehicleTypeId());
                jsonParams.put("vehicle",
                        vehicleObject);
            }
        } catch (IllegalArgumentException | IllegalStateException | JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return jsonParams;
    }

    /**
     * Billing type "C" sends the company fields and "P" sends the personal fields; any other value
     * yields an empty object.
     */
    public JSONObject getHotelBillInfo() {
        JSONObject jsonParams = new JSONObject();
        try {
            if (mHotelController.getHotelInfo().getBillingPersonOrCompany().equals("C")) {
                jsonParams.put("companyName",
                        mHotelController.getBookingBillingInfo().getCompanyName());
                jsonParams.put("companyTaxID",
                        mHotelController.getBookingBillingInfo().getCompanyTaxID());
                jsonParams.put("companyTaxOffice",
                        mHotelController.getBookingBillingInfo().getCompanyTaxOffice());
                jsonParams.put("companyAddress",
                        mHotelController.getBookingBillingInfo().getCompanyAddress());
            } else if (mHotelController.getHotelInfo().getBillingPersonOrCompany().equals("P")) {
                jsonParams.put("personalName",
                        mHotelController.getBookingBillingInfo().getPersonalName());
                jsonParams.put("personalID",
                        mHotelController.getBookingBillingInfo().getPersonalID());
                jsonParams.put("personalAddress",
                        mHotelController.getBookingBillingInfo().getPersonalAddress());
            }
        } catch (IllegalArgumentException | IllegalStateException | JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return jsonParams;
    }

    /**
     * Returns one entry for the outbound transfer, plus a second for the return only when the
     * transfer selection has a toDate; the return model is read only in that case. Flight numbers
     * are included only when non-empty, while the hour, minute and pickup fields are always
     * written.
     */
    public JSONArray getTransferTimes(TransferDetailInfoModel transferDetailInfoModel, TransferDetailInfoModel returnTransferDetailInfoModel) {
        JSONArray transferTimes = new JSONArray();
        try {
            JSONObject driveModel = new JSONObject();
            if (!StringUtils.isNullOrEmpty(transferDetailInfoModel.getDepFlightNo()))
                driveModel.put("depFlightNo",
                        transferDetailInfoModel.getDepFlightNo());
            if (!StringUtils.isNullOrEmpty(transferDetailInfoModel.getArrFlightNo()))
                driveModel.put("arrFlightNo",
                        transferDetailInfoModel.getArrFlightNo());
            driveModel.put("dephour",
                    transferDetailInfoModel.getDephour());
            driveModel.put("depmin",
                    transferDetailInfoModel.getDepmin());
            driveModel.put("arrhour",
                    transferDetailInfoModel.getArrhour());
            driveModel.put("arrmin",
                    transferDetailInfoModel.getArrmin());
            driveModel.put("pickuphour",
                    transferDetailInfoModel.getPickuphour());
            driveModel.put("pickupmin",
                    transferDetailInfoModel.getPickupmin());
            transferTimes.put(driveModel);
        } catch (IllegalArgumentException | IllegalStateException | JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The return entry has its own try block, so a failure while building one entry does not
        // stop the other; a failed entry is simply missing from the array.
        if (mTransferController.getTransferUserSelectionModel().getToDate() != null) {
            try {
                JSONObject returnDriveModel = new JSONObject();
                if (!StringUtils.isNullOrEmpty(returnTransferDetailInfoModel.getArrFlightNo()))
                    returnDriveModel.put("arrFlightNo",
                            returnTransferDetailInfoModel.getArrFlightNo());
                if (!StringUtils.isNullOrEmpty(returnTransferDetailInfoModel.getDepFlightNo()))
                    returnDriveModel.put("depFlightNo",
                            returnTransferDetailInfoModel.getDepFlightNo());
                returnDriveModel.put("dephour",
                        returnTransferDetailInfoModel.getDephour());
                returnDriveModel.put("depmin",
                        returnTransferDetailInfoModel.getDepmin());
                returnDriveModel.put("arrhour",
                        returnTransferDetailInfoModel.getArrhour());
                returnDriveModel.put("arrmin",
                        returnTransferDetailInfoModel.getArrmin());
                returnDriveModel.put("pickuphour",
                        returnTransferDetailInfoModel.getPickuphour());
                returnDriveModel.put("pickupmin",
                        returnTransferDetailInfoModel.getPickupmin());
                transferTimes.put(returnDriveModel);
            } catch (IllegalArgumentException | IllegalStateException | JSONException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return transferTimes;
    }

    public JSONObject getContactInfo(String gsmCode, String gsm, String email) {
        // The normalised gsm is used for both the mobile and the home number, and the country code
        // is sent separately as given.
        String phone = mController.replacePhoneNumber(gsm);
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("mobilePhoneNumber",
                    phone);
            jsonParams.put("email",
                    email);
            jsonParams.put("homePhoneNumber",
                    phone);
            jsonParams.put("mobilePhoneCountryCode",
                    gsmCode);
            // When the saved locale address is null or empty, the fixed string "Ev" is sent, so
            // the address key is always present.
            if (mController.getAddressModel().getLocaleAddress() != null && !mController.getAddressModel().getLocaleAddress().equals(""))
                jsonParams.put("address",
                        mController.getAddressModel().getLocaleAddress());
            else
                jsonParams.put("address",
                        "Ev");
        } catch (IllegalArgumentException | IllegalStateException | JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return jsonParams;
    }

    /**
     * Adds brandFareKeys to bookingParams in departure-then-return order, using only the keys that
     * are non-null. With no selected brands model or no keys, bookingParams is left untouched. A
     * JSONException here is only printed, not reported to Crashlytics.
     */
    public void setSelectedFlightBrandList(JSONObject bookingParams){
        FlightSelectedBrandsModel selectedBrandsModel = ControllerFlight.getInstance().getFlightUserSelectionModel().getFlightSelectedBrandsModel();
        if (selectedBrandsModel != null){
            JSONArray selectedBrandKeyArray = new JSONArray();
            if (selectedBrandsModel.getSelectedDeparturePriceKey() != null){
                selectedBrandKeyArray.put(selectedBrandsModel.getSelectedDeparturePriceKey());
            }
            if (selectedBrandsModel.getSelectedReturnPriceKey() != null){
                selectedBrandKeyArray.put(selectedBrandsModel.getSelectedReturnPriceKey());
            }
            if (selectedBrandKeyArray.length() > 0){
                try {
                    bookingParams.put("brandFareKeys", selectedBrandKeyArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
