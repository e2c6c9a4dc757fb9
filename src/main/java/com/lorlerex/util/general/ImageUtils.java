package com.lorlerex.util.general;

import android.content.Context;

import com.lorlerex.R;
import com.lorlerex.controller.Controller;

import java.util.Locale;

/**
 * Image addresses and drawables chosen by code: airline and transfer provider logos, country
 * flags and currency icons.
 */
public class ImageUtils {

    private static final String AIRLINE_ICON_URL = "https://images.example/airlines/%s%s.png";

    private static final String TRANSFER_PROVIDER_LOGO_URL = "https://images.example/transfer/%s";

    /**
     * The icon of the airline with the given IATA code, in the size that Controller picked for
     * this screen density ("", "@2x" or "@3x").
     */
    public static String getAirlineIconUrl(String airlineCode) {
        String iconSize = Controller.getInstance().getAirlineIconSize();
        return String.format(AIRLINE_ICON_URL, airlineCode.toUpperCase(Locale.US), iconSize != null ? iconSize : "");
    }

    /**
     * The logo address for a provider image name sent by the server.
     */
    public static String getTransferProviderLogo(String imageName) {
        return String.format(TRANSFER_PROVIDER_LOGO_URL, imageName);
    }

    /**
     * The flag drawable named after the country code, "flag_tr" for "TR", or its round form
     * "flag_round_tr" when isRound. 0 (no image) when there is no such drawable.
     */
    public static int getCountryFlag(Context context, String countryCode, boolean isRound) {
        String name = (isRound ? "flag_round_" : "flag_") + countryCode.toLowerCase(Locale.US);
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * The currency filter icon, in its active form when selected. Unknown currencies get the
     * generic money icon.
     */
    public static int getCurrencyIcon(boolean isSelected, String currency) {
        String code = currency != null ? currency.toUpperCase(Locale.US) : "";
        switch (code) {
            case "TL":
            case "TRY":
                return isSelected ? R.drawable.icn_filter_currency_tl_active : R.drawable.icn_filter_currency_tl;
            case "USD":
                return isSelected ? R.drawable.icn_filter_currency_dolar_active : R.drawable.icn_filter_currency_dolar;
            case "EUR":
                return isSelected ? R.drawable.icn_filter_currency_eur_active : R.drawable.icn_filter_currency_eur;
            case "GBP":
                return isSelected ? R.drawable.icn_filter_currency_gbp_active : R.drawable.icn_filter_currency_gbp;
            case "AED":
                return isSelected ? R.drawable.icn_filter_currency_aed_active : R.drawable.icn_filter_currency_aed;
            case "AZN":
                return isSelected ? R.drawable.icn_filter_currency_azn_active : R.drawable.icn_filter_currency_azn;
            case "INR":
                return isSelected ? R.drawable.icn_filter_currency_inr_active : R.drawable.icn_filter_currency_inr;
            case "KWD":
                return isSelected ? R.drawable.icn_filter_currency_kwd_active : R.drawable.icn_filter_currency_kwd;
            case "QAR":
                return isSelected ? R.drawable.icn_filter_currency_qar_active : R.drawable.icn_filter_currency_qar;
            case "RUB":
                return isSelected ? R.drawable.icn_filter_currency_rub_active : R.drawable.icn_filter_currency_rub;
            case "SAR":
                return isSelected ? R.drawable.icn_filter_currency_sar_active : R.drawable.icn_filter_currency_sar;
            case "UAH":
                return isSelected ? R.drawable.icn_filter_currency_uah_active : R.drawable.icn_filter_currency_uah;
            default:
                return R.drawable.ic_money;
        }
    }
}
