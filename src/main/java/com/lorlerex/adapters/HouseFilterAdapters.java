/*
 * Builds the adapters for a rental-house filter screen: a checkbox list of property categories and
 * a searchable list of house names. Category items are labelled with name and count, pre-checked
 * from the selected property ids, and sorted by label. There is no apply step: each category click
 * adds or removes the property id directly in the list taken from the selected filter model.
 * Tapping a house name makes it the only selected house and finishes the activity.
 */
package com.lorlerex.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.models.house.FilterHouseItemModel;
import com.lorlerex.service.models.rentalhouse.HousePropertiesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HouseFilterAdapters {

    private Activity activity;
    private List<String> allSearchHouse;
    private List<String> searchedHouse;
    private List<FilterHouseItemModel> houseCategoryList;
    private ControllerHouse controllerHouse;
    /**
     * Taken from the selected filter model at load time rather than copied. It is null until
     * loadHouseCategoryListAdapter runs, so category clicks depend on that call.
     */
    private List<Integer> selectedFilterPropertyList;

    public HouseCategoryListAdapter categoryListAdapter;
    public HouseSearchAdapter searchHouseAdapter;

    public HouseFilterAdapters(Activity activity) {
        controllerHouse = ControllerHouse.getInstance();
        houseCategoryList = new ArrayList<>();
        allSearchHouse = new ArrayList<>();
        searchedHouse = new ArrayList<>();
        this.activity = activity;
    }

//load house category list to the category adapter
    public void loadHouseCategoryListAdapter(List<HousePropertiesModel> list) {
        houseCategoryList.clear();
        selectedFilterPropertyList = controllerHouse.getHouseSelectedFilterModel().getHousePropertyList();
        for (HousePropertiesModel item : list) {
            // The label is the name, two spaces, and the count in parentheses, e.g. "Villa" with
            // count 12 becomes "Villa  (12)". Sorting later uses this whole label.
            String  name= String.format("%s  (%s)", item.getName(), String.valueOf(item.getCount()));
            // The item starts checked only if its id is already in the selected property list.
            houseCategoryList.add(new FilterHouseItemModel(name,
                    selectedFilterPropertyList.contains(item.getId()), item.getId()));
        }
        sortAlphabetical(houseCategoryList);
        categoryListAdapter = new HouseCategoryListAdapter(activity, houseCategoryList);
    }

    /**
     * A null label on either side compares as equal; otherwise labels are ordered by the
     * case-sensitive String.compareTo.
     */
    private void sortAlphabetical(List<FilterHouseItemModel> houseCategoryList) {
        //sort the items by name in ascending order
        Collections.sort(houseCategoryList, new Comparator<FilterHouseItemModel>() {
            @Override
            public int compare(FilterHouseItemModel o1, FilterHouseItemModel o2) {
                if (o1.getName() != null && o2.getName() != null)
                    return o1.getName().compareTo(o2.getName());
                else
                    return 0;
            }
        });
    }

    public class HouseCategoryListAdapter extends BaseAdapter {
        private List<FilterHouseItemModel> items;
        private LayoutInflater vi;


        public HouseCategoryListAdapter(Activity activity, List<FilterHouseItemModel> items) {
            this.items = items;
            vi = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderItem viewHolder;
            View v = convertView;
            final FilterHouseItemModel data = items.get(position);

            // The row views and click listener are created once per inflated view, and recycled
            // rows only rebind below.
            if (convertView == null) {
                viewHolder = new ViewHolderItem();
                v = vi.inflate(R.layout.listitem_filter, parent, false);

                viewHolder.checkBox = (AppCompatCheckBox) v.findViewById(R.id.checkBoxList);
                viewHolder.iv_operatorLogo = (NetworkImageView) v.findViewById(R.id.iv_operatorLogo);
                v.setTag(viewHolder);

                final ViewHolderItem holder = viewHolder;
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppCompatCheckBox cb = (AppCompatCheckBox) v;
                        FilterHouseItemModel p = (FilterHouseItemModel) cb.getTag();
                        p.setChecked(cb.isChecked());
                        setTextColorForCheckBox(holder.checkBox, cb.isChecked());

                        // Keeps the id list in step with the box and free of duplicates:
                        // unchecking removes the id if present, and checking adds it if absent.
                        // The cast to Integer makes remove take the id value rather than an index.
                        if (selectedFilterPropertyList.contains(p.getId()) && !cb.isChecked())
                            selectedFilterPropertyList.remove((Integer) p.getId());
                        else if (!selectedFilterPropertyList.contains(p.getId()) && cb.isChecked())
                            selectedFilterPropertyList.add(p.getId());
                    }
                });
            } else {
                viewHolder = (ViewHolderItem) v.getTag();
            }

            // The shared row layout has a logo view that categories do not use.
            viewHolder.iv_operatorLogo.setVisibility(View.GONE);
            viewHolder.checkBox.setTag(data);
            viewHolder.checkBox.setChecked(data.isChecked());
            viewHolder.checkBox.setText(data.getName());
            setTextColorForCheckBox(viewHolder.checkBox, data.isChecked());
            return v;
        }


        class ViewHolderItem {
            AppCompatCheckBox checkBox;
            NetworkImageView iv_operatorLogo;

        }
    }

    private void setTextColorForCheckBox(AppCompatCheckBox checkBox, boolean isChecked) {
        checkBox.setTextColor(ContextCompat.getColor(activity, isChecked ? R.color.dark_blue_color : R.color.grey));
    }

    public void loadSearchHouse() {
        //sort the Items in ascending order
        allSearchHouse.addAll(controllerHouse.getHouseFilterModel().getHouseList());
        // Natural String order, so names that start with uppercase letters come before lowercase
        // ones.
        Collections.sort(allSearchHouse);
        searchedHouse.clear();
        // The adapter holds searchedHouse itself, and filteredSearchHouse refills that same
        // object, which is why it is never reassigned.
        searchedHouse.addAll(new ArrayList<>(allSearchHouse));
        searchHouseAdapter = new HouseSearchAdapter(searchedHouse);
    }

    /**
     * Case-insensitive substring filter over the full list, e.g. filter "sea" keeps "Seaside
     * Cottage" and drops "Hill House"; an empty filter keeps every name. loadSearchHouse must run
     * first, because it creates the adapter notified here.
     */
    public void filteredSearchHouse(String filter) {
        searchedHouse.clear();
        searchedHouse.addAll(allSearchHouse);

        for (String item : allSearchHouse) {
            if (!item.toLowerCase().contains(filter.toLowerCase())) {
                searchedHouse.remove(item);
            }
        }
        searchHouseAdapter.notifyDataSetChanged();
    }

    /**
     * The position refers to the filtered list that the search adapter shows.
     */
    public String getSelectedHouseName(int position) {
        return searchedHouse.get(position);
    }


    /**
     * display the searchable house names in an Adapter
     */
    public class HouseSearchAdapter extends BaseAdapter {
        private List<String> items;
        private LayoutInflater vi;


        public HouseSearchAdapter(List<String> items) {
            this.items = items;
            vi = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                v = vi.inflate(R.layout.listitem_hotels_list, parent, false);
            }
            if (items != null) {
                TextView tv_where = (TextView) v.findViewById(R.id.tv_where);
                tv_where.setText(items.get(position));
            }

            // The row root must be a LinearLayout. The listener is rebound on each bind so that it
            // captures the current position.
            LinearLayout ll_itemSearchHotel = (LinearLayout) v;
            ll_itemSearchHotel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves the tapped name as the only selected house, then finishes the
                    // activity.
                    controllerHouse.getHouseSelectedFilterModel().getHouseList().clear();
                    controllerHouse.getHouseSelectedFilterModel().getHouseList().add(getSelectedHouseName(position));
                    activity.finish();
                }
            });
            return v;
        }
    }

}
