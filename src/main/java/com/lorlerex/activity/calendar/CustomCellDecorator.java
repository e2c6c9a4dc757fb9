/*
 * Decorates each day cell of a times-square calendar with its day of month. For today, the start
 * date or the end date, it adds a label on a second line and a distinct background colour. Cells
 * are matched by comparing "dd/MM/yyyy" strings, so fromDate, toDate and the today string must use
 * that exact format. Label text after the day is shrunk to 60% size.
 */
package com.lorlerex.activity.calendar;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.util.stringUtils.StringUtils;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomCellDecorator implements CalendarCellDecorator {

    /**
     * Fixed US locale keeps the comparison key the same whatever display locale the constructor
     * receives.
     */
    private SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    private SimpleDateFormat dayFormater;

    private Context context;

    private String fromDate, toDate;

    private String strToday, strFromTitle, strToTitle;

    private boolean isFlight;

    public CustomCellDecorator(Context context, Locale currentLocale, String fDate, String tDate, String strTd, String strFTitle, String strTTitle, boolean isFlight) {
        this.context        = context;
        this.fromDate       = fDate;
        this.toDate         = tDate;
        this.strToday       = strTd;
        this.strFromTitle   = strFTitle;
        this.strToTitle     = strTTitle;
        this.isFlight       = isFlight;
        // Only the visible day number follows the caller's locale.
        dayFormater         = new SimpleDateFormat("dd", currentLocale);
    }

    public void decorate(CalendarCellView cellView, Date date) {

        String day                  = dayFormater.format(date);
        String currentDate          = curFormater.format(date);
        SpannableString spannableString = new SpannableString(day);

        // Checks run in order, so today wins: if the start date is also today, only the today
        // label and colour appear. Days from neighbouring months skip all labels and fall to the
        // last branch.
        if(cellView.isCurrentMonth() && currentDate.equals(strToday)) {
            spannableString = new SpannableString(day + "\n" + context.getString(R.string.title_general_today));
            cellView.setBackgroundColor(ContextCompat.getColor(context, com.squareup.timessquare.R.color.calendar_text_active));
        } else if (cellView.isCurrentMonth() && currentDate.equals(fromDate)) {
            spannableString = new SpannableString(day + "\n" + strFromTitle);
            cellView.setBackgroundColor(ContextCompat.getColor(context, com.squareup.timessquare.R.color.calendar_selected_day_bg));
        } else if (cellView.isCurrentMonth() && !StringUtils.isNullOrEmpty(toDate) && currentDate.equals(toDate)) {
            spannableString = new SpannableString(day + "\n" + strToTitle);
            cellView.setBackgroundColor(ContextCompat.getColor(context, R.color.calendar_selected_last_day_bg));
        } else {
            cellView.setBackgroundColor(ContextCompat.getColor(context, com.squareup.timessquare.R.color.calendar_active_month_bg));
            // For flights a plain day still gets a trailing newline, so it takes two lines like
            // the labelled cells.
            if(isFlight){
                spannableString = new SpannableString(day + "\n");
            }
        }
        // The span runs from the end of the day number to the end of the text. For "05\nToday" it
        // covers "\nToday"; for a bare "05" the range is 2..2 and shrinks nothing.
        spannableString.setSpan(new RelativeSizeSpan(0.6F), day.length(), spannableString.length(),  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        cellView.getDayOfMonthTextView().setText(spannableString);
    }
}
