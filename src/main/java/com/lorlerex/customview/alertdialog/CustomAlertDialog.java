/*
 * Shows AlertDialogs whose content is either a list of cancellation-policy sentences or an HTML
 * page in a WebView. Both public entry points add their views to one vertical LinearLayout created
 * in the constructor, then pass it to showCustomAlertDialog. The list path builds all sentences at
 * once from models held in ApplicationModel. The web path shows the dialog first with a
 * ProgressBar, then fills the hidden WebView either right away or from a Volley callback in
 * runWsAbout or runWsAgreement. The progress bar is hidden on both response and error.
 */
package com.lorlerex.customview.alertdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.constants.general.ConstantParameters;
import com.lorlerex.R;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.about.GetAboutResponse;
import com.lorlerex.service.models.getHotelPriceDetail.CancellationPolicyModel;
import com.lorlerex.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.lorlerex.service.models.loginRegister.PasswordReset;
import com.lorlerex.service.models.rentalhouseDetail.HouseCancelPolicyModel;
import com.lorlerex.service.models.tourSearchDetail.TourCancelPolicyModel;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.lorlerex.service.models.yachtDetail.YachtCancelPolicyModel;
import com.lorlerex.service.models.yachtDetail.YachtSearchDetailResponseModel;
import com.lorlerex.util.general.LocaleHelper;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.DecimalFormat;

public class CustomAlertDialog {
    private Activity activity;

    private LinearLayout linearLayout;
    /**
     * webView and progressBar are set only by showWebViewAlertDialog. loadWebViewHtmlData,
     * setDefaultRulesHtml and the network callbacks all rely on it having run first.
     */
    private WebView webView;
    private ProgressBar progressBar;

    public CustomAlertDialog(Activity activity) {
        this.activity = activity;
        setRootView();
    }

    private void setRootView() {
        linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Each call adds a new ListView to the shared layout, filled by getArrayAdapterList for the
     * given policy kind. The title is always the cancellation-policy string.
     */
    public void showListViewAlertDialog(int serviceType) {
        ListView listView = new ListView(activity);
        listView.setPadding(10, 10, 10, 10);
        listView.setAdapter(getArrayAdapterList(serviceType));

        linearLayout.addView(listView);
        showCustomAlertDialog(activity.getString(R.string.title_general_cancellation_policy));
    }

    /**
     * serviceType -1 shows message as given, 0 shows the rules page, and any other value fetches
     * an agreement text for that service type. currencyCode and installmentId are used only in
     * that last case, where titleForAgreement also chooses the title.
     */
    public void showWebViewAlertDialog(int serviceType, String currencyCode, int installmentId, String message, String titleForAgreement) {
        webView = new WebView(activity);
        // The WebView stays hidden and the ProgressBar visible until content arrives.
        // loadWebViewHtmlData or setDefaultRulesHtml then reveals the WebView.
        webView.setVisibility(View.GONE);
        linearLayout.addView(webView);

        progressBar = new ProgressBar(activity);
        linearLayout.addView(progressBar);

        String dialogTitle;
        if (serviceType == -1)
            dialogTitle = activity.getString(R.string.title_general_descriptions);
        else if (serviceType == 0)
            dialogTitle = activity.getString(R.string.title_general_rules);
        else {
            // Any value other than exactly "AGREEMENT" gets the privacy policy title. The same
            // value is later sent as the type query parameter.
            if (titleForAgreement.equals("AGREEMENT"))
                dialogTitle = activity.getString(R.string.title_general_agreement);
            else
                dialogTitle = activity.getString(R.string.Privacy_Policy);
        }
        // The dialog is shown before any content loads, so the progress bar is visible while a
        // request is running.
        showCustomAlertDialog(dialogTitle);

        if (serviceType == -1) {
            progressBar.setVisibility(View.GONE);
            loadWebViewHtmlData(message);
        } else {
            if (serviceType == 0) {
                // A cached about response skips the network call. runWsAbout fetches only when
                // nothing is cached.
                GetAboutResponse aboutResponse = ApplicationModel.getInstance().getAboutResponse();
                if (aboutResponse == null)
                    runWsAbout();
                else {
                    progressBar.setVisibility(View.GONE);
                    loadWebViewHtmlData(aboutResponse.getRules());
                }
            } else {
                runWsAgreement(serviceType, currencyCode, installmentId, titleForAgreement);
            }
        }
    }

    /**
     * Same builder steps as the list dialog: the shared layout becomes the content, and a single
     * Close button dismisses the dialog.
     */
    private void showCustomAlertDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setView(this.linearLayout);

        builder.setNegativeButton(activity.getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    // Policy kinds: 1 tour, 2 hotel, 3 house, 4 yacht
    private ArrayAdapter<String> getArrayAdapterList(int serviceType) {
        // Each row is a formatted resource string, and rows appear in the order of the add calls
        // below. A kind other than 1 to 4 returns the adapter empty.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, R.layout.listitem_general_warnings);
        if (serviceType == 1) {
            TourSearchDetailResponseModel tourDetailResponseModel = ApplicationModel.getInstance().getTourSearchDetailResponseModel();
            if (tourDetailResponseModel != null) {
                TourCancelPolicyModel cancellationPolicyModel = tourDetailResponseModel.getCancelPolicy();
                // The no-show line appears only for a strictly positive percent. A free-cancel
                // date adds its own line, and the percent line needs both the free-cancel date and
                // the cancel date.
                if (cancellationPolicyModel.getNoshowFeePercent() > 0.0)
                    adapter.add(activity.getString(R.string.warning_dailytour_noshow_message, String.valueOf(cancellationPolicyModel.getNoshowFeePercent())));
                if (cancellationPolicyModel.getFreeCancelDate() != null)
                    adapter.add(activity.getString(R.string.warning_hotel_iati_cancellation_date, cancellationPolicyModel.getFreeCancelDate()));
                if (cancellationPolicyModel.getFreeCancelDate() != null && cancellationPolicyModel.getCancelDate() != null)
                    adapter.add(activity.getString(R.string.warning_hotel_cancellation_policy_percent,
                            tourDetailResponseModel.getCancelPolicy().getFreeCancelDate(), tourDetailResponseModel.getCancelPolicy().getCancelDate(),
                            String.valueOf(tourDetailResponseModel.getCancelPolicy().getCancelFeePercent())));
            }
        } else if (serviceType == 2) {
            // ##.## is used only for Amount fees, so 15.0 prints "15" there. The Percent and night
            // branches use String.valueOf and print "15.0".
            DecimalFormat df = new DecimalFormat("##.##");
            HotelPriceDetailModel hotelPriceDetailResponse = ApplicationModel.getInstance().getHotelPriceDetail();
            if (hotelPriceDetailResponse != null) {
                // A non-refundable hotel gets that single line and none of the date or policy
                // lines.
                if (hotelPriceDetailResponse.isNonrefundable())
                    adapter.add(activity.getString(R.string.warning_hotel_nonrefundable));
                else {
                    if (hotelPriceDetailResponse.getIatiCancellationDate() != null)
                        adapter.add(activity.getString(R.string.warning_hotel_iati_cancellation_date, hotelPriceDetailResponse.getIatiCancellationDate()));

                    if (hotelPriceDetailResponse.getCancellationPolicy() != null && hotelPriceDetailResponse.getCancellationPolicy().size() > 0) {
                        for (CancellationPolicyModel cancellationPolicyModel : hotelPriceDetailResponse.getCancellationPolicy()) {
                            // Fee types are compared without regard to case. A policy whose type
                            // matches none of Amount, Percent, night or prcfstnght adds no row.
                            // The prcfstnght line carries only the fee, not the date range.
                            if (cancellationPolicyModel.getFeeType().equalsIgnoreCase("Amount"))
                                adapter.add(activity.getString(R.string.warning_hotel_cancellation_policy_amount,
                                        cancellationPolicyModel.getFromDate(), cancellationPolicyModel.getToDate(),
                                        df.format(cancellationPolicyModel.getFeeAmount()) + " " + cancellationPolicyModel.getCurrency()));
                            else if (cancellationPolicyModel.getFeeType().equalsIgnoreCase("Percent"))
                                adapter.add(activity.getString(R.string.warning_hotel_cancellation_policy_percent,
                                        cancellationPolicyModel.getFromDate(), cancellationPolicyModel.getToDate(),
                                        String.valueOf(cancellationPolicyModel.getFeeAmount())));
                            else if (cancellationPolicyModel.getFeeType().equalsIgnoreCase("night"))
                                adapter.add(activity.getString(R.string.warning_hotel_cancellation_policy_night,
                                        cancellationPolicyModel.getFromDate(), cancellationPolicyModel.getToDate(),
                                        String.valueOf(cancellationPolicyModel.getFeeAmount())));
                            else if (cancellationPolicyModel.getFeeType().equalsIgnoreCase("prcfstnght")) {
                                adapter.add(activity.getString(R.string.warning_hotel_cancellation_policy_first_night,
                                        String.valueOf(cancellationPolicyModel.getFeeAmount())));
                            }
                        }
                    }
                }
            }
        } else if (serviceType == 3) {
            HouseCancelPolicyModel cancelPolicyModel = ApplicationModel.getInstance().getHousePriceDetailResponse().getCancelPolicy();
            if (cancelPolicyModel != null) {
                // Unlike the tour and yacht branches, the percent line here sits inside the
                // free-cancel date check, and the no-show line is added last.
                if (cancelPolicyModel.getFreeCancelDate() != null) {
                    adapter.add(activity.getString(R.string.warning_hotel_iati_cancellation_date, cancelPolicyModel.getFreeCancelDate()));
                    if (cancelPolicyModel.getCancelDate() != null)
                        adapter.add(activity.getString(R.string.warning_hotel_cancellation_policy_percent,
                                cancelPolicyModel.getFreeCancelDate(), cancelPolicyModel.getCancelDate(),
                                String.valueOf(cancelPolicyModel.getCancelFeePercent())));
                }
                if (cancelPolicyModel.getNoshowFeePercent() > 0.0)
                    adapter.add(activity.getString(R.string.warning_dailytour_noshow_message, String.valueOf(cancelPolicyModel.getNoshowFeePercent())));
            }
        } else if (serviceType == 4) {
            YachtSearchDetailResponseModel yachtDetailResponseModel = ApplicationModel.getInstance().getYachtSearchDetailResponseModel();
            if (yachtDetailResponseModel != null) {
                YachtCancelPolicyModel yachtCancelPolicyModel = yachtDetailResponseModel.getPriceDetail().getCancelPolicy();
                // A non-refundable yacht gets only that line. Otherwise the lines follow the same
                // rules as the tour branch.
                if (!yachtCancelPolicyModel.isRefundable())
                    adapter.add(activity.getString(R.string.warning_hotel_nonrefundable));
                else {
                    if (yachtCancelPolicyModel.getNoshowFeePercent() > 0.0)
                        adapter.add(activity.getString(R.string.warning_dailytour_noshow_message, String.valueOf(yachtCancelPolicyModel.getNoshowFeePercent())));
                    if (yachtCancelPolicyModel.getFreeCancelDate() != null)
                        adapter.add(activity.getString(R.string.warning_hotel_iati_cancellation_date, yachtCancelPolicyModel.getFreeCancelDate()));
                    if (yachtCancelPolicyModel.getFreeCancelDate() != null && yachtCancelPolicyModel.getCancelDate() != null)
                        adapter.add(activity.getString(R.string.warning_hotel_cancellation_policy_percent,
                                yachtCancelPolicyModel.getFreeCancelDate(), yachtCancelPolicyModel.getCancelDate(),
                                String.valueOf(yachtCancelPolicyModel.getCancelFeePercent())));
                }
            }
        }
        return adapter;
    }

    private void loadWebViewHtmlData(String message) {
        // The HTML string is loaded as UTF-8 text/html with no base URL, and only then is the
        // hidden WebView shown.
        webView.loadDataWithBaseURL(null, message, "text/html", "utf-8", null);
        webView.setVisibility(View.VISIBLE);
    }

    private void runWsAbout() {
        WebServices webServices = new WebServices(activity.getApplicationContext());
        webServices.getAbout(new Response.Listener<GetAboutResponse.Response>() {
                @Override
                public void onResponse(GetAboutResponse.Response response) {
                    progressBar.setVisibility(View.GONE);
                    // Any non-null response passes its secure-check value to ApplicationModel
                    // before its content is used.
                    if (response != null)
                        ApplicationModel.getInstance().setAndControlSecureCheck(activity.getApplicationContext(), response.getSecureCheck());

                    // If the result or its rules are missing, the bundled raw rules resource is
                    // shown instead.
                    if (response != null && response.getResult() != null && response.getResult().getRules() != null)
                        loadWebViewHtmlData(response.getResult().getRules());
                    else
                        setDefaultRulesHtml();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error only the progress bar is hidden. The WebView stays hidden, leaving
                    // the title and the Close button.
                    progressBar.setVisibility(View.GONE);
                }
            }
        );
    }

    private void setDefaultRulesHtml() {
        // Reads the raw rules file through the context that LocaleHelper returns for the current
        // language, then shows it with loadData instead of loadDataWithBaseURL.
        String locale = LocaleHelper.getLanguage(activity.getApplicationContext());
        String rules = StringUtils.readTextFromResource(LocaleHelper.getCurrentContext(activity.getApplicationContext(), locale),
                R.raw.aerobilet_rules);
        webView.loadData(rules, "text/html", "utf-8");
        webView.setVisibility(View.VISIBLE);
    }

    // Service types: 2 hotel, 5 daily tour, 12 house, 15 yacht
    private void runWsAgreement(final int serviceType, final String currencyCode, final int installmentId, final String titleForAgreement) {
        // For serviceType 2, currency "EUR", installmentId 3 and type "AGREEMENT", the query is
        // "serviceType=2&guid=<guid>&currency=EUR&installmentId=3&type=AGREEMENT". Other service
        // types get only serviceType and type.
        String urlQueryAddress = "serviceType=" + serviceType;
        // The guid comes from the controller for the matching service. A type outside these four
        // adds no guid.
        if (serviceType == ConstantParameters.SERVICE_TYPE_HOTEL)
            urlQueryAddress += "&guid=" + ControllerHotel.getInstance().getHotelInfo().getGuid();
        else if (serviceType == ConstantParameters.SERVICE_TYPE_TOUR)
            urlQueryAddress += "&guid=" + ControllerDailyTour.getInstance().getDailyTourUserSelectionModel().getGuid();
        else if (serviceType == ConstantParameters.SERVICE_TYPE_HOUSE)
            urlQueryAddress += "&guid=" + ControllerHouse.getInstance().getHouseUserSelectionModel().getGuid();
        else if (serviceType == ConstantParameters.SERVICE_TYPE_YACHT)
            urlQueryAddress += "&guid=" + ControllerYacht.getInstance().getYachtUserSelectionModel().getGuid();

        // currency and installmentId are sent only for these four types. Every query ends with
        // type set to titleForAgreement.
        if (serviceType == ConstantParameters.SERVICE_TYPE_HOTEL || serviceType == ConstantParameters.SERVICE_TYPE_TOUR
                || serviceType == ConstantParameters.SERVICE_TYPE_HOUSE || serviceType == ConstantParameters.SERVICE_TYPE_YACHT) {
            urlQueryAddress += "&currency=" + currencyCode;
            urlQueryAddress += "&installmentId=" + installmentId;
        }
        urlQueryAddress += "&type=" + titleForAgreement;

        WebServices webServices = new WebServices(activity.getApplicationContext());
        webServices.getAgreement(urlQueryAddress, new Response.Listener<PasswordReset>() {
                @Override
                public void onResponse(PasswordReset response) {
                    progressBar.setVisibility(View.GONE);
                    if (response != null)
                        ApplicationModel.getInstance().setAndControlSecureCheck(activity.getApplicationContext(), response.getSecureCheck());

                    // A null or empty result loads nothing, so the WebView stays hidden and the
                    // dialog shows only its title and Close button.
                    if (response != null && response.getResult() != null && !response.getResult().equals(""))
                        loadWebViewHtmlData(response.getResult());
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // As with the about request, an error only hides the progress bar, and no
                    // message is shown.
                    progressBar.setVisibility(View.GONE);
                }
            }
        );
    }
}
