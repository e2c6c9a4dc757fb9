/*
 * Turns backend codes for passenger types, cabin classes, baggage units, service types and
 * currencies into display text. Each lookup that reads string resources first swaps the given
 * context for one built by LocaleHelper from the app's stored language, so titles follow that
 * language. getBaggageAllowanceString combines the passenger and baggage lookups into one line per
 * allowance. Unknown codes fall back differently: passenger, class and baggage lookups return the
 * input unchanged, while service types and currencies give "".
 */
package com.lorlerex.util.stringUtils;

import android.content.Context;

import com.lorlerex.R;
import com.lorlerex.service.models.flightPriceDetail.BaggageAllowanceModel;
import com.lorlerex.util.general.LocaleHelper;

import java.util.List;

public class StringTitleUtils {
    public static String getPassengerType(Context context, String passengerType) {
        // Null or empty input gives "" before any context work is done.
        if (StringUtils.isNullOrEmpty(passengerType))
            return "";

        context = getCurrentContext(context);
        // String switches match case-sensitively, so "adult" is returned as given. Long names and
        // short codes share a title, for example "ADT" and "ADULT" both give title_general_adult.
        switch (passengerType) {
            case "ADULT":
            case "ADT":
                passengerType = context.getResources().getString(R.string.title_general_adult);
                break;
            case "CHILD":
            case "CHD":
                passengerType = context.getResources().getString(R.string.title_general_child);
                break;
            case "INF":
            case "INFANT":
                passengerType = context.getResources().getString(R.string.title_general_infant);
                break;
            case "HANDICAPPED":
                passengerType = context.getResources().getString(R.string.title_general_handicapped);
                break;
            case "MILITARY":
            case "TSK":
                passengerType = context.getResources().getString(R.string.title_general_military);
                break;
            case "STUDENT":
                passengerType = context.getResources().getString(R.string.title_general_student);
                break;
            case "PRESS":
                passengerType = context.getResources().getString(R.string.title_general_press);
                break;
            case "EXTRA_CHILD":
                passengerType = context.getResources().getString(R.string.title_general_child_extra);
                break;
            case "OLDER":
            case "SENIOR":
                passengerType = context.getResources().getString(R.string.title_general_older);
                break;
            case "GENC":
            case "YOUNG":
                passengerType = context.getResources().getString(R.string.title_general_young);
                break;
            case "DRIVER":
                passengerType = context.getResources().getString(R.string.title_general_driver);
                break;
            case "VETERAN":
                passengerType = context.getResources().getString(R.string.title_general_veteran);
                break;

        }
        return passengerType;
    }

    public static String getFlightClassType(Context context, String flightClass) {
        if (StringUtils.isNullOrEmpty(flightClass)) {
            // Unlike getPassengerType, null input comes back as null, not "".
            return flightClass;
        }
        context = getCurrentContext(context);
        // Any other value, such as "PREMIUM", falls through the switch and is returned unchanged.
        switch (flightClass) {
            case "ECONOMY":
                flightClass = context.getResources().getString(R.string.title_flight_economy);
                break;
            case "BUSINESS":
                flightClass = context.getResources().getString(R.string.title_flight_business);
                break;
            case "FIRST":
                flightClass = context.getResources().getString(R.string.title_flight_first);
                break;
            case "PROMO":
                flightClass = context.getResources().getString(R.string.title_flight_promo);
        }
        return flightClass;
    }

    public static String getBaggageType(Context context, String baggageType) {
        // The context is localized before the null check here, unlike the other lookups.
        context = getCurrentContext(context);
        if (StringUtils.isNullOrEmpty(baggageType))
            return "";
        // These checks ignore case, so "p" and "P" both match, unlike the exact-match switches
        // above.
        if (baggageType.equalsIgnoreCase("P")) {
            return context.getString(R.string.title_flight_baggage_type_P);
        } else if (baggageType.equalsIgnoreCase("K")) {
            return context.getString(R.string.title_flight_baggage_type_K);
        } else if (baggageType.equalsIgnoreCase("L")) {
            return context.getString(R.string.title_flight_baggage_type_L);

        } else {
            return baggageType;
        }
    }

    public static String getBaggageAllowanceString(Context context, List<BaggageAllowanceModel> baggageAllowance) {
        // The leading space and the last newline are removed by trim. For allowances (ADT, 20,
        // "K") and (CHD, 10, "K") the result is the adult title, ": 20 ", the K title, a newline,
        // then the same for the child, with no newline at the end. An empty list gives "", and a
        // null list throws NullPointerException.
        StringBuilder allowances = new StringBuilder(" ");
        for (BaggageAllowanceModel allowance : baggageAllowance) {
            // Both lookups localize the context again for every entry.
            allowances.append(String.format("%s: %s %s\n", getPassengerType(context, allowance.getPersonType()), String.valueOf(allowance.getAmount()), getBaggageType(context, allowance.getType())));
        }
        return allowances.toString().trim();
    }

    public static String getServiceTypeTitle(Context context, int serviceType) {
        context = getCurrentContext(context);
        // Codes other than the seven listed, for example 4, give "".
        switch (serviceType) {
            case 1:
                return context.getString(R.string.Search_Flights);
            case 2:
                return context.getString(R.string.Search_Hotels);
            case 7:
                return context.getString(R.string.Search_Bus);
            case 5:
                return context.getString(R.string.Search_DailyTour);
            case 3:
                return context.getString(R.string.Search_Transfer);
            case 12:
                return context.getString(R.string.Search_House);
            case 9:
                return context.getString(R.string.Search_Ido);
            default:
                return "";
        }
    }

    public static String getCurrencySymbol(String currency) {
        String symbol = "";
        // The early return is needed because switching on a null String throws
        // NullPointerException.
        if (currency == null) {
            return "";
        }

        // Some codes share a character: GBP and EGP map to the same one, as do SAR and QAR.
        // Unlisted codes such as "JPY" give "".
        switch (currency) {
            case "USD":
                symbol = "$";
                break;
            case "TL":
                symbol = "\u20BA";
                break;
            case "EUR":
                symbol = "\u20AC";
                break;
            case "RUB":
                symbol = "\u20BD";
                break;
            case "GBP":
                symbol = "\u00a3";
                break;
            case "EGP":
                symbol = "\u00a3";
                break;
            case "SAR":
                symbol = "\uFDFC";
                break;
            case "QAR":
                symbol = "\uFDFC";
                break;
            case "AED":
                symbol = "\u062F" + ".إ";
                break;
            case "AZN":
                symbol = "\u20BC";
                break;
            case "UAH":
                symbol = "\u20B4";
                break;
            case "INR":
                symbol = "\u20B9";
                break;

        }
        return symbol;
    }

    private static Context getCurrentContext(Context context) {
        // Every resource lookup in this class reads its strings through the context returned here.
        return LocaleHelper.getCurrentContext(context, LocaleHelper.getLanguage(context));
    }
}
