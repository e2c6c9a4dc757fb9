package com.lorlerex.activity.passengersinfo;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.lorlerex.R;
import com.lorlerex.adapters.FlightDetailAdapter;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.customview.recyclerview.NestedRecylerView;
import com.lorlerex.models.flight.CustomFlightBrandModel;
import com.lorlerex.models.flight.FlightSelectedBrandsModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.sectionitem.ItemFlight;
import com.lorlerex.models.sectionitem.SectionItemFlight;
import com.lorlerex.service.models.flightPriceDetail.ApplicablePriceModel;
import com.lorlerex.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.lorlerex.service.models.flightPriceDetail.FlightLegModel;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.flightPriceDetail.PriceDetail;
import com.lorlerex.util.general.LocaleHelper;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import java.util.ArrayList;
import java.util.List;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    private FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();
    private CustomSecurePreferences securePreferences;

    private LinearLayout ll_couponCodeView, ll_insuranceView, ll_invoiceView, ll_myCouponsView, ll_invoiceInsuranceInfo
            , ll_generalWarnings;
    private Button btn_useCoupon, btn_cancelCoupon;
    private TextView tv_flightTotalPrice, tv_enterCoupon;

    private double totalAmountPrice;
    private PaymentAmountModel paymentAmountModel;
    private boolean isFlightDealsScreen, isShowingCouponView = false;
    private String flightGuid, userSiteCountryCode;
    private int selectedAvailableCouponId = -1;
    private UserCouponsAdapter userCouponsAdapter;

    private void loadFlightDetailItems() {
        if (flightPriceDetail != null && flightPriceDetail.getFieldRestrictions() != null) {
            // Alan kısıtlamaları ApplicationModel içerisinde tutulmaktadır.
            ApplicationModel.getInstance().setFieldRestrictions(flightPriceDetail.getFieldRestrictions());
            // Flight rules are reset every time new field restrictions are set.
            ApplicationModel.getInstance().setFlightRules(null);
            storeUserData(flightPriceDetail.getFieldRestrictions(), "FREST");

            if (flightPriceDetail.isMultiprovider()) {
                // A multiprovider response must include a departure flight, or this call fails.
                List<com.lorlerex.service.models.flightPriceDetail.FlightLegModel> legModels =
                        flightPriceDetail.getDepartureFlight().getLegs();

                DepartureReturnFlightModel retModel = flightPriceDetail.getReturnFlight();
                if (retModel != null && legModels != null && legModels.size() > 0
                        && retModel.getLegs() != null && retModel.getLegs().size() > 0) {

                    String multiProviderTxt;

                    // Only the first leg of each direction is compared. Equal operating airline
                    // codes select the same-airline wording, and the departure code must be
                    // non-null.
                    if (legModels.get(0).getOperatingAirlineCode().equalsIgnoreCase(retModel.getLegs().get(0).getOperatingAirlineCode())) {
                        multiProviderTxt = getString(R.string.warning_flight_reservation_multiprovider_sameairline);
                    } else {
                        multiProviderTxt = getString(R.string.warning_multi_provider);
                    }

                    TextView tv_multiProvider = findViewById(R.id.tv_multiProvider);
                    tv_multiProvider.setText(multiProviderTxt);
                    tv_multiProvider.setVisibility(View.VISIBLE);
                }
            }
            if (flightPriceDetail.isSegmentChanged()) {
                findViewById(R.id.tv_segmendChange).setVisibility(View.VISIBLE);
            }

            if (flightPriceDetail.isTimeChanged()) {
                findViewById(R.id.tv_timeChanged).setVisibility(View.VISIBLE);
            }

            // Güid bilgisi secure preferences e kaydedildi.
            flightGuid = flightPriceDetail.getGuid();
            securePreferences.storeString(flightGuid, "FGUID");

            tv_flightTotalPrice = findViewById(R.id.tv_flightTotalPrice);

            paymentAmountModel.setCurrentCurrency(flightPriceDetail.getCurrency());

            DepartureReturnFlightModel departureModel = flightPriceDetail.getDepartureFlight();
            DepartureReturnFlightModel returnModel = flightPriceDetail.getReturnFlight();

            ArrayList<ItemFlight> itemFlights = new ArrayList<>();
            List<ApplicablePriceModel> brandFlightList = null;
            List<PriceDetail> priceDetails;
            boolean isMultiBrand = false;

            if (departureModel != null && departureModel.getLegs() != null && departureModel.getLegs().size() > 0) {
                String fromDate = "";

                // The deals screen does not use the user's search selection, so its section
                // headers get an empty date.
                if (!isFlightDealsScreen) {
                    fromDate = ControllerFlight.getInstance().getFlightUserSelectionModel().getFromDate();
                }

                itemFlights.add(new SectionItemFlight(getString(R.string.title_general_departure), fromDate
                        , "ic_flight_departure_white", R.color.blue_menu_color, R.color.white));

                priceDetails = flightPriceDetail.getPriceDetails();
                List<ApplicablePriceModel> brandFlightListForDeparture = null;

                if (priceDetails != null && priceDetails.size() > 0) {
                    List<List<ApplicablePriceModel>> applicablePriceModelList = priceDetails.get(0).getApplicablePrices();

                    // isMultiBrand is true only when there is a single PriceDetail holding at most
                    // one applicable-price list, or none. In that case one combined branded-fare
                    // section is shown after both directions instead of one section per direction.
                    if (priceDetails.size() > 1 || (applicablePriceModelList != null && applicablePriceModelList.size() > 1))
                        isMultiBrand = false;
                    else
                        isMultiBrand = true; // Eğer brand boşsa yeni özellikleri yansıtmak için.

                    if (applicablePriceModelList != null && applicablePriceModelList.size() > 0) {
                        brandFlightListForDeparture = applicablePriceModelList.get(0);

                        if (applicablePriceModelList.size() > 1)
                            brandFlightList = applicablePriceModelList.get(1);
                    }

                    // A second PriceDetail carries the return fares, so its first list replaces
                    // any return list taken from the second list of the first PriceDetail.
                    if (priceDetails.size() > 1) {
                        applicablePriceModelList = priceDetails.get(1).getApplicablePrices();

                        if (applicablePriceModelList != null && applicablePriceModelList.size() > 0)
                            brandFlightList = applicablePriceModelList.get(0);
                    }
                }

                for (com.lorlerex.service.models.flightPriceDetail.FlightLegModel model : departureModel.getLegs()) {
                    model.setProviderKey(departureModel.getProviderKey());
                    model.setCharter(departureModel.isCharter());
                    // This flag only tracks whether a brand list exists, so an empty list still
                    // counts as present.
                    model.setCustomExistBrand(brandFlightListForDeparture != null);
                    itemFlights.add(model);
                }

                // A per-direction brand section appears only when fares are not combined and the
                // list has at least one entry.
                if (!isMultiBrand && brandFlightListForDeparture != null && brandFlightListForDeparture.size() > 0) {
                    itemFlights.add(new SectionItemFlight(getString(R.string.title_flight_change_branded_fare_departure)
                            , "", "", R.color.white, R.color.blue_menu_color));
                    CustomFlightBrandModel customFlightBrandModel = new CustomFlightBrandModel();
                    customFlightBrandModel.setApplicablePriceModel(brandFlightListForDeparture);
                    customFlightBrandModel.setDepartureFlight(true);
                    itemFlights.add(customFlightBrandModel);
                }

                if (returnModel != null && returnModel.getLegs() != null && returnModel.getLegs().size() > 0) {
                    String toDate = "";

                    if (!isFlightDealsScreen) {
                        toDate = ControllerFlight.getInstance().getFlightUserSelectionModel().getToDate();
                    }

                    itemFlights.add(new SectionItemFlight(getString(R.string.title_general_return), toDate
                            , "ic_flight_return_white", R.color.orange_aerobilet_color, R.color.white));

                    for (com.lorlerex.service.models.flightPriceDetail.FlightLegModel model : returnModel.getLegs()) {
                        model.setProviderKey(returnModel.getProviderKey());
                        model.setCharter(returnModel.isCharter());
                        model.setCustomExistBrand(brandFlightList != null);
                        itemFlights.add(model);
                    }

                    if (!isMultiBrand && brandFlightList != null && brandFlightList.size() > 0) {
                        itemFlights.add(new SectionItemFlight(getString(R.string.title_flight_change_branded_fare_return)
                                , "", "", R.color.white, R.color.orange_aerobilet_color));
                        CustomFlightBrandModel customFlightBrandModel = new CustomFlightBrandModel();
                        customFlightBrandModel.setApplicablePriceModel(brandFlightList);
                        customFlightBrandModel.setDepartureFlight(false);
                        itemFlights.add(customFlightBrandModel);
                    }
                }

                // The combined section reuses the departure list and is marked as departure, so
                // return legs get no separate brand section in this case.
                if (isMultiBrand && brandFlightListForDeparture != null) {
                    itemFlights.add(new SectionItemFlight(getString(R.string.title_flight_branded_fare), ""
                            , "", R.color.blue_menu_color, R.color.white));
                    CustomFlightBrandModel customFlightBrandModel = new CustomFlightBrandModel();
                    customFlightBrandModel.setApplicablePriceModel(brandFlightListForDeparture);
                    customFlightBrandModel.setDepartureFlight(true);
                    itemFlights.add(customFlightBrandModel);
                }
            }

            // This must stay after tv_flightTotalPrice is looked up, because pricing writes the
            // total into it.
            setFlightTotalAmountPrice(flightPriceDetail.getPriceDetails());

            showGeneralWarnings();

            // Insurance and invoice options are offered only for the TR site, and
            // userSiteCountryCode must be set before this runs.
            if (userSiteCountryCode.equalsIgnoreCase("TR")
                    && (flightPriceDetail.isAskInsurance() || flightPriceDetail.isAskInvoice())) {
                ll_invoiceInsuranceInfo.setVisibility(View.VISIBLE);
                ll_insuranceView.setVisibility(flightPriceDetail.isAskInsurance() ? View.VISIBLE : View.GONE);
                ll_invoiceView.setVisibility(flightPriceDetail.isAskInvoice() ? View.VISIBLE : View.GONE);
            } else {
                ll_invoiceInsuranceInfo.setVisibility(View.GONE);
            }

            // The adapter gets a context in the chosen app language so its strings match the
            // user's locale.
            Context context = LocaleHelper.getCurrentContext(getApplicationContext(),
                    LocaleHelper.getLanguage(getApplicationContext()));
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            NestedRecylerView recyclerView = findViewById(R.id.recycler_view_flight_info);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(new FlightDetailAdapter(context, itemFlights, this));

            findViewById(R.id.ll_flightInfo).setVisibility(View.VISIBLE);

            // Passenger data loads only after the flight list is built, and never when the
            // response has no field restrictions.
            loadPassengerInfoData();

        } else
            showAlertDialog(getString(R.string.warning_general_no_result), true);
    }

    private void setFlightTotalAmountPrice(List<PriceDetail> details) {

        FlightSelectedBrandsModel flightSelectedBrandsModel = ControllerFlight.getInstance().getFlightUserSelectionModel().getFlightSelectedBrandsModel();

        double price = 0;
        List<ApplicablePriceModel> applicablePriceModels;

        // Each direction adds the total of its default branded fare, or the plain PriceDetail
        // total when it has no applicable prices. For example, a default departure of 1200.50 and
        // a default return of 800.00 give 2000.50. A list with no default entry adds nothing and
        // leaves that direction's stored selection unchanged.
        if (details != null && details.size() > 0) {
            PriceDetail departureDetal = details.get(0);
            if (departureDetal.getApplicablePrices() != null && departureDetal.getApplicablePrices().size() > 0) {
                applicablePriceModels = departureDetal.getApplicablePrices().get(0);
                // Birden fazla branded fare seçeneği varsa
                if (applicablePriceModels != null && applicablePriceModels.size() > 0) {
                    for (ApplicablePriceModel model : applicablePriceModels) {
                        // Branded fare seçeneklerinden default olanı seçildi.
                        if (model.isDefaultApplicablePrice()) {
                            flightSelectedBrandsModel.setSelectedDeparturePriceKey(model.getPriceKey());
                            flightSelectedBrandsModel.setDepartureTotalPrice(model.getTotalPrice());
                            flightSelectedBrandsModel.setDeparturePersonFares(model.getFares());

                            price += model.getTotalPrice();
                            break;
                        }
                    }
                }

                // İkinci liste dönüş uçuşunun branded fare seçenekleridir.
                if (departureDetal.getApplicablePrices().size() > 1) {
                    applicablePriceModels = departureDetal.getApplicablePrices().get(1);
                    if (applicablePriceModels != null && applicablePriceModels.size() > 0) {
                        for (ApplicablePriceModel model : applicablePriceModels) {
                            // Branded fare seçeneklerinden default olanı seçildi.
                            if (model.isDefaultApplicablePrice()) {
                                flightSelectedBrandsModel.setSelectedReturnPriceKey(model.getPriceKey());
                                flightSelectedBrandsModel.setReturnTotalPrice(model.getTotalPrice());
                                flightSelectedBrandsModel.setReturnPersonFares(model.getFares());

                                price += model.getTotalPrice();
                                break;
                            }
                        }
                    }
                }
            } else {
                // Without applicable prices no price key is selected, and only the total and
                // per-person fares are kept for this direction.
                price += departureDetal.getTotalPrice();
                flightSelectedBrandsModel.setDepartureTotalPrice(departureDetal.getTotalPrice());
                flightSelectedBrandsModel.setDeparturePersonFares(departureDetal.getFares());
            }
        }

        // A second PriceDetail is treated as the return direction.
        if (details != null && details.size() > 1) {
            PriceDetail returnDetal = details.get(1);
            if (returnDetal.getApplicablePrices() != null && returnDetal.getApplicablePrices().size() > 0) {
                applicablePriceModels = returnDetal.getApplicablePrices().get(0);

                // Birden fazla branded fare seçeneği varsa
                if (applicablePriceModels != null && applicablePriceModels.size() > 0) {
                    for (ApplicablePriceModel model : applicablePriceModels) {
                        // Branded fare seçeneklerinden default olanı seçildi.
                        if (model.isDefaultApplicablePrice()) {
                            flightSelectedBrandsModel.setSelectedReturnPriceKey(model.getPriceKey());
                            flightSelectedBrandsModel.setReturnTotalPrice(model.getTotalPrice());
                            flightSelectedBrandsModel.setReturnPersonFares(model.getFares());

                            price += model.getTotalPrice();
                            break;
                        }
                    }
                }
            } else {
                price += returnDetal.getTotalPrice();
                flightSelectedBrandsModel.setReturnTotalPrice(returnDetal.getTotalPrice());
                flightSelectedBrandsModel.setReturnPersonFares(returnDetal.getFares());
            }
        }

        showAndStoreFlightTotalPrice(price);
    }

    /**
     * Recomputes the total from the departure and return totals currently held in the brand
     * selection. Any applied coupon is then dropped, since its discount was based on the earlier
     * total.
     */
    public void updateFlightTotalPrice() {
        showAndStoreFlightTotalPrice(getFlightCurrentTotalPrice());

        // Eğer kupon alanı açık ise bir değere yeniden ihtiyaç duyuyoruz eğer alanı gizlemiş isek bir değere gerek yok.
        if (ll_couponCodeView.getVisibility() == View.VISIBLE) {
            btn_useCoupon.setVisibility(View.VISIBLE);
            btn_cancelCoupon.setVisibility(View.GONE);
            // A value of -1 means no coupon is selected, both on screen and in the payment model.
            selectedAvailableCouponId = -1;
            paymentAmountModel.setCouponCodeId(-1);

            if (isShowingCouponView) {
                isShowingCouponView = false;
                hideDiscountView(true);
                ll_myCouponsView.setVisibility(View.GONE);
                tv_enterCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_arrow_blue_down, 0);
            } else {
                hideDiscountView(false);
            }

            if (userCouponsAdapter != null)
                userCouponsAdapter.notifyDataSetChanged();
        }
    }

    private double getFlightCurrentTotalPrice() {
        FlightSelectedBrandsModel flightSelectedBrandsModel = ControllerFlight.getInstance()
                .getFlightUserSelectionModel().getFlightSelectedBrandsModel();
        return flightSelectedBrandsModel.getDepartureTotalPrice() + flightSelectedBrandsModel.getReturnTotalPrice();
    }

    /**
     * The total and the paid amount are set equal, so any earlier discount on the paid amount is
     * cleared. tv_flightTotalPrice must already be bound before this runs.
     */
    private void showAndStoreFlightTotalPrice(double price) {
        totalAmountPrice = price;

        tv_flightTotalPrice.setText(String.format("%s %s", decimalFormat.format(totalAmountPrice)
                , flightPriceDetail.getCurrency()));

        paymentAmountModel.setTotalAmount(totalAmountPrice);
        paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
        storePaymentInfoModel();

    }

    private void showGeneralWarnings() {
        String warnings = "";
        DepartureReturnFlightModel departureModel = flightPriceDetail.getDepartureFlight();
        DepartureReturnFlightModel returnModel = flightPriceDetail.getReturnFlight();

        if (!isFlightDealsScreen && ControllerFlight.getInstance().getFlightUserSelectionModel().getStudentCount() > 0)
            warnings += getString(R.string.warning_flight_student_id_2) + "\n\n";

        if (!flightPriceDetail.isDomestic())
            warnings += getString(R.string.warning_flight_transit_visa) + "\n\n";

        // When both directions exist, the departure provider key must be non-null. When the
        // providers match, the whole return block below is skipped, because its warnings would
        // repeat the departure ones.
        boolean isTheSameProvider = departureModel != null && returnModel != null
                && departureModel.getProviderKey().equalsIgnoreCase(returnModel.getProviderKey());

        if (departureModel != null) {
            if (flightPriceDetail.getPriceDetails() != null && flightPriceDetail.getPriceDetails().size() > 0
                    && flightPriceDetail.getPriceDetails().get(0).isNonRefundable()) {

                String providerCode = flightPriceDetail.getPriceDetails().get(0).getProviderKey();
                // Both the "THY" and "THY DOM" provider keys get the THY-specific non-refundable
                // text.
                if ("THY".equalsIgnoreCase(providerCode) || "THY DOM".equalsIgnoreCase(providerCode)) {
                    warnings += getString(R.string.warning_flight_nonrefundable_thy) + "\n\n";
                } else {
                    warnings += getString(R.string.warning_flight_nonrefundable) + "\n\n";
                }
            }
            if ("TravelFusion".equalsIgnoreCase(departureModel.getProviderKey()))
                warnings += getString(R.string.warning_flight_travel_fusion) + "\n\n";

            if (departureModel.isCharter() || "Charter".equalsIgnoreCase(departureModel.getProviderKey()))
                warnings += getString(R.string.warning_flight_charter_nonrefundable) + "\n\n";

            if ("AtlasJet".equalsIgnoreCase(departureModel.getProviderKey())
                    && flightPriceDetail.getDepClassCode() != null && flightPriceDetail.getDepClassCode().contains("YE"))
                warnings += getString(R.string.warning_flight_atlasJet_YE) + "\n\n";

            if (departureModel.isShowHajUmrahInfo())
                warnings += getString(R.string.warning_flight_haj_umrah_info) + "\n\n";
        }

        if (returnModel != null && !isTheSameProvider) {
            if (flightPriceDetail.getPriceDetails() != null && flightPriceDetail.getPriceDetails().size() > 1
                    && flightPriceDetail.getPriceDetails().get(1).isNonRefundable()) {

                if ("THY".equalsIgnoreCase(returnModel.getProviderKey())
                        || "THY DOM".equalsIgnoreCase(returnModel.getProviderKey())) {
                    // These contains checks stop a warning that both directions trigger from being
                    // shown twice.
                    if (!warnings.contains(getString(R.string.warning_flight_nonrefundable_thy)))
                        warnings += getString(R.string.warning_flight_nonrefundable_thy) + "\n\n";
                } else {
                    if (!warnings.contains(getString(R.string.warning_flight_nonrefundable)))
                        warnings += getString(R.string.warning_flight_nonrefundable) + "\n\n";
                }
            }

            if ("TravelFusion".equalsIgnoreCase(returnModel.getProviderKey())
                    && !warnings.contains(getString(R.string.warning_flight_travel_fusion)))
                warnings += getString(R.string.warning_flight_travel_fusion) + "\n\n";

            if ((returnModel.isCharter() || "Charter".equalsIgnoreCase(returnModel.getProviderKey()))
                    && !warnings.contains(getString(R.string.warning_flight_charter_nonrefundable)))
                warnings += getString(R.string.warning_flight_charter_nonrefundable) + "\n\n";

            if ("AtlasJet".equalsIgnoreCase(returnModel.getProviderKey())
                    && flightPriceDetail.getRetClassCode() != null && flightPriceDetail.getRetClassCode().contains("YE"))
                warnings += getString(R.string.warning_flight_atlasJet_YE) + "\n\n";

            if (returnModel.isShowHajUmrahInfo() && !warnings.contains(getString(R.string.warning_flight_haj_umrah_info)))
                warnings += getString(R.string.warning_flight_haj_umrah_info) + "\n\n";
        }

        if (StringUtils.isNullOrEmpty(warnings)) {
            ll_generalWarnings.setVisibility(View.GONE);
        } else {
            ll_generalWarnings.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_generalWarnings)).setText(warnings.substring(0, warnings.length() - 2));
        }

        // This runs whether or not any warning was built, so an empty string is stored too.
        storeUserData(warnings, "FWI");
    }

}
