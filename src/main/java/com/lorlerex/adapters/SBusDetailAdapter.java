package com.lorlerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlerex.R;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemGeneral;
import com.lorlerex.service.models.sBusDetail.SBusPriceDetailModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Sea bus journey rows: a SectionItemGeneral is a departure or return header (title, date and the
 * named background color), and an SBusPriceDetailModel is the voyage shown in the given row
 * layout. Each row is inflated fresh because the two kinds use different layouts.
 */
public class SBusDetailAdapter extends ArrayAdapter<Item> {

    /**
     * The service sends "dd/MM/yyyy HH:mm"; only the hour and minute are shown.
     */
    private SimpleDateFormat sdfWithHour = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
    private SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm", Locale.US);

    private LayoutInflater inflater;
    private int resource;

    public SBusDetailAdapter(Context context, int resource, ArrayList<Item> items) {
        super(context, resource, items);
        this.resource = resource;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View v;
        Item item = getItem(position);

        if (item != null && item.isSection()) {
            SectionItemGeneral sectionItem = (SectionItemGeneral) item;
            v = inflater.inflate(R.layout.listitem_sbus_detail_section, parent, false);
            TextView tv_titleDepRet = v.findViewById(R.id.tv_titleDepRet);
            TextView tv_date = v.findViewById(R.id.tv_date);

            tv_titleDepRet.setText(sectionItem.getTitle());
            tv_date.setText(sectionItem.getDate());
            // An unknown color name gives 0, which clears the background.
            int colorId = getContext().getResources().getIdentifier(sectionItem.getColor(), "color", getContext().getPackageName());
            v.findViewById(R.id.ll_bg_view).setBackgroundResource(colorId);
        } else {
            v = inflater.inflate(resource, parent, false);
            SBusPriceDetailModel priceDetail = (SBusPriceDetailModel) item;
            if (priceDetail != null) {
                ((TextView) v.findViewById(R.id.tv_voyageNumber)).setText(priceDetail.getVoyageNumber());
                ((TextView) v.findViewById(R.id.tv_departureName)).setText(priceDetail.getDeparture());
                ((TextView) v.findViewById(R.id.tv_arrivalName)).setText(priceDetail.getDestination());
                ((TextView) v.findViewById(R.id.tv_ferryBoatType)).setText(priceDetail.getFerryBoatType());
                ((TextView) v.findViewById(R.id.tv_ferryBoatTypeDesc)).setText(priceDetail.getFerryBoatTypeDesc());
                ((TextView) v.findViewById(R.id.tv_className)).setText(priceDetail.getClassName());
                setTime((TextView) v.findViewById(R.id.tv_departureTime), priceDetail.getDepartureDate());
                setTime((TextView) v.findViewById(R.id.tv_arrivalTime), priceDetail.getArrivalDate());
            }
        }
        return v;
    }

    /**
     * If the date cannot be parsed the view keeps the text of its layout.
     */
    private void setTime(TextView textView, String date) {
        if (!StringUtils.isNullOrEmpty(date)) {
            try {
                textView.setText(sdfHour.format(sdfWithHour.parse(date)));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
