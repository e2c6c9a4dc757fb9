/*
 * Renders the stored house detail response as an address, a horizontal row of property chips, and
 * a horizontal strip of calendar dates. It also shows an HTML description and tappable rows that
 * open dialogs for services, cancellation policy, important info and the full property list.
 * onCreateView reads the response from ApplicationModel and looks up the row views before calling
 * showHouseDescriptions, which uses them. showHouseDescriptions picks the language-specific
 * description model that onClick later reads. DailyStopsAdapter formats each calendar entry as a
 * coloured day cell.
 */
package com.lorlerex.activity.rentalhouse;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.adapters.HorizontalPropertiesAdapter;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.house.HousePropertyModel;
import com.lorlerex.service.models.rentalhouseDetail.HouseCalendarDateModel;
import com.lorlerex.service.models.rentalhouseDetail.HouseDescriptionModel;
import com.lorlerex.service.models.rentalhouseDetail.HouseDetailResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentHouseDetail extends BaseFragment implements View.OnClickListener {
    private HouseDetailResponseModel houseDetailResponse;
    /**
     * Set in showHouseDescriptions; a row's click listener is only attached when this model and
     * that row's text are non-null, so onClick can dereference it without a check.
     */
    private HouseDescriptionModel descriptionModel;
    private LinearLayout ll_servicesView;
    private LinearLayout ll_cancellationView;
    private LinearLayout ll_importantInfoView;
    private LinearLayout ll_propertiesView;
    private WebView webView_descriptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_detail, container, false);

        TextView et_houseAddress = view.findViewById(R.id.tv_houseAddress);
        houseDetailResponse = ApplicationModel.getInstance().getHouseDetailResponse();
        // Without a response only the empty layout is returned. Everything below calls
        // houseDetailResponse directly.
        if (houseDetailResponse != null) {
            et_houseAddress.setText(houseDetailResponse.getAddress());
        } else {
            return view;
        }

        // Both lists scroll horizontally; the dates list is given an adapter only when the
        // calendar has at least one unavailable day, otherwise it keeps no adapter and shows
        // nothing.
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.horizontal_recycler_view);
        RecyclerView recyclerView3 = (RecyclerView) view.findViewById(R.id.horizontal_recycler_view_dates);

        showHouseProperties(recyclerView2);
        if (houseDetailResponse.getAvailabilityCalendar() != null && houseDetailResponse.getAvailabilityCalendar().size() > 0 && isAvailable(houseDetailResponse.getAvailabilityCalendar())) {
            showHouseAvailableDates(recyclerView3);
        }

        // These lookups must precede showHouseDescriptions, which sets listeners or visibility on
        // them.
        ll_servicesView = view.findViewById(R.id.ll_servicesView);
        ll_cancellationView = view.findViewById(R.id.ll_cancellationView);
        ll_importantInfoView = view.findViewById(R.id.ll_importantInfoView);
        ll_propertiesView = view.findViewById(R.id.ll_propertiesView);

        webView_descriptions = view.findViewById(R.id.webView_descriptions);
        showHouseDescriptions();

        return view;
    }

    private void showHouseProperties(RecyclerView recyclerView) {
        // Get data list
        List<HousePropertyModel> data = getPropertyList();
        HorizontalPropertiesAdapter adapter = new HorizontalPropertiesAdapter(data);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void showHouseAvailableDates(RecyclerView recyclerView) {
        DailyStopsAdapter adapter = new DailyStopsAdapter(houseDetailResponse.getAvailabilityCalendar());
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    // True when at least one date in the calendar is not available
    private boolean isAvailable(List<HouseCalendarDateModel> availabilityCalendar) {
        boolean isAvailable = false;
        for (HouseCalendarDateModel dateModel : availabilityCalendar) {
            if (!dateModel.isAvailable()) {
                isAvailable = true;
                break;
            }
        }

        return isAvailable;
    }

    private List<HousePropertyModel> getPropertyList() {
        // Chips are added in a fixed order: rooms, bathrooms, capacity, beds, flags, then
        // distances; counts of zero or less produce no chip.
        List<HousePropertyModel> data = new ArrayList();
        if (houseDetailResponse.getBedroomCount() > 0)
            data.add(getPropertyModel(houseDetailResponse.getBedroomCount() + " " + getString(R.string.title_bedRoom), R.drawable.ic_bedroom));
        if (houseDetailResponse.getBathroomCount() > 0)
            data.add(getPropertyModel(houseDetailResponse.getBathroomCount() + " " + getString(R.string.title_bathRoom), R.drawable.ic_shower));
        if (houseDetailResponse.getMaxPax() > 0)
            data.add(getPropertyModel(houseDetailResponse.getMaxPax() + " " + getString(R.string.title_maxPax), R.drawable.ic_people));

        // With 2 single and 1 double beds this gives "2 <single> / 1 <double>"; with only doubles,
        // bedCountInfo is still empty at that point, so no separator is prepended.
        String bedCountInfo = "";
        if (houseDetailResponse.getSglBedCount() > 0)
            bedCountInfo = houseDetailResponse.getSglBedCount() + " " + getString(R.string.title_singleBed);
        if (houseDetailResponse.getDblBedCount() > 0) {
            if (!bedCountInfo.equals("")) bedCountInfo += " / ";
            bedCountInfo += houseDetailResponse.getDblBedCount() + " " + getString(R.string.title_doubleBed);
        }
        if (!StringUtils.isNullOrEmpty(bedCountInfo))
            data.add(getPropertyModel(bedCountInfo.trim(), R.drawable.ic_dbl_bed));

        if (houseDetailResponse.isNearCityCenter())
            data.add(getPropertyModel(getString(R.string.title_nearCityCenter), R.drawable.ic_nearcity));
        if (houseDetailResponse.isFreeInternet())
            data.add(getPropertyModel(getString(R.string.title_freeInternet), R.drawable.ic_wifi));
        if (houseDetailResponse.isPetAllowed())
            data.add(getPropertyModel(getString(R.string.title_petAllowed), R.drawable.ic_pet));
        // Any pool type above zero shows the same generic pool chip.
        if (houseDetailResponse.getPoolType() > 0)
            data.add(getPropertyModel(getString(R.string.title_pool), R.drawable.ic_swimming_pool));

        // Each distance is the value followed by the short kilometre label, e.g. 3 becomes "3 km"
        // if that is the label text.
        if (houseDetailResponse.getMarketDistance() > 0)
            data.add(getPropertyModel(houseDetailResponse.getMarketDistance() + " " + getString(R.string.title_general_kilometer_short), R.drawable.ic_shopping));
        if (houseDetailResponse.getSeaDistance() > 0)
            data.add(getPropertyModel(houseDetailResponse.getSeaDistance() + " " + getString(R.string.title_general_kilometer_short), R.drawable.ic_swimming));
        if (houseDetailResponse.getAirportDistance() > 0)
            data.add(getPropertyModel(houseDetailResponse.getAirportDistance() + " " + getString(R.string.title_general_kilometer_short), R.drawable.ic_airport));

        return data;
    }

    private HousePropertyModel getPropertyModel(String name, int image) {
        HousePropertyModel propertyModel = new HousePropertyModel();
        propertyModel.setName(name);
        propertyModel.setImage(image);
        return propertyModel;
    }

    private void showHouseDescriptions() {
        // Starts from the general description, or from an empty string when it is null, so
        // appended text never begins with "null".
        String descriptionAll = "";
        if (houseDetailResponse.getHouseDescription() != null) {
            descriptionAll = houseDetailResponse.getHouseDescription();
        }

        Map<String, HouseDescriptionModel> houseDescriptionMap = houseDetailResponse.getDescriptionByLang();
        if (houseDescriptionMap != null) {
            // Looks up the saved language code in lower case and falls back to the "en" entry; if
            // neither exists, descriptionModel stays null and all three text rows are hidden.
            descriptionModel = houseDescriptionMap.get(preferences.getString("language", "").toLowerCase());
            if (descriptionModel == null) {
                descriptionModel = houseDescriptionMap.get("en");
            }

            if (descriptionModel != null && descriptionModel.getInformation() != null) {
                // In HTML this newline only renders as whitespace, so the two parts run on without
                // a visible line break.
                descriptionAll += "\n" + descriptionModel.getInformation();
            }

            // When the description map itself is null, none of these four branches run: the rows
            // keep their layout visibility and get no click listener.
            if (descriptionModel != null && descriptionModel.getServicesInfo() != null) {
                ll_servicesView.setOnClickListener(this);
            } else {
                ll_servicesView.setVisibility(View.GONE);
            }

            if (descriptionModel != null && descriptionModel.getCancelInfo() != null) {
                ll_cancellationView.setOnClickListener(this);
            } else {
                ll_cancellationView.setVisibility(View.GONE);
            }

            if (descriptionModel != null && descriptionModel.getImportantInfo() != null) {
                ll_importantInfoView.setOnClickListener(this);
            } else {
                ll_importantInfoView.setVisibility(View.GONE);
            }

            // The properties row depends on the response's property list, not on descriptionModel.
            if (houseDetailResponse.getProperties() != null && houseDetailResponse.getProperties().size() > 0) {
                ll_propertiesView.setOnClickListener(this);
            } else {
                ll_propertiesView.setVisibility(View.GONE);
            }
        }

        webView_descriptions.getSettings().setDefaultTextEncodingName("utf-8");
        webView_descriptions.setVerticalScrollBarEnabled(true);
        webView_descriptions.setHorizontalScrollBarEnabled(true);
        webView_descriptions.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView_descriptions.getSettings().setSupportMultipleWindows(false);
        webView_descriptions.getSettings().setSupportZoom(false);
        // The HTML is loaded as-is with a null base URL, so no percent encoding is needed.
        webView_descriptions.loadDataWithBaseURL(null, descriptionAll, "text/html", "utf-8", null);
        // Disabling the view comes after loading, so the content is still shown.
        webView_descriptions.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id; ids with no branch are ignored.
        int id = v.getId();
        if (id == R.id.ll_servicesView) {
            showCustomAlertDialog(getString(R.string.title_services), descriptionModel.getServicesInfo());
        } else if (id == R.id.ll_cancellationView) {
            showCustomAlertDialog(getString(R.string.title_general_cancellation_policy), descriptionModel.getCancelInfo());
        } else if (id == R.id.ll_importantInfoView) {
            showCustomAlertDialog(getString(R.string.title_importantInfo), descriptionModel.getImportantInfo());
        } else if (id == R.id.ll_propertiesView) {
            showPropertiesDialog();
        }
    }

    private void showCustomAlertDialog(String title, String message) {
        // The message is treated as HTML and shown in a fresh WebView wrapped in a vertical layout
        // that becomes the dialog body; the only button closes it.
        LinearLayout linearlayout = new LinearLayout(getContext());
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        WebView wv;
        wv = new WebView(getContext());
        wv.loadDataWithBaseURL(null, message, "text/html", "utf-8", null);
        linearlayout.addView(wv);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setView(linearlayout);
        alertDialogBuilder
                .setNegativeButton(getString(R.string.action_title_close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

        alertDialogBuilder.show();
    }

    private void showPropertiesDialog() {
        List<String> properties = new ArrayList();
        // Get data list
        for (com.lorlerex.service.models.rentalhouseDetail.HousePropertyModel property : houseDetailResponse.getProperties()) {
            properties.add(property.getName());
        }
        // Only the names are kept and shown as plain text in a two-column grid.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, properties);
        GridView view = new GridView(getContext());
        view.setAdapter(adapter);
        view.setNumColumns(2);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setTitle(getString(R.string.title_properties));
        alertDialogBuilder
                .setNegativeButton(getString(R.string.action_title_close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        alertDialogBuilder.show();

    }

    /**
     * Adapter to display recycler view items
     */
    private class DailyStopsAdapter extends RecyclerView.Adapter<DailyStopsAdapter.MyViewHolder> {
        List<HouseCalendarDateModel> items;
        /**
         * Both formats use the fragment's locale, so the weekday name in displayFormat is
         * localised, and parsing expects the day/month/year text of the entries.
         */
        SimpleDateFormat currentFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd.MM EEE", locale);

        public DailyStopsAdapter(List<HouseCalendarDateModel> items) {
            this.items = items;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_stopDay;

            public MyViewHolder(View view) {
                super(view);
                tv_stopDay = (TextView) view.findViewById(R.id.tv_stopDay);
            }
        }

        @Override
        public DailyStopsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_hotel_room_daily_stop, parent, false);

            return new DailyStopsAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(DailyStopsAdapter.MyViewHolder holder, int position) {
            HouseCalendarDateModel dailyStopModel = items.get(position);
            // Cleared first because holders are reused; a null or unparsable date leaves the cell
            // blank rather than showing an earlier item's text.
            holder.tv_stopDay.setText("");
            if (dailyStopModel.getDate() != null) {
                try {
                    // For example "05/03/" plus a year becomes "05.03" plus the weekday
                    // abbreviation; replacing the space moves the weekday to a second line.
                    String itemDate = displayFormat.format(currentFormat.parse(dailyStopModel.getDate()));
                    holder.tv_stopDay.setText(itemDate.replace(" ", "\n"));
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // Both branches set text and background colours so a recycled holder never keeps the
            // other state's colours.
            if (!dailyStopModel.isAvailable()) {
                holder.tv_stopDay.setTextColor(ContextCompat.getColor(getContext(), com.mikepenz.materialize.R.color.md_red_400));
                holder.tv_stopDay.setBackgroundColor(ContextCompat.getColor(getContext(), com.mikepenz.materialize.R.color.md_red_100));
            } else {
                holder.tv_stopDay.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_text_color));
                holder.tv_stopDay.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_blue_bg));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

}
