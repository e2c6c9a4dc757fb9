package com.lorlerex.customview.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A DatePickerDialog that always shows the holo spinners (day, month and year wheels) instead of
 * the calendar grid, which suits birth and passport dates far from today. The holo dialog theme
 * selects the spinner mode of the picker.
 */
public class FixedHoloDatePickerDialog extends DatePickerDialog {

    public FixedHoloDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog), callBack, year, monthOfYear, dayOfMonth);
    }
}
