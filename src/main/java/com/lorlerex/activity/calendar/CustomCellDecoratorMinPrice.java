/*
 * Decorates calendar day cells with the lowest fare known for that date. For each current-month
 * cell it scans the price list for the first entry whose date contains the cell's "dd/MM/yyyy"
 * key. It writes the rounded amount and currency symbol under the day, coloured green for the
 * calendar minimum, red for the maximum and the accent colour otherwise. Background colour is
 * chosen separately from the price, for today, the start date and the end date. Today is computed
 * once in the constructor, so a decorator kept past midnight still marks the earlier day.
 */
package com.lorlerex.activity.calendar;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.lorlerex.controller.Controller;
import com.lorlerex.service.models.flightMinPrice.MinPriceModel;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.mikepenz.materialize.R;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomCellDecoratorMinPrice implements CalendarCellDecorator {

    private SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    private SimpleDateFormat dayFormater;

    private Context context;

    private String fromDate, toDate;

    /**
     * Must not be null; it is walked once for every current-month cell.
     */
    private List<MinPriceModel> minPriceModelList;

    /**
     * Matched with exact == against each entry's amount, so it must be the very value that appears
     * in the list.
     */
    private double calendarMinPrice;

    private double calendarMaxPrice;

    private String strToday;

    public CustomCellDecoratorMinPrice(Context context, Locale currentLocale, String fDate, String tDate, List<MinPriceModel> minPriceModelList, double cmp, double cmxp) {
        this.context        = context;
        this.fromDate       = fDate;
        this.toDate         = tDate;
        this.minPriceModelList = minPriceModelList;
        this.calendarMinPrice   = cmp;
        this.calendarMaxPrice   = cmxp;
        dayFormater         = new SimpleDateFormat("dd", currentLocale);

        // Compared with the "dd/MM/yyyy" key, so the controller's formatter must produce that same
        // pattern.
        this.strToday       = Controller.getInstance().getStringWSFormater(new Date());
    }

    public void decorate(CalendarCellView cellView, Date date) {

        String day                  = dayFormater.format(date);
        String currentDate          = curFormater.format(date);
        SpannableString spannableString = new SpannableString(day);

        if (cellView.isCurrentMonth() ) {
            //decorate price
            for (MinPriceModel minPriceModel : minPriceModelList) {
                // Uses contains, not equals, so a date field with extra text around the day still
                // matches.
                if (minPriceModel.getDate().contains(currentDate)) {
                    // Amount is rounded, then cast to int: 149.5 becomes "150 " followed by the
                    // currency symbol.
                    String priceStr = String.valueOf((int) Math.round(minPriceModel.getAmount())) + " " + StringTitleUtils.getCurrencySymbol(minPriceModel.getCurrency());
                    spannableString = new SpannableString(String.format("%s\n%s",day, priceStr));
                    //different color for min and max
                    if (minPriceModel.getAmount() == calendarMinPrice) {
                        setPriceForegroundColor(R.color.md_green_600, spannableString, day);
                    } else if (minPriceModel.getAmount() == calendarMaxPrice) {
                        setPriceForegroundColor(R.color.md_red_600, spannableString, day);
                    } else {
                        setPriceForegroundColor(com.lorlerex.R.color.accentColor, spannableString, day);
                    }
                    // Only the first matching entry is shown; later duplicates for the same day
                    // are ignored.
                    break;
                }
            }
        }

        // Like the price step, this only applies to current-month cells; today is checked before
        // the start date.
        if(cellView.isCurrentMonth() && currentDate.equals(strToday)) {
            cellView.setBackgroundColor(ContextCompat.getColor(context, com.lorlerex.R.color.light_grey_second));
        } else if (cellView.isCurrentMonth() && currentDate.equals(fromDate)) {
            cellView.setBackgroundColor(ContextCompat.getColor(context, com.squareup.timessquare.R.color.calendar_selected_range_bg));
        } else if (cellView.isCurrentMonth() && !StringUtils.isNullOrEmpty(toDate) && currentDate.equals(toDate)) {
            cellView.setBackgroundColor(ContextCompat.getColor(context, com.lorlerex.R.color.calendar_selected_last_day_bg_flight));
        } else {
            cellView.setBackgroundColor(ContextCompat.getColor(context, com.squareup.timessquare.R.color.calendar_active_month_bg));
        }

        // With no price found the range is empty and only the day number is drawn.
        spannableString.setSpan(new RelativeSizeSpan(0.7F), day.length(), spannableString.length(),  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        cellView.getDayOfMonthTextView().setText(spannableString);
    }

    /**
     * colorRes is a colour resource id resolved through context. The span starts right after the
     * day, so the newline is coloured too.
     */
    private void setPriceForegroundColor(int colorRes, SpannableString spannableString, String day) {
        // Colors the price text placed after the day of month
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), day.length(), spannableString.length(),  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
