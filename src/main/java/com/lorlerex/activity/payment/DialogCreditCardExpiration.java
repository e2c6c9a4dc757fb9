/*
 * Lets the user pick a card expiry month and year on two wheel pickers and writes the choice into
 * one of three card-info models held by ApplicationModel. onCreate fills a 30-entry year list that
 * starts at the current year and defaults the selection to the current month and year. It then
 * overrides that selection with any month and year already stored in the chosen model. The picker
 * listeners keep the selected strings and indices in step with the wheels. On OK, checkRules
 * validates them and setSelectedDates copies all four into the model before finishing; a failed
 * check leaves the model untouched and shows an error.
 */
package com.lorlerex.activity.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.payment.CreditCardInfoModel;

import java.util.Calendar;

public class DialogCreditCardExpiration extends BaseActivity {

    private String selectedMonth;
    private String selectedYear;
    /**
     * Indices into months and years; checkRules and setSelectedDates read these fields, not the
     * pickers.
     */
    private int selectedMonthId,selectedYearId;
    /**
     * Filled in onCreate, where index 0 is the current year and index 29 is 29 years later.
     */
    private String[] years = new String[30];
    private String[] months = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12"};
    private CreditCardInfoModel creditCardInfo;


    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_creditcardexpiration;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated activity closes at once instead of rebuilding its state, so the dialog never
        // resumes from a saved bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if(checkRules()) {
                setSelectedDates();
                finish();
            }else{
                showAlertDialog(getResources().getString(R.string.error_check_expiration_date),false);
            }
            }
        });

        NumberPicker monthPicker = findViewById(R.id.np_month);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(months.length - 1);
        monthPicker.setDisplayedValues(months);
        monthPicker.setWrapSelectorWheel(true);
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // i1 is the new picker value, and it equals the index into months because the
                // minimum value is 0.
                selectedMonth = months[i1];
                selectedMonthId = i1;
            }
        });

        NumberPicker yearPicker = findViewById(R.id.np_year);
        yearPicker.setMinValue(0);

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                selectedYear = years[i1];
                selectedYearId = i1;
            }
        });


        // years must be filled before setMaxValue and setDisplayedValues below, which read its
        // length and contents.
        final Calendar c = Calendar.getInstance();
        final int actualYear = c.get(Calendar.YEAR);
        for(int i=0;i<30;i++){
            years[i] = String.valueOf(actualYear+i);
        }

        yearPicker.setMaxValue(years.length - 1);
        yearPicker.setDisplayedValues(years);
        yearPicker.setWrapSelectorWheel(true);

        // Calendar.MONTH is zero-based, so the first month (0) maps to "01" and index 11 to "12".
        selectedMonth = months[c.get(Calendar.MONTH)];
        selectedMonthId = c.get(Calendar.MONTH);

        selectedYear = years[0];
        selectedYearId = 0;


        // getExtras is dereferenced directly, so the starting intent must carry extras.
        // "freePayment" is checked before "masterPass", so it wins if both are set.
        Bundle arguments = getIntent().getExtras();

        boolean isFreePayment = arguments.getBoolean("freePayment", false);
        boolean isMasterPass = arguments.getBoolean("masterPass", false);
        if (isFreePayment)
            creditCardInfo = ApplicationModel.getInstance().getCreditCardFreePayment();
        else if(isMasterPass)
            creditCardInfo = ApplicationModel.getInstance().getCreditCardInfoMasterPass();
        else
            creditCardInfo = ApplicationModel.getInstance().getCreditCardInfo();

        // A monthId of -1 means no month is stored yet. yearId is read but not used; the year
        // index is recomputed below from the stored year string.
        final int monthId = creditCardInfo.getSelectedMonthId();
        final int yearId = creditCardInfo.getSelectedYearId();

        if(monthId!=-1) {
            monthPicker.setValue(monthId);
            selectedMonthId = monthId;
            selectedMonth = months[monthId];

            // If the stored year is three above the current year, this gives 3. A stored year that
            // is earlier than the current year or more than 29 ahead falls outside the range and
            // keeps index 0. Integer.valueOf requires the stored year to be numeric whenever a
            // month is stored.
            int restoredYearId = Integer.valueOf(creditCardInfo.getSelectedYear()) - actualYear;
            if (restoredYearId >= 0 && restoredYearId < years.length) {
                selectedYear = years[restoredYearId];
                selectedYearId = restoredYearId;
            }

        }else{
            monthPicker.setValue(selectedMonthId);
        }

        // Runs after both branches, so the wheel shows either the restored year or the default
        // current year.
        yearPicker.setValue(selectedYearId);

    }

    /**
     * Rejects only a month earlier than the current one within the current year. For example, with
     * the current month at index 5, index 4 fails in the current year, while index 5 passes, and
     * any month passes in a later year.
     */
    private boolean checkRules(){
        Calendar c = Calendar.getInstance();
        int actualYear = c.get(Calendar.YEAR);
        if(actualYear == Integer.valueOf(selectedYear) && selectedMonthId < c.get(Calendar.MONTH)){
            return false;
        }
        return true;
    }

    /**
     * Writes to whichever model onCreate chose, so the values land in the free-payment, MasterPass
     * or standard card info.
     */
    private void setSelectedDates(){
        creditCardInfo.setSelectedMonth(selectedMonth);
        creditCardInfo.setSelectedMonthId(selectedMonthId);
        creditCardInfo.setSelectedYear(selectedYear);
        creditCardInfo.setSelectedYearId(selectedYearId);
    }

}
