package com.lorlerex.customview.barchart;

import android.content.Context;
import android.widget.TextView;

import com.lorlerex.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * The bubble over the selected bar of the monthly price chart: the bar's price with the currency
 * symbol, e.g. "150 ₺". The layout must hold a TextView with the id tvPrice. The bubble sits
 * centred above the top of the bar.
 */
public class CustomMarkerView extends MarkerView {

    private TextView tvPrice;
    private String currencySymbol;

    public CustomMarkerView(Context context, int layoutResource, String currencySymbol) {
        super(context, layoutResource);
        this.currencySymbol = currencySymbol;
        tvPrice = findViewById(R.id.tvPrice);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvPrice.setText(String.format("%s %s", String.valueOf(Math.round(e.getY())), currencySymbol));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
