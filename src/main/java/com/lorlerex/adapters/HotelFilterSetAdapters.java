/*
 * Builds the list adapters for a hotel filter screen: a checkbox list of boards, a checkbox list
 * of star ratings, and a searchable list of hotel names. Each load method copies the available
 * options from the controller's full filter, marks the ones found in its selected filter, and
 * wraps the rebuilt list in a new adapter. Checkbox clicks only flip flags on these shared item
 * models. applySelectedItems later copies the checked items back into the selected filter. Tapping
 * a hotel name instead writes that single name into the selection and finishes the activity.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.RatingBarController;
import com.lorlerex.models.flight.FilterItemsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HotelFilterSetAdapters {
    private final ControllerHotel controllerHotel;
    /**
     * Star options as items named by their decimal string; applyFilterSelectedStars reads their
     * checked flags back.
     */
    private final List<FilterItemsModel> filterStarList;
    /**
     * Replaced by every loadHotelBoardListAdapter call and null before the first one.
     */
    public HotelBoardsArrayAdapter boardsArrayAdapter;
    public HotelSearchAdapter searchHotelAdapter;
    public HotelStarListAdapter starListAdapter;
    private Activity context;
    /**
     * Every hotel name from the controller's full filter, sorted; each search refill starts from
     * this list.
     */
    private List<String> allSearchHotel;
    /**
     * The filtered subset currently shown. The search adapter holds this same list object, so it
     * is only cleared and refilled, never reassigned, or the adapter would keep drawing a stale
     * list.
     */
    private List<String> searchedHotel;
    private List<Integer> starList;
    private List<Integer> selectedStarList;
    /**
     * Board items whose checked flags the board checkboxes change; applyFilterSelectedBoards reads
     * them back.
     */
    private List<FilterItemsModel> hotelBoardsList;
    private List<String> filterBoards;
    private List<String> filterSelectedBoards;

    public HotelFilterSetAdapters(Activity context) {
        controllerHotel = ControllerHotel.getInstance();
        filterStarList = new ArrayList<>();
        allSearchHotel = new ArrayList<>();
        searchedHotel = new ArrayList<>();
        starList = new ArrayList<>();
        hotelBoardsList = new ArrayList<>();
        filterBoards = new ArrayList<>();
        filterSelectedBoards = new ArrayList<>();
        selectedStarList = new ArrayList<>();
        this.context = context;
    }

    /**
     * Checked rows use the dark blue colour and unchecked rows use grey.
     */
    private void setTextColorForCheckBox(AppCompatCheckBox checkBox, boolean isChecked) {
        checkBox.setTextColor(ContextCompat.getColor(context, isChecked ? R.color.dark_blue_color : R.color.grey));
    }


    public void loadHotelBoardListAdapter() {
        filterBoards.clear();
        filterSelectedBoards.clear();
        hotelBoardsList.clear();
        filterBoards.addAll(new ArrayList<>(controllerHotel.getFilterHotel().getBoards()));
        filterSelectedBoards.addAll(new ArrayList<>(controllerHotel.getFilterHotelSelected().getBoards()));

        // An option is pre-checked only if the identical board string is in the current selection,
        // e.g. boards ["Room only", "Half board"] with selection ["Half board"] gives one checked
        // item.
        for (String name : filterBoards)
            hotelBoardsList.add(new FilterItemsModel(name, filterSelectedBoards.contains(name)));
        sortAlphabetical(hotelBoardsList);
        boardsArrayAdapter = new HotelBoardsArrayAdapter(context, hotelBoardsList);
    }

    /**
     * Resets the search so it shows every hotel; this must run before filteredSearchHotel, which
     * calls notifyDataSetChanged on the adapter created here.
     */
    public void loadSearchHotel() {
        allSearchHotel.clear();
        allSearchHotel.addAll(controllerHotel.getFilterHotel().getHotelList());
        Collections.sort(allSearchHotel);
        searchedHotel.clear();
        searchedHotel.addAll(allSearchHotel);
        searchHotelAdapter = new HotelSearchAdapter(searchedHotel);
    }

    /**
     * Case-insensitive substring match over the full list: with names ["Alpha Inn", "Beta Hotel"]
     * and filter "HOT", only "Beta Hotel" stays, and an empty filter keeps every name. Each
     * non-matching entry removes one equal string, so duplicate names drop out together.
     */
    public void filteredSearchHotel(String filter) {
        searchedHotel.clear();
        searchedHotel.addAll(new ArrayList<>(allSearchHotel));

        for (String item : allSearchHotel) {
            if (!item.toLowerCase().contains(filter.toLowerCase())) {
                searchedHotel.remove(item);
            }
        }
        // The adapter holds searchedHotel itself, so this redraws it with the new subset.
        searchHotelAdapter.notifyDataSetChanged();
    }

    /**
     * The position indexes the filtered list, which matches the rows the search adapter shows.
     */
    public String getSelectedHotelName(int position) {
        return searchedHotel.get(position);
    }

    /**
     * Stars keep the controller's order and are not sorted. Each integer becomes its decimal
     * string, e.g. 4 becomes "4", and applyFilterSelectedStars parses it back.
     */
    public void loadHotelStarAdapter() {
        starList.clear();
        selectedStarList.clear();
        filterStarList.clear();
        starList.addAll(controllerHotel.getFilterHotel().getStars());
        selectedStarList.addAll(controllerHotel.getFilterHotelSelected().getStars());

        for (Integer name : starList)
            filterStarList.add(new FilterItemsModel(String.valueOf(name), selectedStarList.contains(name)));
        starListAdapter = new HotelStarListAdapter(context, filterStarList);
    }

    /**
     * Resets the hotel-name selection to a copy of every hotel, then replaces the selected boards
     * and stars with whatever is checked. If a list was never loaded it is empty, so that part of
     * the selection becomes an empty list.
     */
    public void applySelectedItems() {
        controllerHotel.getFilterHotelSelected().setHotelList(new ArrayList<>(controllerHotel.getFilterHotel().getHotelList()));
        applyFilterSelectedBoards();
        applyFilterSelectedStars();
    }

    private void applyFilterSelectedBoards() {
        List<String> tempAllSelectedBoards = new ArrayList<>();
        int boardSize = hotelBoardsList.size();
        for (int i = 0; i < boardSize; i++) {
            FilterItemsModel boards = hotelBoardsList.get(i);
            if (boards.isChecked())
                tempAllSelectedBoards.add(boards.getName());
        }
        // Replaces the selected boards outright rather than merging with them.
        controllerHotel.getFilterHotelSelected().setBoards(tempAllSelectedBoards);
    }

    private void applyFilterSelectedStars() {
        List<Integer> tempStarsList = new ArrayList<>();
        int starsSize = filterStarList.size();
        // Names were built from integers by loadHotelBoardListAdapter's star counterpart, so
        // parseInt turns them back into the original star values.
        for (int i = 0; i < starsSize; i++) {
            FilterItemsModel stars = filterStarList.get(i);
            if (stars.isChecked())
                tempStarsList.add(Integer.parseInt(stars.getName()));
        }
        controllerHotel.getFilterHotelSelected().setStars(tempStarsList);
    }

    private void sortAlphabetical(List<FilterItemsModel> items) {
        //sort the items by name in ascending order
        Collections.sort(items, new Comparator<FilterItemsModel>() {
            @Override
            public int compare(FilterItemsModel o1, FilterItemsModel o2) {
                // A null name on either side counts as equal, so such pairs are not reordered.
                // Otherwise String.compareTo orders by character code, which places uppercase
                // before lowercase.
                if (o1.getName() != null && o2.getName() != null)
                    return o1.getName().compareTo(o2.getName());
                else
                    return 0;
            }
        });
    }

    /**
     * Shows each board as a checkbox labelled with the board name, coloured by its checked state.
     */
    public class HotelBoardsArrayAdapter extends BaseAdapter {
        private List<FilterItemsModel> hotelBoards;
        private LayoutInflater vi;

        public HotelBoardsArrayAdapter(Activity activity, List<FilterItemsModel> travelTypes) {
            this.hotelBoards = travelTypes;
            vi = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return hotelBoards.size();
        }

        @Override
        public Object getItem(int position) {
            return hotelBoards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolderItem viewHolder;
            final FilterItemsModel item = hotelBoards.get(position);

            // The row and its click listener are created only when a new view is inflated.
            // Recycled rows reuse the holder and listener, so every item-specific value must be
            // rebound below.
            if (convertView == null) {
                viewHolder = new ViewHolderItem();
                v = vi.inflate(R.layout.listitem_filter, parent, false);
                viewHolder.checkBox = (AppCompatCheckBox) v.findViewById(R.id.checkBoxList);
                viewHolder.iv_operatorLogo = (NetworkImageView) v.findViewById(R.id.iv_operatorLogo);
                v.setTag(viewHolder);

                final ViewHolderItem holder = viewHolder;
                // A click listener is used instead of a checked-change listener, so the setChecked
                // call during binding does not write back to the model. The item is found through
                // the checkbox tag, which each bind resets, so a recycled row edits its current
                // item.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppCompatCheckBox cb = (AppCompatCheckBox) v;
                        FilterItemsModel p = (FilterItemsModel) cb.getTag();
                        p.setChecked(cb.isChecked());
                        setTextColorForCheckBox(holder.checkBox, cb.isChecked());
                    }
                });
            } else {
                viewHolder = (ViewHolderItem) v.getTag();
            }

            // The shared row layout also holds a logo view, which is hidden here because boards
            // have no logo.
            viewHolder.iv_operatorLogo.setVisibility(View.GONE);
            viewHolder.checkBox.setTag(item);
            viewHolder.checkBox.setChecked(item.isChecked());
            viewHolder.checkBox.setText(item.getName());

            setTextColorForCheckBox(viewHolder.checkBox, item.isChecked());
            return v;
        }

        class ViewHolderItem {
            AppCompatCheckBox checkBox;
            NetworkImageView iv_operatorLogo;
        }
    }

    /**
     * Shows each star option as a checkbox beside a rating bar.
     */
    public class HotelStarListAdapter extends BaseAdapter {
        private List<FilterItemsModel> items;
        private LayoutInflater vi;
        private RatingBarController controller;

        public HotelStarListAdapter(Activity context, List<FilterItemsModel> items) {
            // The rating controller is built from the outer class's activity, not from the
            // constructor argument.
            controller = new RatingBarController(HotelFilterSetAdapters.this.context);
            this.items = items;
            vi = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
            View v = convertView;
            ViewHolderItem viewHolder;
            FilterItemsModel data = items.get(position);

            if (convertView == null) {
                viewHolder = new ViewHolderItem();
                v = vi.inflate(R.layout.listitem_filter_hotel_star, parent, false);

                viewHolder.checkBox = (AppCompatCheckBox) v.findViewById(R.id.checkBox);
                viewHolder.ratingbarStar = (AppCompatRatingBar) v.findViewById(R.id.ratingbarStar);
                v.setTag(viewHolder);

                // The click updates only the model's flag; unlike the boards list, the text colour
                // is not changed here.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppCompatCheckBox cb = (AppCompatCheckBox) v;
                        FilterItemsModel p = (FilterItemsModel) cb.getTag();
                        p.setChecked(cb.isChecked());
                    }
                });

            } else {
                viewHolder = (ViewHolderItem) v.getTag();
            }

            viewHolder.checkBox.setTag(data);
            viewHolder.checkBox.setChecked(data.isChecked());
            // A "0" option gets the generic other label and no rating bar; any other value is
            // parsed and shown as the rating with empty checkbox text. Both branches set text and
            // visibility because a recycled row may come from the other case.
            if (data.getName().equals("0")) {
                viewHolder.checkBox.setText(context.getString(R.string.title_general_other));
                viewHolder.ratingbarStar.setVisibility(View.GONE);
            } else {
                viewHolder.ratingbarStar.setRating(Integer.parseInt(data.getName()));
                viewHolder.ratingbarStar.setVisibility(View.VISIBLE);
                controller.setRatingBarColor(viewHolder.ratingbarStar);
                viewHolder.checkBox.setText("");
            }
            return v;
        }

        class ViewHolderItem {
            AppCompatCheckBox checkBox;
            AppCompatRatingBar ratingbarStar;
        }
    }

    /**
     * Lists hotel names for searching; items is the same list object as searchedHotel.
     */
    public class HotelSearchAdapter extends BaseAdapter {
        private List<String> items;
        private LayoutInflater vi;


        public HotelSearchAdapter(List<String> items) {
            this.items = items;
            vi = (LayoutInflater) context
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

            // The row layout's root must be a LinearLayout. The listener is replaced on each bind
            // so that it captures the row's current position.
            LinearLayout ll_itemSearchHotel = (LinearLayout) v;
            ll_itemSearchHotel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the selected hotel list with only the tapped name, read from the
                    // filtered list at that position, then closes the activity.
                    controllerHotel.getFilterHotelSelected().getHotelList().clear();
                    controllerHotel.getFilterHotelSelected().getHotelList().add(getSelectedHotelName(position));
                    context.finish();
                }
            });
            return v;
        }
    }
}
