/*
 * Displays the flight legs of an order as rows in a RecyclerView, with one inflated leg layout per
 * list entry. The constructor keeps the caller's list and context and gets a Volley image loader
 * that every operator logo request reuses. onCreateViewHolder inflates a row, MyViewHolder looks
 * up its child views once, and onBindViewHolder fills them for each position. Departure and
 * arrival times arrive as "dd/MM/yyyy HH:mm" strings and are reparsed into display labels. The
 * operated-by, stops, baggage and port-warning sections are shown or hidden on every bind, so a
 * recycled row does not keep a section from an earlier leg.
 */
package com.lorlerex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.models.orders.OrdersLegs;
import com.lorlerex.service.models.orders.StopAirportListModel;
import com.lorlerex.util.general.ImageUtils;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class FlightOrderDetailAdapter extends RecyclerView.Adapter<FlightOrderDetailAdapter.MyViewHolder> {


    private Context context;
    /**
     * Holds the caller's list reference as given, so getItemCount and onBindViewHolder always read
     * its current contents.
     */
    private List<OrdersLegs> items;
    private ImageLoader mImageLoader;

    /**
     * Only dateWithTimeFormat parses input. The other two only print. The fixed US locale keeps
     * the numeric patterns independent of device settings, while the day label uses the device
     * locale so month names are localized.
     */
    private SimpleDateFormat timeFormater = new SimpleDateFormat("HH:mm", Locale.US);
    private SimpleDateFormat dateWithTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
    private SimpleDateFormat displayOtherDayFormater = new SimpleDateFormat("dd MMM", Locale.getDefault());

    public FlightOrderDetailAdapter(Context context, List<OrdersLegs> items) {
        this.items = items;
        this.context = context;
        // Fetched once here and passed to setImageUrl for each row that needs a remote airline
        // logo.
        mImageLoader = CustomVolleyRequestQueue.getInstance(context).getImageLoader();
    }

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row only sets
     * values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        NetworkImageView iv_operatorLogo;
        TextView tv_operatorName;
        TextView tv_departureAirportCode;
        TextView tv_departureTime;
        TextView tv_departureDate;
        TextView tv_departureAirportName;
        TextView tv_flightNo;
        TextView tv_arrivalAirportCode;
        TextView tv_arrivalTime;
        TextView tv_arrivalAirportName;
        TextView tv_stops;
        TextView tv_operatedBy;
        LinearLayout ll_baggageAllowanceView;
        TextView tv_baggageAllowance;
        TextView tv_differentPortWarning;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_operatorLogo = (NetworkImageView) itemView.findViewById(R.id.iv_operatorLogo);
            tv_operatorName = (TextView) itemView.findViewById(R.id.tv_operatorName);
            tv_departureAirportCode = (TextView) itemView.findViewById(R.id.tv_departureAirportCode);
            tv_departureTime = (TextView) itemView.findViewById(R.id.tv_departureTime);
            tv_departureDate = (TextView) itemView.findViewById(R.id.tv_departureDate);
            tv_departureAirportName = (TextView) itemView.findViewById(R.id.tv_departureAirportName);
            tv_flightNo = (TextView) itemView.findViewById(R.id.tv_flightNo);
            tv_arrivalAirportCode = (TextView) itemView.findViewById(R.id.tv_arrivalAirportCode);
            tv_arrivalTime = (TextView) itemView.findViewById(R.id.tv_arrivalTime);
            tv_arrivalAirportName = (TextView) itemView.findViewById(R.id.tv_arrivalAirportName);
            tv_stops = (TextView) itemView.findViewById(R.id.tv_stops);
            tv_operatedBy = (TextView) itemView.findViewById(R.id.tv_operatedBy);
            ll_baggageAllowanceView = (LinearLayout) itemView.findViewById(R.id.ll_baggageAllowanceView);
            tv_baggageAllowance = (TextView) itemView.findViewById(R.id.tv_baggageAllowance);
            tv_differentPortWarning = (TextView) itemView.findViewById(R.id.tv_differentPortWarning);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets the item layout's params apply, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_myorder_flight_detail_legs, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrdersLegs ordersLegs = items.get(position);
        // A null code sets a transparent image so a recycled row drops its previous logo. The code
        // is lowercased first, so "ZZ" also gets the default icon.
        if(ordersLegs.getOperatorCode() != null) {
            // "zz" operator code has no airline icon, show the default one
            if(ordersLegs.getOperatorCode().toLowerCase().equals("zz")) {
                holder.iv_operatorLogo.setImageResource(R.drawable.ic_defaultoperator);
            }else {
                holder.iv_operatorLogo.setImageUrl(ImageUtils.getAirlineIconUrl(ordersLegs.getOperatorCode()),mImageLoader);
            }
        }else {
            holder.iv_operatorLogo.setImageResource(android.R.color.transparent);
        }
        holder.tv_operatorName.setText(ordersLegs.getOperatorName());

        holder.tv_departureAirportCode.setText(ordersLegs.getDepartureAirport());
        // The labels are cleared before parsing, so a null or unparseable time leaves them blank
        // instead of showing a recycled row's values.
        holder.tv_departureTime.setText("");
        holder.tv_departureDate.setText("");
        if(ordersLegs.getDepartureTime() != null) {
            try {
                // The same backend string yields two labels: the clock time (HH:mm) and the day
                // with abbreviated month (dd MMM).
                holder.tv_departureTime.setText(timeFormater.format(dateWithTimeFormat.parse(ordersLegs.getDepartureTime())));
                holder.tv_departureDate.setText(displayOtherDayFormater.format(dateWithTimeFormat.parse(ordersLegs.getDepartureTime())));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Shown only when both names exist and differ ignoring case. Names that differ only in
        // letter case are treated as the same airline and hide the line.
        if(ordersLegs.getOperatedAirlineName() != null
                && ordersLegs.getOperatorName() != null
                && !ordersLegs.getOperatedAirlineName().equalsIgnoreCase(ordersLegs.getOperatorName())) {
            holder.tv_operatedBy.setText(String.format("%s : %s",context.getString(R.string.title_flight_operated_by),ordersLegs.getOperatedAirlineName()));
            holder.tv_operatedBy.setVisibility(View.VISIBLE);
        }else{
            holder.tv_operatedBy.setVisibility(View.GONE);
        }
        holder.tv_departureAirportName.setText(String.format("%s, %s",ordersLegs.getDepartureAirportName(),ordersLegs.getDepartureCityName()));
        holder.tv_flightNo.setText(ordersLegs.getFlightNo());
        holder.tv_arrivalAirportCode.setText(ordersLegs.getArrivalAirport());
        holder.tv_arrivalAirportName.setText(String.format("%s, %s",ordersLegs.getArrivalAirportName(),ordersLegs.getArrivalCityName()));
        holder.tv_arrivalTime.setText("");
        // Arrival shows only the clock time and has no separate date label, unlike departure.
        if(ordersLegs.getArrivalTime() != null) {
            try {
                // If this parse fails, the label stays blank because it was cleared above.
                holder.tv_arrivalTime.setText(timeFormater.format(dateWithTimeFormat.parse(ordersLegs.getArrivalTime())));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Null and empty stop lists are treated alike and hide the stops line.
        if(ordersLegs.getStopAirportList() != null && ordersLegs.getStopAirportList().size() > 0) {
            String tempAirportCodeString = "";
            for (StopAirportListModel stopAirportListModel : ordersLegs.getStopAirportList()) {
                // Each stop adds " CODE, Name" plus a newline. For two stops A and B, trim later
                // strips only the first leading space and the last newline, giving "A, NameA\n B,
                // NameB".
                tempAirportCodeString += " "+stopAirportListModel.getAirportCode()+", "+stopAirportListModel.getAirportName() + "\n";
            }
            holder.tv_stops.setText(String.format("%s: %s",context.getString(R.string.title_flight_has_stops),tempAirportCodeString.trim()));
            holder.tv_stops.setVisibility(View.VISIBLE);
        }else{
            holder.tv_stops.setVisibility(View.GONE);
        }

        // StringTitleUtils builds the text from the whole baggage list. The entire allowance
        // container, not just the text view, is hidden when the list is null or empty.
        if(ordersLegs.getBaggages() != null && ordersLegs.getBaggages().size() > 0) {
            holder.tv_baggageAllowance.setText(StringTitleUtils.getBaggageAllowanceString(context,ordersLegs.getBaggages()));
            holder.ll_baggageAllowanceView.setVisibility(View.VISIBLE);
        }else{
            holder.ll_baggageAllowanceView.setVisibility(View.GONE);
        }

        // The warning row appears only for non-empty text, as decided by
        // StringUtils.isNullOrEmpty.
        if(!StringUtils.isNullOrEmpty(ordersLegs.getDifferentPortWarning())) {
            holder.tv_differentPortWarning.setVisibility(View.VISIBLE);
            holder.tv_differentPortWarning.setText(ordersLegs.getDifferentPortWarning());
        }else{
            holder.tv_differentPortWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so after the caller changes that list the adapter must
        // be notified before the RecyclerView reflects the new size.
        return items.size();
    }
}
