package com.lorlerex.activity.passengersinfo;

import android.view.View;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.models.enums.EnumFieldRestrictions;
import com.lorlerex.models.enums.EnumTransferPointTypes;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.flight.PersonMilesModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.service.models.flightPriceDetail.FieldRestriction;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.tourSearchDetail.TourPickupPointModel;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.lorlerex.util.validationUtils.VerificationUtils;
import com.google.android.material.textfield.TextInputEditText;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {


    private FlightPriceDetailResponseModel flightPriceDetail= new FlightPriceDetailResponseModel();
    private TransferUserSelectionModel transferUserSelectionModel;
    private ContactInfoModel passengerContactInfo;

    private int currentPositionId;

    private boolean isFlight=false, isHotel=false, isTransfer=false, isBus=false, isTour = false, isInsurance = false;

    private TourSearchDetailResponseModel dailyTourPriceDetailResponse;
    private List<TourPickupPointModel> dailyTourPickupPointList;
    private int selectedMeetingPointId;

    private ControllerHotel controllerHotel = ControllerHotel.getInstance();
    private ControllerDailyTour controllerDailyTour = ControllerDailyTour.getInstance();

    private TextInputEditText et_insurance_country,et_insurance_city,et_insurance_address,et_insurance_zipCode;
    private TextInputEditText et_billPersonName,et_billPersonIdentity,et_billPersonAddress;
    private TextInputEditText et_billCompanyName,et_billTaxId,et_billCompanyAddress,et_billTaxOffice;
    private TextInputEditText et_phone;
    private TextInputEditText et_depFromFlightNo,et_depFromTime,et_depToFlightNo,et_depToTime;
    private TextInputEditText et_arrFromFlightNo,et_arrFromTime,et_arrToFlightNo,et_arrToTime;


    /**
     * Validates the birthdate of the passenger at currentPositionId against that passenger type's
     * restriction. A null birthdate returns false without a dialog. Passing showError false allows
     * a silent check.
     */
    private boolean checkPassengersAgeIsValid(String birthdate,boolean showError){

        if(birthdate==null){return false;}

        PassengerModel passengerModel=controller.getPassengersInfo().get(currentPositionId);

        FieldRestrictionsController fieldRestrictionsController=new FieldRestrictionsController(passengerModel.getPersontype(),getApplicationContext());

        FieldRestriction birthdateFieldRestrictions=fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.birthdate.toString());

        // When max is 0, any birthdate is accepted and personAgeIsValid is not called.
        if(birthdateFieldRestrictions.getMaxValue()!=0){//max =0 =sınırsız demek
            if(!controller.personAgeIsValid(birthdate,birthdateFieldRestrictions.getMinValue(),birthdateFieldRestrictions.getMaxValue(),isFlight)) {

                if (showError) {
                    showAlertDialog(this.getString(R.string.error_mandatory_field_birthdate_required,
                            StringTitleUtils.getPassengerType(getApplicationContext(), passengerModel.getPersontype()),
                            String.valueOf(birthdateFieldRestrictions.getMinValue()),
                            String.valueOf(birthdateFieldRestrictions.getMaxValue())), false);
                }
                return false;
            }
        }

        return true;
    }

    private boolean checkGeneralMandatoryField(){

        // This runs before every check. The checks below read the passenger and contact models
        // rather than the text fields.
        saveInputInfoData();

        if(isFlight){
            // An unbookable flight is reported before any passenger error, because each check
            // below shows its own dialog and returns.
            if(!flightPriceDetail.isCanBook()){
                showAlertDialog(this.getString(R.string.error_flight_can_not_book), false);
                return  false;
            }
        }

        if(!checkMandatoryPassengersField()){return false;}

        // checkMandatoryTransferField shows no dialog itself, so the generic transfer warning is
        // shown here.
        if(isTransfer){
             if(!checkMandatoryTransferField()){
                 showAlertDialog(this.getString(R.string.warning_transfer_fill_flight_info), false);
                 return false;
             }
        }

        // This runs after the mandatory-field pass, so length errors are reported before character
        // errors.
        if(!checkLetterOrDigitCharacter()){
            showAlertDialog(this.getString(R.string.error_invalid_passenger_name),false);
            return false;
        }

        if(!checkMandatoryCommunicationField())return false;

        if(isTour){

            // Pickup type 1 needs a meeting point, where id 0 means none is chosen. Type 2 needs a
            // tour hotel list. Both are enforced only when the pickup list is non-empty.
            if(dailyTourPriceDetailResponse.getPickupType()==1){
                if(selectedMeetingPointId==0 && dailyTourPickupPointList!=null && dailyTourPickupPointList.size()>0){
                    showAlertDialog(this.getString(R.string.warning_select_pickup_point),false);
                    return  false;
                }
            }

            if(dailyTourPriceDetailResponse.getPickupType()==2){
                if(controllerDailyTour.getCurrenctTourHotelList()==null && dailyTourPickupPointList!=null && dailyTourPickupPointList.size()>0){
                    showAlertDialog(this.getString(R.string.warning_select_pickup_point),false);
                    return false;
                }
            }
        }

        if(isInsurance){
            // All four insurance address fields are required together. Any one of them being empty
            // fails with the generic message.
            if(StringUtils.isNullOrEmpty(getEditTextString(et_insurance_country)) || StringUtils.isNullOrEmpty(getEditTextString(et_insurance_city)) || StringUtils.isNullOrEmpty(getEditTextString(et_insurance_address)) || StringUtils.isNullOrEmpty(getEditTextString(et_insurance_zipCode))){
                showAlertDialog(this.getString(R.string.error_mandatory_message),false);
                return false;
            }
        }

        if(isHotel){

            // Billing type "P" needs name, identity and address, and "C" needs company name, tax
            // id, tax office and address. A null or any other value skips billing checks.
            if(controllerHotel.getHotelInfo().getBillingPersonOrCompany()!=null){
                if(controllerHotel.getHotelInfo().getBillingPersonOrCompany().equals("P")){
                if(getEditTextString(et_billPersonName).equals("") || getEditTextString(et_billPersonIdentity).equals("") || getEditTextString(et_billPersonAddress).equals("")){
                    showAlertDialog(this.getString(R.string.error_mandatory_message),false);
                    return false;
                    }
                }
                else if(controllerHotel.getHotelInfo().getBillingPersonOrCompany().equals("C")){
                    if(getEditTextString(et_billCompanyName).equals("") || getEditTextString(et_billTaxId).equals("") || getEditTextString(et_billTaxOffice).equals("") || getEditTextString(et_billCompanyAddress).equals("")){
                        showAlertDialog(this.getString(R.string.error_mandatory_message),false);
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private boolean checkMandatoryPassengersField(){

        for(PassengerModel passengerModel:controller.getPassengersInfo()){

            // Defaults to false when no notTCcitizens restriction exists. In that case !isTCorIrkn
            // holds and passport number and nationality are demanded from every passenger.
            boolean isTcOrIrkn=false;

            for(FieldRestriction fieldRestriction:passengerModel.getFieldRestriction()){
                //ilk olarak notcycitizens mi  isTcOrIrkn diye bir  bir değişkene aktar
                if(fieldRestriction.getFieldName().equals("notTCcitizens")){
                    isTcOrIrkn=fieldRestriction.isVisibility();
                    break;
                }
            }

            // This must run after the loop above, because the passport rules depend on isTCorIrkn.
            // Mandatory restrictions must be filled. Optional visible ones are only validated when
            // filled, and hidden optional ones are skipped. The first failure stops the whole
            // passenger list, so only one dialog shows.
            for(FieldRestriction fieldRestriction:passengerModel.getFieldRestriction()){

                if(fieldRestriction.isMandatory()){
                    if(!isFilledMandatoryField(passengerModel,fieldRestriction,isTcOrIrkn)) return false;
                }else{

                    if(fieldRestriction.isVisibility()){
                        if(!checkPassFieldCorrectValue(passengerModel,fieldRestriction,isTcOrIrkn)) return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Outbound leg: if the origin is an airport, the departure-from flight number and time are
     * required. Otherwise they are required only when the destination is an airport. If neither
     * point is an airport, nothing is required.
     */
    private boolean checkMandatoryTransferField()
    {
        // Yola çıkış yeri Havalimanı ise, otelden havalimanına dönüş saati ve dönüş uçuş numarası bilgisi girilmelidir.
        if(transferUserSelectionModel.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()))
        {
            if(StringUtils.isNullOrEmpty(et_depFromFlightNo.getText().toString()) || StringUtils.isNullOrEmpty(et_depFromTime.getText().toString()))
                return false;
        }
        else
        {
            if(transferUserSelectionModel.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()))
            {
                if(StringUtils.isNullOrEmpty(et_depToFlightNo.getText().toString()) || StringUtils.isNullOrEmpty(et_depToTime.getText().toString()))
                    return false;
            }
        }

        // Dönüş bilgilendirme
        if(transferUserSelectionModel.getToDate() != null)
        {
            // Dönüşte Havalimanlarından otele doğrudur.
            if(transferUserSelectionModel.getFromDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()))
            {
                if(StringUtils.isNullOrEmpty(et_arrToFlightNo.getText().toString()) || StringUtils.isNullOrEmpty(et_arrToTime.getText().toString()))
                    return false;
            }
            else
            {
                if(transferUserSelectionModel.getToDestination().getTransferType().equals(EnumTransferPointTypes.AIRPORT.toString()))
                {
                    if(StringUtils.isNullOrEmpty(et_arrFromFlightNo.getText().toString()) || StringUtils.isNullOrEmpty(et_arrFromTime.getText().toString()))
                        return false;
                }
            }
        }

        return true;

    }

    private boolean isFilledMandatoryField(PassengerModel passengerModel,FieldRestriction fieldRestriction,boolean isTCorIrkn){

        switch (fieldRestriction.getFieldName()){
            case "gender":
                if (StringUtils.isNullOrEmpty(passengerModel.getGender())) {
                    showAlertDialog(this.getString(R.string.msg_select_gender), false);
                    return false;
                }
               break;
            case "name":
                // A maxValue of 0 turns the length range off, leaving only the empty check. With
                // min 2 and max 30, a one-letter name is rejected.
                if(StringUtils.isNullOrEmpty(passengerModel.getName()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getName().length()<fieldRestriction.getMinValue() || passengerModel.getName().length()>fieldRestriction.getMaxValue())))
                {
                        showAlertDialog(this.getString(R.string.error_mandatory_field_minmax_required, this.getString(R.string.title_general_name),
                                        String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                        return false;
                }
            break;
            case "surname":
                if(StringUtils.isNullOrEmpty(passengerModel.getSurname()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getSurname().length()<fieldRestriction.getMinValue() || passengerModel.getSurname().length()>fieldRestriction.getMaxValue())))
                {
                    showAlertDialog(this.getString(R.string.error_mandatory_field_minmax_required, this.getString(R.string.title_general_surname),
                            String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
            break;
            case "birthdate":
                if(StringUtils.isNullOrEmpty(passengerModel.getBirthdate()) || (fieldRestriction.getMaxValue()!=0 &&
                        !controller.personAgeIsValid(passengerModel.getBirthdate(),fieldRestriction.getMinValue(),fieldRestriction.getMaxValue(),isFlight))) {
                        showAlertDialog(this.getString(R.string.error_mandatory_field_birthdate_required,
                                StringTitleUtils.getPassengerType(getApplicationContext(), passengerModel.getPersontype()),
                                String.valueOf(fieldRestriction.getMinValue()),
                                String.valueOf(fieldRestriction.getMaxValue())), false);
                        return false;
                }
            break;
            case "tcNo":
                // Returning true ends the check for this restriction only, since the method
                // handles a single field. Non-citizens are never asked for a TC number.
                if(passengerModel.isNotTCcitizens()){return true;}

                if(!VerificationUtils.isValidTcNo(passengerModel.getIdNo()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getIdNo().length()<fieldRestriction.getMinValue() ||
                                passengerModel.getIdNo().length()>fieldRestriction.getMaxValue()))) {

                       showAlertDialog(this.getString(R.string.error_mandatory_field_wrong_tcno), false);
                    return false;
                }
            break;
            case "irsaNo":
                if(passengerModel.isNotTCcitizens()){return true;}

                if(!VerificationUtils.validIRKNNo(passengerModel.getIdNo()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getIdNo().length()<fieldRestriction.getMinValue() ||
                                passengerModel.getIdNo().length()>fieldRestriction.getMaxValue()))) {

                     showAlertDialog(this.getString(R.string.error_mandatory_field_wrong_irkn), false);
                    return false;
                }
            break;
            case "passportNo":
               // Passport number is required for non-citizens, or when the ticket has no visible
               // notTCcitizens option.
               if(passengerModel.isNotTCcitizens() || !isTCorIrkn){//yabancı ise  veya  bilet irkn değil ise

                if(StringUtils.isNullOrEmpty(passengerModel.getPassportNo()) || (fieldRestriction.getMaxValue()!=0 && (passengerModel.getPassportNo().length()<fieldRestriction.getMinValue() ||
                        passengerModel.getPassportNo().length()>fieldRestriction.getMaxValue()))) {

                       showAlertDialog(this.getString(R.string.error_mandatory_field_minmax_required,
                                this.getString(R.string.title_passport_no), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
               }
                break;
            case "passportNationality":
                if(passengerModel.isNotTCcitizens() || !isTCorIrkn){//yabancı ise veya  irkn/tc değil ise
                    if(StringUtils.isNullOrEmpty(passengerModel.getPassportCitizenshipCountryCode())){

                        showAlertDialog(this.getString(R.string.error_mandatory_field_empty,
                                this.getString(R.string.title_passport_nationality)), false);
                        return false;
                    }
                }
                break;
            case "passportExpireDate":

                 // The no-expiry flag exempts the passenger, even if the date is empty.
                 if(passengerModel.isNoExpiryDate()){return true;}

                 if(StringUtils.isNullOrEmpty(passengerModel.getPassportEndDate())){

                    showAlertDialog(this.getString(R.string.error_mandatory_field_empty,
                            this.getString(R.string.title_passport_expire_date)), false);
                    return false;
                }
                break;
                case "mile":

                // A mandatory mile restriction only requires at least one entry. Airline and code
                // formats are checked only in checkPassFieldCorrectValue, which runs for
                // non-mandatory visible restrictions.
                if(passengerModel.getPersonMilesModels() == null || passengerModel.getPersonMilesModels().size()==0){
                    showAlertDialog(this.getString(R.string.error_mandatory_field_milesno,
                            StringTitleUtils.getPassengerType(getApplicationContext(), passengerModel.getPersontype()),
                            fieldRestriction.getLocalization()), false);
                    return false;
                }
                break;

            case "carPlate":

                if(StringUtils.isNullOrEmpty(passengerModel.getCarPlate())){
                    showAlertDialog(this.getString(R.string.error_sbus_choose_car_plate), false);
                    return false;
                }
                break;

                case  "hesCode":

                    if(passengerModel.isNotTCcitizens()){return true;}

                    if(StringUtils.isNullOrEmpty(passengerModel.getHesCode())){

                        showAlertDialog(this.getString(R.string.error_mandatory_field_hes_code), false);
                        return false;
                    }
                break;
            // This restriction is a flag used by the loop above, not an input, so there is nothing
            // to validate.
            case "notTCcitizens":
            break;
        }

        return  true;
    }

    private boolean checkPassFieldCorrectValue(PassengerModel passengerModel,FieldRestriction fieldRestriction,boolean isTCorIrkn){

        switch (fieldRestriction.getFieldName()){
            case "birthdate":
                if(!StringUtils.isNullOrEmpty(passengerModel.getBirthdate()) && fieldRestriction.getMaxValue()!=0 && !controller.personAgeIsValid(passengerModel.getBirthdate(),fieldRestriction.getMinValue(),fieldRestriction.getMaxValue(),isFlight)) {

                       // Optional birthdate: an empty value passes, and a filled one must fall
                       // within min..max unless max is 0.
                       showAlertDialog( this.getString(R.string.error_mandatory_field_birthdate_required,
                                StringTitleUtils.getPassengerType(getApplicationContext(), passengerModel.getPersontype()),
                                String.valueOf(fieldRestriction.getMinValue()),
                                String.valueOf(fieldRestriction.getMaxValue())), false);
                        return false;
                }
                break;
            case "tcNo":
                // Optional ID number: empty passes. A filled value must pass the format check and,
                // when max is non-zero, the length range.
                if(passengerModel.isNotTCcitizens() || StringUtils.isNullOrEmpty(passengerModel.getIdNo())){return true;}

                if(!VerificationUtils.isValidTcNo(passengerModel.getIdNo()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getIdNo().length()<fieldRestriction.getMinValue() ||
                                passengerModel.getIdNo().length()>fieldRestriction.getMaxValue()))) {

                     showAlertDialog(this.getString(R.string.error_mandatory_field_wrong_tcno), false);
                    return false;
                }
                break;
            case "irsaNo":
                if(passengerModel.isNotTCcitizens() || StringUtils.isNullOrEmpty(passengerModel.getIdNo())){return true;}

                if(!VerificationUtils.validIRKNNo(passengerModel.getIdNo()) || (fieldRestriction.getMaxValue()!=0 &&
                        (passengerModel.getIdNo().length()<fieldRestriction.getMinValue() ||
                                passengerModel.getIdNo().length()>fieldRestriction.getMaxValue()))) {

                        showAlertDialog(this.getString(R.string.error_mandatory_field_wrong_irkn), false);
                    return false;
                }
                break;
            case "passportNo":

                if(passengerModel.isNotTCcitizens() || !isTCorIrkn){//yabancı ise  veya irkn veya tc değil ise

                    // An optional passport number is enforced only for bus passengers who are not
                    // citizens, or for flight passengers who are not citizens and have
                    // isEnsureIrknNo set.
                    if((isBus && passengerModel.isNotTCcitizens() && fieldRestriction.isVisibility()) ||
                            (isFlight && passengerModel.isNotTCcitizens() && fieldRestriction.isVisibility() && passengerModel.isEnsureIrknNo())) {

                        if (StringUtils.isNullOrEmpty(passengerModel.getPassportNo()) || (fieldRestriction.getMaxValue() != 0 &&
                                (passengerModel.getPassportNo().length() < fieldRestriction.getMinValue() ||
                                        passengerModel.getPassportNo().length() > fieldRestriction.getMaxValue()))) {

                            showAlertDialog(this.getString(R.string.error_mandatory_field_minmax_required,
                                    this.getString(R.string.title_passport_no), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                            return false;
                        }
                    }
              }
            break;
            case "passportNationality":
                // Returning here skips the checks below that this case falls into. A Turkish
                // citizen on a TC/IRKN ticket never reaches the expiry-date or miles validation
                // through a passportNationality restriction.
                if(!passengerModel.isNotTCcitizens() && isTCorIrkn){return true;}

                if ((isBus && passengerModel.isNotTCcitizens() && fieldRestriction.isVisibility())
                        || (isFlight && passengerModel.isNotTCcitizens() && fieldRestriction.isVisibility() && passengerModel.isEnsureIrknNo())) {

                      if (StringUtils.isNullOrEmpty(passengerModel.getPassportCitizenshipCountryCode())) {

                           showAlertDialog(this.getString(R.string.error_mandatory_field_empty,
                                    this.getString(R.string.title_passport_nationality)), false);
                            return false;
                    }
              }
                // continues with the passport expire date and mile checks
            case "passportExpireDate":
                // Reached both directly and by fall-through from passportNationality, so
                // fieldRestriction may be the nationality restriction. The expiry date is enforced
                // only for flight passengers who are not Turkish citizens and have isEnsureIrknNo
                // set.
                if(isFlight && passengerModel.isNotTCcitizens() && fieldRestriction.isVisibility() && passengerModel.isEnsureIrknNo()){
                    if (StringUtils.isNullOrEmpty(passengerModel.getPassportEndDate())) {

                        showAlertDialog(this.getString(R.string.error_mandatory_field_empty,
                                this.getString(R.string.title_passport_expire_date)), false);
                        return false;
                    }
                }
                // continues with the mile check

            case "mile":

                // Also reached by fall-through, and only validates entries that exist. An empty or
                // null list passes, because miles are optional on this path.
                if(passengerModel.getPersonMilesModels() != null && passengerModel.getPersonMilesModels().size()>0){

                    for (int m=0;m<passengerModel.getPersonMilesModels().size();m++){

                           PersonMilesModel personMilesModel = passengerModel.getPersonMilesModels().get(m);

                            // Both codes are checked for emptiness first so the equals and length
                            // calls below never run on a missing code.
                            if(StringUtils.isNullOrEmpty(personMilesModel.getAirlineCode()) || StringUtils.isNullOrEmpty(personMilesModel.getMilesCode())){

                                showAlertDialog(this.getString(R.string.warning_mile_empty_fields),false);
                                return false;
                            }

                        // The "TK" rule comes before the generic format rule so that airline gets
                        // its own message. For example, an 8-digit "TK" code is rejected here,
                        // while the same code for another airline passes on to the next check.
                        if(personMilesModel.getAirlineCode().equals("TK") && personMilesModel.getMilesCode().length()!=9){

                            showAlertDialog(this.getString(R.string.title_general_mile_nine_char),false);
                            return false;
                        }

                        // Every miles code must be digits only and at most 20 characters. A "TK"
                        // code that got this far is already exactly 9 characters.
                        if(!VerificationUtils.isOnlyNumericValues(personMilesModel.getMilesCode()) || personMilesModel.getMilesCode().length()>20){

                            showAlertDialog(this.getString(R.string.error_invalid_miles_format),false);
                            return false;
                        }
                    }
               }
               break;
            case "notTCcitizens":
                break;
        }

        return  true;
    }

    private boolean checkLetterOrDigitCharacter(){

        // Only ASCII and Turkish letters plus spaces are accepted, so digits, hyphens and
        // apostrophes fail. An empty name also fails, because + needs at least one character.
        String turkishCharPattern = "[a-zA-ZğüşöçıİĞÜŞÖÇ ]+";

        Pattern pattern = Pattern.compile(turkishCharPattern);

        for(PassengerModel passengerModel : controller.getPassengersInfo())
        {
            Matcher matcherName = pattern.matcher(passengerModel.getName());
            Matcher matcherSurname = pattern.matcher(passengerModel.getSurname());


            if(!matcherName.matches() || !matcherSurname.matches())
                return false;
        }
        return  true;
    }

    private boolean checkMandatoryCommunicationField(){

        if(passengerContactInfo == null || StringUtils.isNullOrEmpty(passengerContactInfo.getMobilePhone()) ||
                StringUtils.isNullOrEmpty(passengerContactInfo.getEmail())) {

            showAlertDialog(this.getString(R.string.error_mandatory_message),false);
            return false;
        }

       // The email format is only checked once presence is confirmed above.
       if(!VerificationUtils.isValidEmailAddress(passengerContactInfo.getEmail())){

           showAlertDialog(this.getString(R.string.error_invalid_email_format),false);
           return false;
       }

        // The stored mobile phone must be at most 19 characters, and the typed field at least 7. A
        // phone code is required. Code "90" needs exactly 10 digits after replacePhoneNumber, and
        // codes "7" and "380" allow at most 15.
        if(passengerContactInfo.getMobilePhone().length()>19 || getEditTextString(et_phone).length()<7
                || passengerContactInfo.getPhoneCode()==null ||

                (passengerContactInfo.getPhoneCode().equals("90") && controller.replacePhoneNumber(getEditTextString(et_phone)).length() != 10) ||
                ((passengerContactInfo.getPhoneCode().equals("7") || passengerContactInfo.getPhoneCode().equals("380")) && controller.replacePhoneNumber(getEditTextString(et_phone)).length() > 15)){

            showAlertDialog(this.getString(R.string.error_invalid_phone_format),false);
            return false;
        }

        return true;
    }

}
