/*
 * Shows a flight's daily minimum prices as scrollable bar charts, one for departure and one for
 * return, and lets the user pick dates by tapping a bar. onCreate reads the incoming dates and
 * requests prices from the service. The response is passed to responseWSFlightMinPrice, which
 * builds each chart with setData and then the axis formatter and renderer. Tapping a bar updates
 * the shared date strings and prices, and then the summary texts. The search button validates the
 * dates, writes them into the controller's selection model, and finishes with RESULT_OK.
 */
package com.lorlerex.activity.flight;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.customview.barchart.CustomMarkerView;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.flightMinPrice.FlightMinPriceResponse;
import com.lorlerex.service.models.flightMinPrice.MinPriceModel;
import com.lorlerex.service.webservices.WSFlightMinPrices;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MontlyPricesActivity extends BaseActivity {

    private ControllerFlight controllerFlight = ControllerFlight.getInstance();

    private BarChart barChartDeparturePrices, barChartReturnPrices;

    /**
     * Reusable buffer that both charts' selection listeners pass to getBarBounds, so no RectF is
     * allocated on each tap.
     */
    private RectF mOnValueSelectedRectF = new RectF();


    /**
     * Multi-line x-axis labels, one per bar, filled by setData. The axis formatter is built from
     * these arrays, so setData must run before setDefaultxAxisFormater.
     */
    private String[] dayValuesDeparture;
    private String[] dayValuesReturn;

    /**
     * Selected dates in dd/MM/yyyy form. An empty strToDate means no return date: it changes the
     * toolbar title, the date text and the validation.
     */
    private String strFromDate, strToDate;

    private LinearLayout ll_returnBarChart;

    /**
     * Price lists with null-date entries removed, so a bar's x index is its position in the
     * matching list. The selection listeners depend on that to look up the tapped date.
     */
    private List<MinPriceModel> departurePriceList = new ArrayList<>();
    private List<MinPriceModel> returnPriceList = new ArrayList<>();

    /**
     * Rounded price of the currently selected bar in each chart. returnPrice stays 0 when there is
     * no return chart, so the total is then the departure price alone.
     */
    private int departurePrice;
    private int returnPrice;

    private TextView tv_priceForAdult, tv_selectedDates;

    /**
     * Shared dd/MM/yyyy formatter. Its output is the key for comparing a bar's date with the
     * selected date and with the cheapest dates. Locale.US keeps that key's digits stable.
     */
    private SimpleDateFormat wsDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);


    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_montly_prices;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes straight away instead of restoring its state, so the chart
        // state never has to survive recreation.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            strFromDate = bundle.getString("fromDate");
            strToDate = bundle.getString("toDate");
        }

        tv_priceForAdult = (TextView) findViewById(R.id.tv_priceForAdult);
        tv_selectedDates = (TextView) findViewById(R.id.tv_selectedDates);

        ll_returnBarChart = (LinearLayout) findViewById(R.id.ll_returnBarChart);

        // An empty return date means a one-way search, so the title asks only for a departure
        // date.
        toolbar.setTitle(strToDate.equals("") ? getResources().getString(R.string.title_select_departure_date) : getResources().getString(R.string.action_select_dates));

        runWSFlightMinPrices();

        setUserSelectedDates(strFromDate, strToDate);


        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dates reach the controller's selection model only if they pass validation;
                // otherwise the activity stays open and shows the alert.
                if (checkMandatoryField()) {
                    controllerFlight.getFlightUserSelectionModel().setFromDate(strFromDate);
                    controllerFlight.getFlightUserSelectionModel().setToDate(strToDate);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dismissProgressDialog();
        // Uses the same tag that runWSFlightMinPrices gives its progress dialog, so a pending
        // price request is dropped when the screen closes.
        VolleyHelper.getInstance(getApplicationContext()).
                cancelRequestQueue("GET_LIST_DATA");
    }


    private void runWSFlightMinPrices() {
        showWSProgressDialog("GET_LIST_DATA", true);

        // Builds the service query from the selected dates, both airport ids from the controller's
        // selection model and the current currency. The dates are inserted in the same dd/MM/yyyy
        // form they arrived in.
        String url = "departureDate=" + strFromDate;

        url = url + "&returnDate=" + strToDate;

        url = url + "&fromAirportId=" + controllerFlight.getFlightUserSelectionModel().getFromDestination().getId();

        url = url + "&toAirportId=" + controllerFlight.getFlightUserSelectionModel().getToDestination().getId();

        url = url + "&workingCurrency=" + getCurrency();

        new WSFlightMinPrices(getApplicationContext(), this, null).runWebService(url);
    }

    public void responseWSFlightMinPrice(FlightMinPriceResponse response) {
        dismissProgressDialog();
        // Charts are built only when at least one departure price came back. A null or empty
        // response shows a no-result alert instead.
        if (response != null && response.getDepartureMinPrices() != null && response.getDepartureMinPrices().size() > 0) {
            setBarChartParameters(response);
        } else {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
        }
    }

    private void setBarChartParameters(FlightMinPriceResponse response) {
        setDepartureBarChart(response.getDepartureMinPrices());

        // The return chart container is made visible only when return prices exist, so one-way
        // results show a single chart.
        if (response.getReturnMinPrices() != null && response.getReturnMinPrices().size() > 0) {
            setReturnBarChart(response.getReturnMinPrices());
            ll_returnBarChart.setVisibility(View.VISIBLE);
        }

        // Shows the initial total, using the prices that setData picked up for the preselected
        // dates.
        setSelectedDatesPrices();
    }

    private void setDefaultBarChartValues(BarChart barChart) {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);

        barChart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawGridBackground(false);

        // Extra bottom space holds the second and third label lines that CustomXAxisRenderer draws
        // below the usual label position.
        barChart.setExtraBottomOffset(30);
        barChart.setExtraTopOffset(0);
    }

    private void setDefaultxAxisFormater(BarChart barChart, boolean isDeparture) {
        final IndexAxisValueFormatter xAxisFormatter = new IndexAxisValueFormatter(isDeparture ? dayValuesDeparture : dayValuesReturn);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole bar indices, each of which maps to one entry of the
        // label array.
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(15);
        xAxis.setValueFormatter(xAxisFormatter);


        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        barChart.animateY(1500);

        Legend l = barChart.getLegend();
        l.setEnabled(false);

        // Bars start from zero even though the left axis itself is hidden.
        barChart.getAxisLeft().setAxisMinimum(0);

        // The marker receives the currency symbol for the current currency, for use in its
        // tapped-bar popup.
        barChart.setMarker(new CustomMarkerView(getApplicationContext(), R.layout.custom_marker_view, StringTitleUtils.getCurrencySymbol(getCurrency())));
    }


    private void setDepartureBarChart(List<MinPriceModel> pricesList) {
        barChartDeparturePrices = (BarChart) findViewById(R.id.barChartDeparturePrices);

        setDefaultBarChartValues(barChartDeparturePrices);

        barChartDeparturePrices.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {

                if (e == null)
                    return;

                RectF bounds = mOnValueSelectedRectF;
                barChartDeparturePrices.getBarBounds((BarEntry) e, bounds);

                MPPointF position = barChartDeparturePrices.getPosition(e, YAxis.AxisDependency.LEFT);

                // The bar's x value is its index in departurePriceList, so casting it back to int
                // finds the tapped day's model. Its date becomes the new strFromDate and updates
                // the date text.
                setSelectedDepartureDate(departurePriceList.get((int) e.getX()).getDate());

                // The bar's y value is the rounded price from setData, so the cast to int loses
                // nothing.
                departurePrice = (int) e.getY();

                MPPointF.recycleInstance(position);

                setSelectedDatesPrices();
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // setData fills dayValuesDeparture, and the formatter on the next line reads that array,
        // so these two calls must stay in this order.
        setData(pricesList, true);
        setDefaultxAxisFormater(barChartDeparturePrices, true);
        barChartDeparturePrices.setXAxisRenderer(new CustomXAxisRenderer(barChartDeparturePrices.getViewPortHandler(), barChartDeparturePrices.getXAxis(), barChartDeparturePrices.getTransformer(YAxis.AxisDependency.LEFT)));
    }

    private void setReturnBarChart(List<MinPriceModel> pricesList) {
        barChartReturnPrices = (BarChart) findViewById(R.id.barChartReturnPrices);

        setDefaultBarChartValues(barChartReturnPrices);

        barChartReturnPrices.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null)
                    return;

                RectF bounds = mOnValueSelectedRectF;
                barChartReturnPrices.getBarBounds((BarEntry) e, bounds);

                MPPointF position = barChartReturnPrices.getPosition(e, YAxis.AxisDependency.LEFT);

                // Same index lookup as the departure listener, but into returnPriceList, updating
                // strToDate and returnPrice.
                setSelectedReturnDate(returnPriceList.get((int) e.getX()).getDate());
                returnPrice = (int) e.getY();

                MPPointF.recycleInstance(position);
                setSelectedDatesPrices();
            }

            @Override
            public void onNothingSelected() {

            }
        });

        setData(pricesList, false);
        setDefaultxAxisFormater(barChartReturnPrices, false);
        barChartReturnPrices.setXAxisRenderer(new CustomXAxisRenderer(barChartReturnPrices.getViewPortHandler(), barChartReturnPrices.getXAxis(), barChartReturnPrices.getTransformer(YAxis.AxisDependency.LEFT)));

    }

    /**
     * Splits one direction's prices into three bar groups: the selected date, the cheapest dates
     * and all others. It also builds the label array, stores the selected price and scrolls to the
     * selected bar. Bar x values are list indices, so labels, entries and the stored list stay
     * aligned.
     */
    private void setData(List<MinPriceModel> minPricesList, boolean isDeparture) {
        ArrayList<BarEntry> selectedDate = new ArrayList<>();
        ArrayList<BarEntry> cheapestEntries = new ArrayList<>();
        ArrayList<BarEntry> restOfEntries = new ArrayList<>();

        SimpleDateFormat monthDF = new SimpleDateFormat("MMMM", super.locale);
        SimpleDateFormat dayDF = new SimpleDateFormat("dd", Locale.US);
        SimpleDateFormat dayNameDF = new SimpleDateFormat("EE", super.locale);

        // Bars are matched to the selected date by comparing dd/MM/yyyy strings, ignoring the time
        // part of each model's date.
        String selectedSimpleDate = isDeparture ? strFromDate : strToDate;

        if (isDeparture) {
            departurePriceList.addAll(new ArrayList<>(minPricesList));
        } else {
            returnPriceList.addAll(new ArrayList<>(minPricesList));
        }

        int index = 0;

        List<String> datesList = new ArrayList<>();

        List<String> minPrices = new ArrayList<>();
        // The minimum covers only entries with a date, because only those are drawn as bars.
        double minPrice = Double.MAX_VALUE;
        // One pass finds the lowest amount among dated entries and drops undated entries from the
        // stored list. For example, amounts 120, 95 and 95 give minPrice 95.
        for (MinPriceModel minPriceModel : minPricesList) {
            if (minPriceModel.getDate() != null && minPriceModel.getAmount() < minPrice) {
                minPrice = minPriceModel.getAmount();
            }

            if (minPriceModel.getDate() == null) {
                if (isDeparture) {
                    departurePriceList.remove(minPriceModel);
                } else {
                    returnPriceList.remove(minPriceModel);
                }
            }

        }

        // Works on a copy of the filtered stored list, so positions here equal positions in
        // departurePriceList or returnPriceList.
        List<MinPriceModel> pricesList = new ArrayList<>(new ArrayList<>(isDeparture ? departurePriceList : returnPriceList));

        // Collects the date of every entry whose amount equals the minimum, so ties all count as
        // cheapest. With 120, 95 and 95, two dates are collected.
        for (MinPriceModel minPriceModel : pricesList) {
            double value = minPriceModel.getAmount();
            if (value == minPrice) {
                minPrices.add(wsDateFormat.format(controller.convertDateFormater(minPriceModel.getDate(), "dd/MM/yyyy HH:mm")));
            }
        }

        int totalCount = pricesList.size();
        int indexOfSelectedBar = 0;
        int returnIndex = 0;

        for (index = 0; index < totalCount; index++) {
            MinPriceModel minPriceModel = pricesList.get(index);



            if (minPriceModel.getDate() != null) {
                Date date = controller.convertDateFormater(minPriceModel.getDate(), "dd/MM/yyyy HH:mm");

                String dateD = dayDF.format(date);
                String value = dateD + "\n" + dayNameDF.format(date);

                // The month name is added to the first label and to the first of each month. For
                // example, index 0 on the 5th gives "05\nTue\nMarch" in an English locale, and the
                // 6th gives "05"-style two lines only.
                if (index == 0 || dateD.equals("01")) {
                    value += "\n" + monthDF.format(date);
                }

                datesList.add(value);


                // Rounded to a whole price for the bar height and the displayed totals. For
                // example, 94.6 becomes 95.
                int price = (int) Math.round(minPriceModel.getAmount());

                // The selected date goes into its own group even when it is also a cheapest date,
                // so its selected colour wins.
                if (wsDateFormat.format(date).equals(selectedSimpleDate)) {
                    selectedDate.add(new BarEntry(index, price));
                    if (isDeparture) {
                        indexOfSelectedBar = index;
                        departurePrice = price;
                    } else {
                        returnIndex = index;
                        returnPrice = price;
                    }
                } else {
                    if (minPrices.contains(wsDateFormat.format(date))) {
                        cheapestEntries.add(new BarEntry(index, price));
                    } else {
                        restOfEntries.add(new BarEntry(index, price));
                    }
                }
            }
        }

        String[] arrayOfDates = new String[datesList.size()];

        for (int currentIndex = 0; currentIndex < datesList.size(); currentIndex++) {
            arrayOfDates[currentIndex] = datesList.get(currentIndex);
        }

        if (isDeparture) {
            dayValuesDeparture = arrayOfDates;
            // When the chart already holds data, only data set 0 gets new entries before the
            // refresh. A fresh chart gets all three groups, with at most 11 bars visible at once.
            if (barChartDeparturePrices.getData() != null && barChartDeparturePrices.getData().getDataSetCount() > 0) {
                ((BarDataSet) barChartDeparturePrices.getData().getDataSetByIndex(0)).setValues(selectedDate);
                barChartDeparturePrices.getData().notifyDataChanged();
                barChartDeparturePrices.notifyDataSetChanged();
            } else {
                barChartDeparturePrices.setData(getBarChartData(selectedDate, cheapestEntries, restOfEntries));
                barChartDeparturePrices.setVisibleXRangeMaximum(11);
            }

            // Scrolls so the selected bar appears about seven positions from the left edge. For
            // example, index 10 becomes 3 and the view starts at bar 3. Indices of 7 or less leave
            // the view at the start.
            if (indexOfSelectedBar - 7 > 0) {
                indexOfSelectedBar = indexOfSelectedBar - 7;
                barChartDeparturePrices.moveViewToX(indexOfSelectedBar);
            }

            // Data set 0 is the selected-date group built first in getBarChartData. The x value
            // passed is the index after the scroll shift above.
            barChartDeparturePrices.highlightValue(indexOfSelectedBar, 0);
        } else {
            dayValuesReturn = arrayOfDates;
            if (barChartReturnPrices.getData() != null && barChartReturnPrices.getData().getDataSetCount() > 0) {
                ((BarDataSet) barChartReturnPrices.getData().getDataSetByIndex(0)).setValues(selectedDate);
                barChartReturnPrices.getData().notifyDataChanged();
                barChartReturnPrices.notifyDataSetChanged();
            } else {
                barChartReturnPrices.setData(getBarChartData(selectedDate, cheapestEntries, restOfEntries));
                barChartReturnPrices.setVisibleXRangeMaximum(11);
            }

            if (returnIndex - 7 > 0) {
                returnIndex = returnIndex - 7;
                barChartReturnPrices.moveViewToX(returnIndex);
            }

            barChartReturnPrices.highlightValue(returnIndex, 0);
        }
    }


    /**
     * Data set order matters: index 0 is the selected date, 1 the cheapest dates and 2 the rest.
     * setData highlights by data set index 0. Values are hidden because the marker shows prices,
     * and a width of 0.8 leaves a gap between bars.
     */
    private BarData getBarChartData(ArrayList<BarEntry> selectedDate, ArrayList<BarEntry> cheapestDatesPrices, ArrayList<BarEntry> theRestDatesPrices) {
        BarDataSet selectedDateBarDataset = new BarDataSet(selectedDate, "");
        selectedDateBarDataset.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.blue_aerobilet_color)});

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(selectedDateBarDataset);

        BarDataSet set2 = new BarDataSet(cheapestDatesPrices, "");
        set2.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.orange_aerobilet_color)});
        dataSets.add(set2);

        BarDataSet set3 = new BarDataSet(theRestDatesPrices, "");
        set3.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.chart_bg_color)});
        dataSets.add(set3);

        BarData data = new BarData(dataSets);
        data.setDrawValues(false);

        data.setBarWidth(0.8f);

        return data;
    }

    /**
     * The model date carries a time of day. Re-formatting it to dd/MM/yyyy gives the same form as
     * the incoming dates and the service query.
     */
    private void setSelectedDepartureDate(String date) {
        Date departureDate = controller.convertDateFormater(date, "dd/MM/yyyy HH:mm");
        strFromDate = wsDateFormat.format(departureDate);

        setUserSelectedDates(strFromDate, strToDate);
    }

    private void setSelectedReturnDate(String date) {
        Date returnDate = controller.convertDateFormater(date, "dd/MM/yyyy HH:mm");
        strToDate = wsDateFormat.format(returnDate);

        setUserSelectedDates(strFromDate, strToDate);

    }

    /**
     * The parameters shadow the fields of the same name. Both callers pass the current field
     * values. The result reads like "05.03.2024 Tue", with " - " and the return date appended only
     * when a return date is set.
     */
    private void setUserSelectedDates(String strFromDate, String strToDate) {
        SimpleDateFormat dateSdf = new SimpleDateFormat("dd.MM.yyyy EE", super.locale);

        Date departureDate = controller.getDateWSFormater(strFromDate);
        String strDepartureDate = dateSdf.format(departureDate);

        String strReturnDate = "";
        if (!strToDate.equals("")) {
            Date returnDate = controller.getDateWSFormater(strToDate);
            strReturnDate = " - " + dateSdf.format(returnDate);
        }

        String strDate = strDepartureDate + strReturnDate;
        tv_selectedDates.setText(strDate);
    }

    private void setSelectedDatesPrices() {
        // Shows the sum of both selected prices followed by the currency code. For example, 95 +
        // 120 shows "215" and the currency.
        tv_priceForAdult.setText(String.format("%s %s", String.valueOf(departurePrice + returnPrice), getCurrency()));

    }


    private boolean checkMandatoryField() {

        // Validation applies only to round trips. The same day passes, because before() is false
        // for equal dates; a return one day before departure shows the error and blocks the
        // search.
        if (!"".equals(strToDate)) {
            Date departureDate = controller.getDateWSFormater(strFromDate);
            Date returnDate = controller.getDateWSFormater(strToDate);

            // If either date fails to parse, no error is shown and the check passes.
            if (departureDate != null && returnDate != null) {
                if (returnDate.before(departureDate)) {
                    showAlertDialog(getResources().getString(R.string.error_return_date_should_be_after_departure_date), false);
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Renderer that draws each x-axis label as separate lines (day, day name and optionally month).
     */
    public class CustomXAxisRenderer extends XAxisRenderer {
        /**
         * Installed on each chart after the axis formatter, using the left-axis transformer so
         * labels line up with the bars.
         */
        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String text, float x, float y, MPPointF anchor, float angleDegrees) {

            // Labels built by setData hold two or three newline-separated parts. Each part is
            // drawn one text height lower than the previous one, which is why
            // setDefaultBarChartValues adds bottom space.
            String line[] = text.split("\n");
            Utils.drawXAxisValue(c, line[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
            Utils.drawXAxisValue(c, line[1], x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);

            if (line.length == 3) {
                Utils.drawXAxisValue(c, line[2], x, y + mAxisLabelPaint.getTextSize() * 2, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }
}
