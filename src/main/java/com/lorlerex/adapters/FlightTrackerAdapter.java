/*
 * Renders a RecyclerView list that mixes section headers with flight rows: getItemViewType asks
 * each Item whether it is a section, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the item to SectionItemTitle or FlightTrackerMainListModel and fills the
 * holder. A flight row shows airports, times with a GMT offset, gates, terminals, a localized
 * status, delay details and a timeline of circles and lines whose drawables depend on the status
 * code and the delay fields. The public selectedListIndex chooses at most one row to show
 * expanded. Holders are recycled, so many views get their visibility or content set in both
 * branches of a condition, and no row keeps the previous row's state.
 */
package com.lorlerex.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.models.flighttracker.FlightTrackerMainListModel;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemTitle;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.util.general.ImageUtils;

import java.util.List;

/**
 * Every row is rebuilt from the Item at its position, and the view type decides which of the two
 * holders is used.
 */
public class FlightTrackerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied, so changes the caller makes show up after the adapter is
     * notified; items whose isSection() is true must be SectionItemTitle, and all others
     * FlightTrackerMainListModel, or the casts in onBindViewHolder throw ClassCastException.
     */
    private List<Item> items;
    /**
     * These view type values are returned by getItemViewType and compared in onCreateViewHolder
     * and onBindViewHolder, so the three must agree.
     */
    private static final int SECTION_VIEW = 0;
    private static final int CONTENT_VIEW = 1;
    /**
     * Taken once from the shared Volley request queue in the constructor, and passed to every
     * airline logo NetworkImageView.
     */
    private ImageLoader mImageLoader;
    /**
     * Position of the expanded row; -1 matches no position, so all rows start collapsed, and any
     * code that changes it must notify the adapter before the rows are rebound.
     */
    public int selectedListIndex = -1;
    /**
     * Needed during binding for string resources and for looking up status strings by name.
     */
    private Context context;

    public FlightTrackerAdapter(Context context, List<Item> data) {
        this.context = context;
        items = data;
        mImageLoader = CustomVolleyRequestQueue.getInstance(context).getImageLoader();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers and flights share one list and one position space, so getItemCount counts the
        // headers too.
        if (items.get(position).isSection()) {
            return SECTION_VIEW;
        }
        return CONTENT_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_VIEW) {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is passed only for its layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_section_header_blue, parent, false);
            return new SectionHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_flight_tracker_mainlist, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is worked out again from the item, not read from the holder, so the cast below
        // only holds if the list has not changed since the holder was created.
        if (getItemViewType(position) == SECTION_VIEW) {
            SectionHeaderViewHolder headerHolder = (SectionHeaderViewHolder) holder;
            SectionItemTitle sectionItem = (SectionItemTitle) items.get(position);
            headerHolder.headerTitleTextview.setText(sectionItem.getTitle());
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            FlightTrackerMainListModel flightTrackerModel = (FlightTrackerMainListModel) items.get(position);

            itemHolder.tv_departureDate.setText(flightTrackerModel.getDepartureDate());
            itemHolder.tv_departureAirportCode.setText(flightTrackerModel.getDepartureAirportCode());
            itemHolder.tv_departureAirportName.setText(flightTrackerModel.getDepartureAirportName());
            itemHolder.tv_arrivalAirportCode.setText(flightTrackerModel.getArrivalAirportCode());
            itemHolder.tv_arrivalAirportName.setText(flightTrackerModel.getArrivalAirportName());
            itemHolder.tv_arrivalDate.setText(flightTrackerModel.getArrivalDate());
            itemHolder.tv_airlineName.setText(String.format("%s %s", flightTrackerModel.getAirlineName(), flightTrackerModel.getFlightNumber()));
            String departureTime;
            // A negative offset already prints its own minus sign, so only non-negative values get
            // an explicit "+": offset -3 gives "<time> GMT -3", offset 2 gives "<time> GMT +2",
            // and 0 gives "<time> GMT +0".
            if (flightTrackerModel.getDepartureAirportTimeZoneOffset() < 0) {
                departureTime = flightTrackerModel.getDepartureTime() + " GMT " + flightTrackerModel.getDepartureAirportTimeZoneOffset();
            } else {
                departureTime = flightTrackerModel.getDepartureTime() + " GMT +" + flightTrackerModel.getDepartureAirportTimeZoneOffset();
            }
            itemHolder.tv_departureTime.setText(departureTime);
            String arrivalTime;
            if (flightTrackerModel.getArrivalAirportTimeZoneOffset() < 0) {
                arrivalTime = flightTrackerModel.getArrivalTime() + " GMT " + flightTrackerModel.getArrivalAirportTimeZoneOffset();
            } else {
                arrivalTime = flightTrackerModel.getArrivalTime() + " GMT +" + flightTrackerModel.getArrivalAirportTimeZoneOffset();
            }
            itemHolder.tv_arrivalTime.setText(arrivalTime);

            // A null code sets a transparent image, so a recycled row does not keep the previous
            // flight's logo.
            if (flightTrackerModel.getAirlineCode() != null) {
                itemHolder.iv_airlineLogo.setImageUrl(ImageUtils.getAirlineIconUrl(flightTrackerModel.getAirlineCode()), mImageLoader);
            }else{
                itemHolder.iv_airlineLogo.setImageResource(android.R.color.transparent);
            }

            // Each missing gate or terminal still shows its label, followed by "--", e.g. "<gate
            // label>: --".
            if (flightTrackerModel.getDepartureGate() != null) {
                itemHolder.tv_departureGate.setText(String.format("%s: %s", context.getString(R.string.title_flight_tracker_gate), flightTrackerModel.getDepartureGate()));
            } else {
                itemHolder.tv_departureGate.setText(String.format("%s: --", context.getString(R.string.title_flight_tracker_gate)));
            }
            if (flightTrackerModel.getArrivalGate() != null) {
                itemHolder.tv_arrivalGate.setText(String.format("%s: %s", context.getString(R.string.title_flight_tracker_gate), flightTrackerModel.getArrivalGate()));
            } else {
                itemHolder.tv_arrivalGate.setText(String.format("%s: --", context.getString(R.string.title_flight_tracker_gate)));
            }
            if (flightTrackerModel.getDepartureTerminal() != null) {
                itemHolder.tv_departureTerminal.setText(String.format("%s: %s", context.getString(R.string.title_flight_tracker_terminal), flightTrackerModel.getDepartureTerminal()));
            } else {
                itemHolder.tv_departureTerminal.setText(String.format("%s: --", context.getString(R.string.title_flight_tracker_terminal)));
            }
            if (flightTrackerModel.getArrivalTerminal() != null) {
                itemHolder.tv_arrivalTerminal.setText(String.format("%s: %s", context.getString(R.string.title_flight_tracker_terminal), flightTrackerModel.getArrivalTerminal()));
            } else {
                itemHolder.tv_arrivalTerminal.setText(String.format("%s: --", context.getString(R.string.title_flight_tracker_terminal)));
            }
            // getStatus() must not be null because equals is called on it. For any status except
            // "A" and "L", a delay flag replaces the status text with the delay string; otherwise
            // the text comes from a resource named after the status code.
            if (!flightTrackerModel.getStatus().equals("A") && !flightTrackerModel.getStatus().equals("L")) {
                if (flightTrackerModel.isHasDelay()) {
                    itemHolder.tv_status.setText(R.string.title_flight_tracker_status_delay);
                } else {
                    // getIdentifier returns 0 when no string is named
                    // "title_flight_tracker_status_" plus the code, and getString(0) then throws
                    // Resources.NotFoundException, so every status code that reaches here needs a
                    // matching resource, spelled with the same case.
                    @SuppressLint("DiscouragedApi") int resourceId = context.getResources().getIdentifier("title_flight_tracker_status_" + flightTrackerModel.getStatus(), "string", context.getPackageName());
                    itemHolder.tv_status.setText(context.getResources().getString(resourceId));
                }
            } else {
                @SuppressLint("DiscouragedApi") int resourceId = context.getResources().getIdentifier("title_flight_tracker_status_" + flightTrackerModel.getStatus(), "string", context.getPackageName());
                itemHolder.tv_status.setText(context.getResources().getString(resourceId));
            }
            // The delayed layout hides the on-time label and shows the delay block; each side then
            // shows its estimated date and its delay only when that side's gate delay is non-zero.
            if (flightTrackerModel.isHasDelay()) {
                itemHolder.tv_onTime.setVisibility(View.GONE);
                itemHolder.ll_delayView.setVisibility(View.VISIBLE);
                if (flightTrackerModel.getDepartureGateDelay() != 0) {
                    itemHolder.tv_estimatedGateDepartureDate.setText(String.format("%s: %s", context.getString(R.string.title_flight_tracker_estimated_departure_date), flightTrackerModel.getEstimatedGateDepartureDate()));
                    itemHolder.tv_estimatedGateDepartureDate.setVisibility(View.VISIBLE);
                    // The delay value is printed as a plain number between the label and the short
                    // minute unit; a departure gate delay of 25 gives "<label>: 25 <minute unit>".
                    itemHolder.tv_departureGateDelay.setText(String.format("%s: %s %s", context.getString(R.string.title_departure_gate_delay), String.valueOf(flightTrackerModel.getDepartureGateDelay()), context.getString(R.string.title_general_minute_short)));
                    itemHolder.tv_departureGateDelay.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.tv_departureGateDelay.setVisibility(View.GONE);
                    itemHolder.tv_estimatedGateDepartureDate.setVisibility(View.GONE);
                }
                if (flightTrackerModel.getArrivalGateDelay() != 0) {
                    itemHolder.tv_estimatedGateArrivalDate.setText(String.format("%s: %s", context.getString(R.string.title_flight_tracker_estimated_arrival_date), flightTrackerModel.getEstimatedGateArrivalDate()));
                    itemHolder.tv_estimatedGateArrivalDate.setVisibility(View.VISIBLE);
                    itemHolder.tv_arrivalGateDelay.setText(String.format("%s: %s %s", context.getString(R.string.title_arrival_gate_delay), String.valueOf(flightTrackerModel.getArrivalGateDelay()), context.getString(R.string.title_general_minute_short)));
                    itemHolder.tv_arrivalGateDelay.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.tv_arrivalGateDelay.setVisibility(View.GONE);
                    itemHolder.tv_estimatedGateArrivalDate.setVisibility(View.GONE);
                }
            } else {
                // A flight with no delay shows the on-time label unless its status is "C", and
                // both estimated dates are hidden.
                itemHolder.tv_onTime.setVisibility(flightTrackerModel.getStatus().equals("C") ? View.GONE : View.VISIBLE);
                itemHolder.ll_delayView.setVisibility(View.GONE);
                itemHolder.tv_estimatedGateDepartureDate.setVisibility(View.GONE);
                itemHolder.tv_estimatedGateArrivalDate.setVisibility(View.GONE);
            }


            // Only the row whose position equals selectedListIndex expands: it swaps the one-line
            // date summary for the expandable block and the update time.
            if (selectedListIndex == position) {
                itemHolder.tv_flightDepartureDate.setVisibility(View.GONE);
                itemHolder.ll_expandableView.setVisibility(View.VISIBLE);
                itemHolder.tv_updatedDate.setText(String.format("%s: %s", context.getString(R.string.title_general_update), flightTrackerModel.getUpdatedDate()));
                itemHolder.tv_updatedDate.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ll_expandableView.setVisibility(View.GONE);
                itemHolder.tv_updatedDate.setVisibility(View.GONE);
                itemHolder.tv_flightDepartureDate.setVisibility(View.VISIBLE);
                // The collapsed summary depends on the status: it is empty for "C", shows the
                // estimated gate arrival date for "A" and "L", and shows the estimated departure
                // date for any other status.
                if (flightTrackerModel.getStatus().equals("C")) {
                    itemHolder.tv_flightDepartureDate.setText("");
                } else if (flightTrackerModel.getStatus().equals("A") || flightTrackerModel.getStatus().equals("L")) {
                    itemHolder.tv_flightDepartureDate.setText(String.format("%s: %s", context.getString(R.string.title_general_arrival), flightTrackerModel.getEstimatedGateArrivalDate()));
                } else {
                    itemHolder.tv_flightDepartureDate.setText(String.format("%s: %s", context.getString(R.string.title_flight_tracker_estimated_departure_date), flightTrackerModel.getEstimatedGateDepartureDate()));
                }
            }

            // Timeline drawing: "C" uses red circles and the red line drawable on iv_lineGreen,
            // with no airplane icon and no gray line.
            if (flightTrackerModel.getStatus().equals("C")) {
                itemHolder.iv_lineGreen.setVisibility(View.VISIBLE);
                itemHolder.iv_lineGray.setVisibility(View.GONE);
                itemHolder.iv_airplaneIcon.setVisibility(View.GONE);
                itemHolder.iv_lineGreen.setBackgroundResource(R.drawable.ic_cizgi_kirmizi);
                itemHolder.iv_departureCircle.setImageResource(R.drawable.ic_circle_red);
                itemHolder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_red);
            } else if (flightTrackerModel.getStatus().equals("A") || flightTrackerModel.getStatus().equals("L")) {
                // "L" fills the timeline with one line, and the circles and line are orange when
                // isHasDelay() is true and green otherwise.
                if (flightTrackerModel.getStatus().equals("L")) {
                    itemHolder.iv_lineGreen.setVisibility(View.VISIBLE);
                    itemHolder.iv_lineGray.setVisibility(View.GONE);
                    itemHolder.iv_airplaneIcon.setVisibility(View.VISIBLE);
                    if (flightTrackerModel.isHasDelay()) {
                        itemHolder.iv_departureCircle.setImageResource(R.drawable.ic_circle_orange_full);
                        itemHolder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_orange_full);
                        itemHolder.iv_lineGreen.setBackgroundResource(R.drawable.ic_cizgi_turuncu);
                    } else {
                        itemHolder.iv_departureCircle.setImageResource(R.drawable.ic_circle_green_full);
                        itemHolder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_green_full);
                        itemHolder.iv_lineGreen.setBackgroundResource(R.drawable.ic_cizgi_yesil);
                    }
                } else if (flightTrackerModel.getStatus().equals("A")) {
                    // "A" shows both lines, with the gray one on top of the colored one; the
                    // departure circle and colored line follow the departure gate delay, and the
                    // arrival circle follows the arrival gate delay, which can differ from
                    // isHasDelay().
                    itemHolder.iv_lineGreen.setVisibility(View.VISIBLE);
                    itemHolder.iv_lineGray.setVisibility(View.VISIBLE);
                    itemHolder.iv_airplaneIcon.setVisibility(View.VISIBLE);
                    itemHolder.iv_lineGray.setBackgroundResource(R.drawable.ic_cizgi_gri);

                    if (flightTrackerModel.getDepartureGateDelay() != 0) {
                        itemHolder.iv_departureCircle.setImageResource(R.drawable.ic_circle_orange_full);
                        itemHolder.iv_lineGreen.setBackgroundResource(R.drawable.ic_cizgi_turuncu);
                    } else {
                        itemHolder.iv_departureCircle.setImageResource(R.drawable.ic_circle_green_full);
                        itemHolder.iv_lineGreen.setBackgroundResource(R.drawable.ic_cizgi_yesil);
                    }

                    if (flightTrackerModel.getArrivalGateDelay() != 0) {
                        itemHolder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_orange);
                    } else {
                        itemHolder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_gray);
                    }
                }
            } else {
                // Every other status shows only the gray line, drawn with ic_kesikli_cizgi_gri,
                // and a gray arrival circle; the departure circle is orange when delayed and green
                // otherwise.
                itemHolder.iv_lineGreen.setVisibility(View.GONE);
                itemHolder.iv_lineGray.setVisibility(View.VISIBLE);
                itemHolder.iv_airplaneIcon.setVisibility(View.VISIBLE);
                itemHolder.iv_lineGray.setBackgroundResource(R.drawable.ic_kesikli_cizgi_gri);

                if (flightTrackerModel.isHasDelay()){
                    itemHolder.iv_departureCircle.setImageResource(R.drawable.ic_circle_orange);
                    itemHolder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_gray);
                }else{
                    itemHolder.iv_departureCircle.setImageResource(R.drawable.ic_circle_green);
                    itemHolder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_gray);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Includes section header rows, since they sit in the same list as flights.
        return items.size();
    }

    /**
     * Holder for header rows; it only caches the title view from the section header layout.
     */
    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerTitleTextview;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerTitleTextview = itemView.findViewById(R.id.tv_sectionTitle);

        }
    }

    /**
     * Caches each view of a flight row once per inflated layout, so binding does not search the
     * view hierarchy again for every row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_expandableView, ll_delayView;
        /**
         * Public, so code outside the adapter can reach the card; the binding here never touches
         * it.
         */
        public CardView cardview_foreground;
        ImageView iv_departureCircle, iv_arrivalCircle, iv_lineGreen, iv_airplaneIcon, iv_lineGray;
        NetworkImageView iv_airlineLogo;
        TextView tv_status, tv_onTime, tv_departureGateDelay, tv_arrivalGateDelay, tv_departureAirportCode, tv_arrivalAirportCode,
                tv_estimatedGateDepartureDate, tv_estimatedGateArrivalDate, tv_departureAirportName, tv_departureDate,
                tv_departureTime, tv_departureTerminal, tv_departureGate, tv_arrivalAirportName, tv_arrivalDate, tv_arrivalTime,
                tv_arrivalTerminal, tv_arrivalGate, tv_airlineName, tv_flightDepartureDate, tv_updatedDate;

        /**
         * Every ID must exist in listitem_flight_tracker_mainlist; a missing one leaves its field
         * null, and onBindViewHolder then fails with a NullPointerException.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ll_expandableView = itemView.findViewById(R.id.ll_expandableView);
            ll_delayView = itemView.findViewById(R.id.ll_delayView);
            cardview_foreground = itemView.findViewById(R.id.cardview_foreground);
            iv_departureCircle = itemView.findViewById(R.id.iv_departureCircle);
            iv_arrivalCircle = itemView.findViewById(R.id.iv_arrivalCircle);
            iv_lineGreen = itemView.findViewById(R.id.iv_lineGreen);
            iv_airplaneIcon = itemView.findViewById(R.id.iv_airplaneIcon);
            iv_lineGray = itemView.findViewById(R.id.iv_lineGray);
            iv_airlineLogo = itemView.findViewById(R.id.iv_airlineLogo);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_onTime = itemView.findViewById(R.id.tv_onTime);
            tv_departureGateDelay = itemView.findViewById(R.id.tv_departureGateDelay);
            tv_arrivalGateDelay = itemView.findViewById(R.id.tv_arrivalGateDelay);
            tv_departureAirportCode = itemView.findViewById(R.id.tv_departureAirportCode);
            tv_arrivalAirportCode = itemView.findViewById(R.id.tv_arrivalAirportCode);
            tv_estimatedGateDepartureDate = itemView.findViewById(R.id.tv_estimatedGateDepartureDate);
            tv_estimatedGateArrivalDate = itemView.findViewById(R.id.tv_estimatedGateArrivalDate);
            tv_departureAirportName = itemView.findViewById(R.id.tv_departureAirportName);
            tv_departureDate = itemView.findViewById(R.id.tv_departureDate);
            tv_departureTime = itemView.findViewById(R.id.tv_departureTime);
            tv_departureTerminal = itemView.findViewById(R.id.tv_departureTerminal);
            tv_departureGate = itemView.findViewById(R.id.tv_departureGate);
            tv_arrivalAirportName = itemView.findViewById(R.id.tv_arrivalAirportName);
            tv_arrivalDate = itemView.findViewById(R.id.tv_arrivalDate);
            tv_arrivalTime = itemView.findViewById(R.id.tv_arrivalTime);
            tv_arrivalTerminal = itemView.findViewById(R.id.tv_arrivalTerminal);
            tv_arrivalGate = itemView.findViewById(R.id.tv_arrivalGate);
            tv_airlineName = itemView.findViewById(R.id.tv_airlineName);
            tv_flightDepartureDate = itemView.findViewById(R.id.tv_flightDepartureDate);
            tv_updatedDate = itemView.findViewById(R.id.tv_updatedDate);
        }
    }
}
