/*
 * Builds checkbox lists of flight filter options (stops, airlines and classes) for either the
 * departure or the return leg, chosen once by isReturnView. Each load method refills one list in
 * place from the full option model in ControllerFlight, marking an item checked when its name is
 * in the matching selected model. loadCurrentTabItems points one shared CheckBoxListArrayAdapter
 * at the list for a tab. Row clicks flip the flag on the item itself, and applySelectedItems later
 * copies the checked names of all three lists back into the selected model. The load methods do
 * not notify the adapter, so the tab must be (re)loaded through loadCurrentTabItems to refresh it.
 */
package com.lorlerex.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.flight.FilterItemsModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.util.general.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FlightFilterSetAdapters {

    /**
     * These three list objects live as long as this instance; load methods clear and refill them
     * rather than replacing them, so an adapter holding one keeps a valid reference.
     */
    private List<FilterItemsModel> stopsList = new ArrayList<FilterItemsModel>();
    private List<FilterItemsModel> airlinesList = new ArrayList<FilterItemsModel>();
    private List<FilterItemsModel> classesList = new ArrayList<FilterItemsModel>();

    /**
     * Null until the first loadCurrentTabItems call; setCheckorNoneAllItems dereferences it, so it
     * must not be called before a tab is loaded.
     */
    public CheckBoxListArrayAdapter checkBoxListAdapter;

    private Activity context;
    private ImageLoader mImageLoader;
    private boolean isReturnView;
    private ControllerFlight controllerFlight;


    public FlightFilterSetAdapters(Activity context, boolean isReturnView) {
        this.controllerFlight = ControllerFlight.getInstance();
        this.context = context;
        this.isReturnView = isReturnView;
        // The shared Volley image loader is used by the adapter to fetch airline logos.
        mImageLoader = CustomVolleyRequestQueue.getInstance(context.getApplicationContext()).getImageLoader();
    }


    /**
     * Bulunması gereken sekme index e göre liste güncellenerek hazırlnır.
     *
     * @param tabIndex : Sekme index i
     */
    public void loadCurrentTabItems(int tabIndex) {
        // Created lazily on the first call, initially over the airline list. Tabs 0, 1 and 3 then
        // swap in airlines, stops or classes. Any other index leaves the adapter showing its
        // previous list and tab index; on the very first call, that means the airline list with
        // that index.
        if (checkBoxListAdapter == null) checkBoxListAdapter = new CheckBoxListArrayAdapter(context, airlinesList, tabIndex);

        switch (tabIndex) {
            case 0: // havayolları
                checkBoxListAdapter.swapList(airlinesList, tabIndex);
                break;
            case 1: // aktarmalar
                checkBoxListAdapter.swapList(stopsList, tabIndex);
                break;
            case 3: // sınıflar
                checkBoxListAdapter.swapList(classesList, tabIndex);
                break;
        }
    }


    /**
     * checkbox itemler seçili işaretlenir veya işattelile kaldırılır.
     * tabindex e göre listi çağırılır ve işaretleme veya işaretleme kaldırma işlemi gerçekleşir.
     *
     * @param isChecked true: hepsi seçilir, false: hiçbiri seçilmez
     * @param tabIndex  sekme id si
     */
    public void setCheckorNoneAllItems(boolean isChecked, int tabIndex) {
        // The size comes from the tab's own list, but items are read through the adapter. This
        // requires that the adapter is currently showing that tab. An unknown index gives size 0,
        // so only the redraw happens.
        int listSize = 0;

        switch (tabIndex) {
            case 0: // havayolları
                listSize = airlinesList.size();
                break;
            case 1: // aktarmalar
                listSize = stopsList.size();
                break;
            case 3: // sınıflar
                listSize = classesList.size();
                break;
        }


        for (int i = 0; i < listSize; i++) {
            ((FilterItemsModel) checkBoxListAdapter.getItem(i)).setChecked(isChecked);
        }

        checkBoxListAdapter.notifyDataSetChanged();
    }


    /**
     * Liyaktarma aktarmalı listesinin hazırlanmasını sağlar.
     */
    public void loadStopsAdapter() {
        // Unlike airlines and classes, stops keep the order given by the full model and are not
        // sorted.
        List<String> oldStopList = new ArrayList<String>();
        List<String> newStopList = new ArrayList<String>();
        stopsList.clear();

        if (isReturnView) {
            oldStopList.addAll(controllerFlight.getFilterReturnModel().getStops());
            newStopList.addAll(controllerFlight.getFilterReturnSelectedModel().getStops());
        } else {
            oldStopList.addAll(controllerFlight.getFilterDepartureModel().getStops());
            newStopList.addAll(controllerFlight.getFilterDepartureSelectedModel().getStops());
        }

        int size = oldStopList.size();

        for (int i = 0; i < size; i++) {
            String tempName = oldStopList.get(i);
            // Matching uses String equality, so an option checked once stays checked for every
            // duplicate of its name in the full list.
            if (newStopList.contains(tempName)) {
                stopsList.add(new FilterItemsModel(tempName, true));
            } else {
                stopsList.add(new FilterItemsModel(tempName, false));
            }
        }
    }


    /**
     * Havayolları listesinin hazırlanmasını sağlar.
     */
    public void loadAirlineAdapter() {
        List<String> oldTempList = new ArrayList<String>();
        List<String> oldAirlineCodeTempList = new ArrayList<String>();
        List<String> newTempList = new ArrayList<String>();

        airlinesList.clear();

        if (isReturnView) {
            oldTempList.addAll(controllerFlight.getFilterReturnModel().getAirlines());
            oldAirlineCodeTempList.addAll(controllerFlight.getFilterReturnModel().getAirlineCodeList());
            newTempList.addAll(controllerFlight.getFilterReturnSelectedModel().getAirlines());
        } else {
            oldTempList.addAll(controllerFlight.getFilterDepartureModel().getAirlines());
            oldAirlineCodeTempList.addAll(controllerFlight.getFilterDepartureModel().getAirlineCodeList());
            newTempList.addAll(controllerFlight.getFilterDepartureSelectedModel().getAirlines());
        }

        int size = oldTempList.size();

        for (int i = 0; i < size; i++) {
            String tempName = oldTempList.get(i);
            String airlineCode = null;
            // Codes are paired with names by position before sorting. An empty code list leaves
            // every code null, so no logo is shown. A non-empty one is read at each name's index,
            // so it must be at least as long as the name list.
            if (oldAirlineCodeTempList.size() > 0) {
                airlineCode = oldAirlineCodeTempList.get(i);
            }

            if (newTempList.contains(tempName)) {
                airlinesList.add(new FilterItemsModel(tempName, true, airlineCode));
            } else {
                airlinesList.add(new FilterItemsModel(tempName, false, airlineCode));
            }
        }

        // Sorting happens after each name is bundled with its code and flag, so reordering keeps
        // those together.
        sortAlphabetical(airlinesList);
    }


    /**
     * Sınıf asetesi listesinin hazırlanmasını sağlalr.
     */
    public void loadClassAdapter() {
        List<String> oldClassList = new ArrayList<String>();
        List<String> newClassList = new ArrayList<String>();
        classesList.clear();

        if (isReturnView) {
            oldClassList.addAll(controllerFlight.getFilterReturnModel().getFlightClass());
            newClassList.addAll(controllerFlight.getFilterReturnSelectedModel().getFlightClass());
        } else {
            oldClassList.addAll(controllerFlight.getFilterDepartureModel().getFlightClass());
            newClassList.addAll(controllerFlight.getFilterDepartureSelectedModel().getFlightClass());
        }

        int size = oldClassList.size();

        for (int i = 0; i < size; i++) {
            String tempName = oldClassList.get(i);
            if (newClassList.contains(tempName)) {
                classesList.add(new FilterItemsModel(tempName, true));
            } else {
                classesList.add(new FilterItemsModel(tempName, false));
            }
        }

        // Classes get the same alphabetical order as airlines.
        sortAlphabetical(classesList);
    }


    /**
     * Checked rows use dark blue and unchecked rows use grey, both at bind time and on every
     * click.
     */
    private void setTextColorForCheckBox(AppCompatCheckBox checkBox, boolean active) {
        if (active) {
            checkBox.setTextColor(ContextCompat.getColor(context, R.color.dark_blue_color));
        } else {
            checkBox.setTextColor(ContextCompat.getColor(context, R.color.grey));
        }
    }


    /**
     * Uses the outer image loader and color helper. It keeps a reference to whichever list it was
     * last given, so edits to item flags are edits to the outer lists.
     */
    public class CheckBoxListArrayAdapter extends BaseAdapter {
        private Activity context;
        private List<FilterItemsModel> mList;
        private LayoutInflater inflater;
        private int tabIndex;


        public CheckBoxListArrayAdapter(Activity context, List<FilterItemsModel> mList, int tabIndex) {
            this.tabIndex = tabIndex;
            this.mList = mList;
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        /**
         * Replaces the list reference and tab index together, because getView formats rows
         * differently per tab.
         */
        public void swapList(List<FilterItemsModel> mList, int tabIndex) {
            this.mList = mList;
            this.tabIndex = tabIndex;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; the position serves as the id.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolderItem viewHolder;
            View rowView = convertView;

            FilterItemsModel filterItem = mList.get(position);

            // The click listener is attached only when a row is first inflated. It reads its item
            // from the checkbox tag, which is reset on every bind below, so a recycled row updates
            // whichever item it currently shows.
            if (convertView == null) {
                viewHolder = new ViewHolderItem();
                rowView = inflater.inflate(R.layout.listitem_filter, parent, false);

                viewHolder.checkBox = (AppCompatCheckBox) rowView.findViewById(R.id.checkBoxList);
                viewHolder.iv_operatorLogo = (NetworkImageView) rowView.findViewById(R.id.iv_operatorLogo);
                rowView.setTag(viewHolder);

                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppCompatCheckBox cb = (AppCompatCheckBox) view;
                        FilterItemsModel element = (FilterItemsModel) cb.getTag();
                        // The click writes straight into the shared FilterItemsModel; nothing
                        // reaches the controller until applySelectedItems runs.
                        element.setChecked(cb.isChecked());
                        setTextColorForCheckBox(viewHolder.checkBox, cb.isChecked());
                    }
                });
            } else {
                viewHolder = (ViewHolderItem) rowView.getTag();
            }

            viewHolder.checkBox.setTag(filterItem);
            viewHolder.checkBox.setChecked(filterItem.isChecked());
            String item_name = filterItem.getName();

            // Stop counts are rendered as text: "0" becomes the nonstop string, and "2" becomes "2
            // " followed by the stops string.
            if (tabIndex == 1) { // aktarmalar
                item_name = (item_name.equals("0") ? context.getResources().getString(R.string.title_flight_nonstop)
                        : item_name + " " + context.getResources().getString(R.string.title_flight_stops));
                viewHolder.iv_operatorLogo.setVisibility(View.GONE);
            } else if (tabIndex == 0 && filterItem.getAirlineCode() != null) { // havayolları
                String airlineImageUrl = ImageUtils.getAirlineIconUrl(filterItem.getAirlineCode());
                viewHolder.iv_operatorLogo.setImageUrl(airlineImageUrl, mImageLoader);
                viewHolder.iv_operatorLogo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_operatorLogo.setVisibility(View.GONE);
            }

            viewHolder.checkBox.setText(item_name);
            setTextColorForCheckBox(viewHolder.checkBox, filterItem.isChecked());
            return rowView;
        }

        /**
         * Caches the two child views per row so recycled rows skip findViewById.
         */
        class ViewHolderItem {
            AppCompatCheckBox checkBox;
            NetworkImageView iv_operatorLogo;
        }
    }


    /**
     * İşaretlenen itemler alınarak filtredeki listelere set edilir
     */
    public void applySelectedItems() {
        // All three lists are written regardless of the current tab. A list whose load method
        // never ran is empty, so its selection becomes an empty list.
        applyFilterSelectedStopItems();
        applyFilterSelectedAirlineItems();
        applyFilterSelectedClassItems();
    }


    private void applyFilterSelectedStopItems() {
        List<String> selectedItems = new ArrayList<String>();

        FilterItemsModel filterModel;
        for (int i = 0, size = stopsList.size(); i < size; i++) {
            filterModel = stopsList.get(i);
            if (filterModel.isChecked()) {
                selectedItems.add(filterModel.getName());
            }
        }

        // The existing selected list is cleared before being replaced. Any other holder of that
        // old list object therefore sees it empty as well.
        if (isReturnView) {
            if (controllerFlight.getFilterReturnSelectedModel().getStops() != null) {
                controllerFlight.getFilterReturnSelectedModel().getStops().clear();

            }
            controllerFlight.getFilterReturnSelectedModel().setStops(selectedItems);
        } else {
            if (controllerFlight.getFilterDepartureSelectedModel().getStops() != null) {
                controllerFlight.getFilterDepartureSelectedModel().getStops().clear();
            }
            controllerFlight.getFilterDepartureSelectedModel().setStops(selectedItems);
        }
    }


    private void applyFilterSelectedAirlineItems() {
        List<String> selectedItems = new ArrayList<String>();

        FilterItemsModel filterModel;
        for (int i = 0, size = airlinesList.size(); i < size; i++) {
            filterModel = airlinesList.get(i);
            if (filterModel.isChecked()) {
                selectedItems.add(filterModel.getName());
            }
        }

        if (isReturnView) {
            if (controllerFlight.getFilterReturnSelectedModel().getAirlines() != null) {
                controllerFlight.getFilterReturnSelectedModel().getAirlines().clear();
            }
            controllerFlight.getFilterReturnSelectedModel().setAirlines(selectedItems);
        } else {
            if (controllerFlight.getFilterDepartureSelectedModel().getAirlines() != null) {
                controllerFlight.getFilterDepartureSelectedModel().getAirlines().clear();
            }
            controllerFlight.getFilterDepartureSelectedModel().setAirlines(selectedItems);
        }
    }


    private void applyFilterSelectedClassItems() {
        List<String> selectedItems = new ArrayList<String>();

        FilterItemsModel filterModel;
        for (int i = 0, size = classesList.size(); i < size; i++) {
            filterModel = classesList.get(i);
            if (filterModel.isChecked()) {
                selectedItems.add(filterModel.getName());
            }
        }

        if (isReturnView) {
            if (controllerFlight.getFilterReturnSelectedModel().getFlightClass() != null) {
                controllerFlight.getFilterReturnSelectedModel().getFlightClass().clear();
            }
            controllerFlight.getFilterReturnSelectedModel().setFlightClass(selectedItems);
        } else {
            if (controllerFlight.getFilterDepartureSelectedModel().getFlightClass() != null) {
                controllerFlight.getFilterDepartureSelectedModel().getFlightClass().clear();
            }
            controllerFlight.getFilterDepartureSelectedModel().setFlightClass(selectedItems);
        }
    }


    /**
     * Uses case-sensitive String order, so uppercase sorts before lowercase. Null names go after
     * all non-null names, and two nulls compare equal. For example, ["b", null, "A"] becomes ["A",
     * "b", null].
     */
    private void sortAlphabetical(List<FilterItemsModel> list) {
        Collections.sort(list, new Comparator<FilterItemsModel>() {
            @Override
            public int compare(FilterItemsModel lhs, FilterItemsModel rhs) {
                if (lhs.getName() != null && rhs.getName() != null) {
                    return lhs.getName().compareTo(rhs.getName());
                }
                return lhs.getName() != null ? -1 : (rhs.getName() != null ? 1 : 0);
            }
        });
    }
}
