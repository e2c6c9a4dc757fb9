/*
 * Shows a hotel's facilities as a sectioned two-column list, built from the hotel detail response
 * cached in ApplicationModel. setHotelPropertiesList flattens the data into one list in which a
 * String is a section header and a HashMap is one row holding up to two entries under FIRST_COLUMN
 * and SECOND_COLUMN. Sections come from the property map first, then from building info, concepts
 * and room facilities when the hotel object is present. HotelFacilitiesAdapter turns that mixed
 * list back into header and row views by checking each element's runtime type.
 */
package com.lorlerex.activity.hotel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.models.getHotelDetail.BuildingInfoModel;
import com.lorlerex.service.models.getHotelDetail.GetHotelDetailResponse;
import com.lorlerex.service.models.getHotelDetail.HotelDetailsHotelProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailFacilitiesDialog extends BaseActivity {
    private ListView lv_hotelFacilities;
    private GetHotelDetailResponse hotelResponse;
    private static final String FIRST_COLUMN = "First";
    private static final String SECOND_COLUMN = "Second";

    @Override protected int getLayoutResource(){
        return R.layout.activity_hotel_detail_facilities_dialog;
    }

    @Override protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // When recreated from saved state the activity closes instead of rebuilding, so the list
        // is built from the cached response only on a fresh launch.
        if(savedInstanceState != null){
            finish();
            return;
        }

        lv_hotelFacilities = (ListView) findViewById(R.id.list_hotelFacilities);
        hotelResponse = ApplicationModel.getInstance().getHotelDetails();

        if(hotelResponse != null && hotelResponse.getHotel() != null){
            toolbar.setTitle(hotelResponse.getHotel().getName());
        }

        // Without a response or a property map nothing is listed, even if building info or
        // facilities exist; the not-found message is shown instead.
        if(hotelResponse != null && hotelResponse.getPropertyMap() != null){
            setHotelPropertiesList(hotelResponse.getPropertyMap());
        } else {
            ((TextView) findViewById(R.id.tv_facilitiesNotFound)).setVisibility(View.VISIBLE);
            lv_hotelFacilities.setVisibility(View.GONE);
        }
    }

    /**
     * The caller has already checked that hotelResponse is non-null. Categories follow the map's
     * own iteration order, and a category's header is added even when its list is empty, which
     * gives a header with no rows.
     */
    private void setHotelPropertiesList(Map<String,List<HotelDetailsHotelProperties>> properties){
        ArrayList<Object> items = new ArrayList<>();

        for(Map.Entry<String,List<HotelDetailsHotelProperties>> category : properties.entrySet()){
            items.add(category.getKey());
            List<String> list = new ArrayList<>();

            for(HotelDetailsHotelProperties property : category.getValue()){
                list.add(property.getPropertyName());
            }

            // Names are sorted only within a property category; the building, concept and room
            // facility sections keep their source order.
            Collections.sort(list);
            HashMap<String,String> map = new HashMap<>();
            int listSize = list.size();
            int fi = 0;

            // Pairs consecutive names into rows: fi counts the entries in the current row, and the
            // map is flushed at two entries or at the last name. Example: A, B, C, D, E give rows
            // {A,B}, {C,D}, {E}, and the last row has no SECOND_COLUMN key.
            for(int i = 0; i < listSize; i++){
                ++fi;
                String key = list.get(i);
                int p = i % 2;

                // Each row starts at an even index, so the even entry goes in the left column and
                // the odd entry in the right.
                if(p == 0){
                    map.put(FIRST_COLUMN, key);
                } else if(p == 1){
                    map.put(SECOND_COLUMN, key);
                }

                if(fi == 2 || i+1 == listSize){
                    fi = 0;
                    items.add(map);
                    map = new HashMap<>();
                }
            }
        }

        // add Building info
        if(hotelResponse.getHotel() != null){
            List<BuildingInfoModel> buildings = hotelResponse.getHotel().getBuildingInfo();

            if(buildings != null && buildings.size() > 0){
                items.add(getString(R.string.title_hotel_building_info));

                HashMap<String,String> map = new HashMap<>();
                int listSize = buildings.size();
                int fi = 0;

                for(int i = 0; i < listSize; i++){
                    ++fi;
                    // Building entries are shown as "name: value".
                    String key = String.format("%s: %s", buildings.get(i).getName(), buildings.get(i).getValue());
                    int p = i % 2;

                    if(p == 0){
                        map.put(FIRST_COLUMN, key);
                    } else if(p == 1){
                        map.put(SECOND_COLUMN, key);
                    }

                    if(fi == 2 || i+1 == listSize){
                        fi = 0;
                        items.add(map);
                        map = new HashMap<>();
                    }
                }
            }

            // add Concepts info
            if(hotelResponse.getHotel().getConcepts() != null && hotelResponse.getHotel().getConcepts().size() > 0){
                items.add(getString(R.string.title_hotel_concepts));

                HashMap<String,String> map = new HashMap<>();
                int listSize = hotelResponse.getHotel().getConcepts().size();
                int fi = 0;

                for(int i = 0; i < listSize; i++){
                    ++fi;
                    String key = hotelResponse.getHotel().getConcepts().get(i).getName();
                    int p = i % 2;

                    if(p == 0){
                        map.put(FIRST_COLUMN, key);
                    } else if(p == 1){
                        map.put(SECOND_COLUMN, key);
                    }

                    if(fi == 2 || i+1 == listSize){
                        fi = 0;
                        items.add(map);
                        map = new HashMap<>();
                    }
                }
            }

            // add Room facilities
            if(hotelResponse.getHotel().getRoomFacilities() != null && hotelResponse.getHotel().getRoomFacilities().size() > 0){
                items.add(getString(R.string.title_hotel_room_facilities));

                HashMap<String,String> map = new HashMap<>();
                int listSize = hotelResponse.getHotel().getRoomFacilities().size();
                int fi = 0;

                for(int i = 0; i < listSize; i++){
                    ++fi;
                    String key = hotelResponse.getHotel().getRoomFacilities().get(i).getName();
                    // Facilities that are not free get a trailing "*", e.g. "Safe" becomes
                    // "Safe*".
                    key = hotelResponse.getHotel().getRoomFacilities().get(i).isFree() ? key : key + "*";
                    int p = i % 2;

                    if(p == 0){
                        map.put(FIRST_COLUMN, key);
                    } else if(p == 1){
                        map.put(SECOND_COLUMN, key);
                    }

                    if(fi == 2 || i+1 == listSize){
                        fi = 0;
                        items.add(map);
                        map = new HashMap<>();
                    }
                }
            }
        }

        HotelFacilitiesAdapter adapter = new HotelFacilitiesAdapter(items);
        lv_hotelFacilities.setAdapter(adapter);
    }

    @Override protected boolean includeRightMenu(){
        return false;
    }

    @Override protected String setScreenTitle(){
        return "";
    }

    /**
     * Serves the mixed list built above: each String becomes a section header and each HashMap a
     * two-column row.
     */
    private class HotelFacilitiesAdapter extends BaseAdapter {
        private ArrayList<Object> allItems;

        private LayoutInflater inflater;

        private final static int TYPE_SECTION = 0;
        private final static int TYPE_VALUES = 1;

        public HotelFacilitiesAdapter(ArrayList<Object> allItems){
            this.allItems = allItems;
            inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The type comes from the element's runtime class, so anything that is not a HashMap,
         * including the headers, is treated as a section.
         */
        @Override public int getItemViewType(int position){
            if(getItem(position) instanceof HashMap<?,?>){
                return TYPE_VALUES;
            } else {
                return TYPE_SECTION;
            }
        }

        /**
         * Two view types let ListView recycle header and row views separately, so a convertView
         * passed in always matches the type being bound.
         */
        @Override public int getViewTypeCount(){
            return 2;
        }

        @Override public int getCount(){
            return allItems.size();
        }

        @Override public Object getItem(int position){
            return allItems.get(position);
        }

        @Override public long getItemId(int position){
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent){
            int type = getItemViewType(position);

            if(convertView == null){
                switch(type){
                case TYPE_SECTION:
                    convertView = inflater.inflate(R.layout.listitem_hotel_facilities_section, parent, false);
                    break;
                case TYPE_VALUES:
                    convertView = inflater.inflate(R.layout.listitem_hotel_detail_facilities, parent, false);
                    break;
                }
            }

            // Binding runs for recycled views as well, so each row overwrites both columns; a
            // missing SECOND_COLUMN yields null, which clears the second cell of a recycled view.
            switch(type){
            case TYPE_SECTION:
                ((TextView) convertView.findViewById(R.id.tv_titleHeader)).setText((String) getItem(position));
                break;
            case TYPE_VALUES:
                TextView tv_first = (TextView) convertView.findViewById(R.id.tv_first);
                TextView tv_second = (TextView) convertView.findViewById(R.id.tv_second);
                HashMap<String,String> map = (HashMap<String,String>) getItem(position);
                tv_first.setText(map.get(FIRST_COLUMN));
                tv_second.setText(map.get(SECOND_COLUMN));
                break;
            }

            return convertView;
        }
    }
}
