/*
 * Lets the user pick a departure or arrival city and hands the choice back to the screen that
 * opened it. onCreate reads the "isDeparture" extra and takes the matching country-to-cities map
 * that FlightDealsMainActivity last stored in ControllerFlight. CountriesMainAdapter draws one
 * section per country, and each section holds a nested list driven by its own CitiesAdapter.
 * Tapping a city row goes through rowClicked to setSelectedDepArrCity, which stores airportCode,
 * cityInfo and cityName extras as RESULT_OK and finishes. The select-all view returns three empty
 * strings, which the caller reads as clearing that side's filter.
 */
package com.lorlerex.activity.flightDeals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.flightdeals.FlightDealsCityModel;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.general.ImageUtils;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.List;
import java.util.Map;

public class FlightDealsCityListActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_deals_city_list;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.msg_choose_city);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance finishes at once without calling setResult, so the caller gets
        // RESULT_CANCELED and keeps its current filter.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // getExtras() is assumed to be non-null; FlightDealsMainActivity.showCitiesScreen always
        // puts this extra. If the key is missing, the default false shows the arrival list.
        boolean isDeparture = getIntent().getExtras().getBoolean("isDeparture", false);

        // The section order on screen is the iteration order of this map: user country first when
        // the caller built a LinkedHashMap, key order for a TreeMap, and hash order for a plain
        // HashMap.
        Map<String, List<FlightDealsCityModel>> data;
        if (isDeparture) {
            data = ControllerFlight.getInstance().getDepartureCityListModel();
        } else {
            data = ControllerFlight.getInstance().getArrivalCityListModels();
        }

        ListView citiesMainListView = (ListView) findViewById(R.id.lv_flightDealsCities);
        CountriesMainAdapter mainAdapter = new CountriesMainAdapter(data);
        citiesMainListView.setAdapter(mainAdapter);

        findViewById(R.id.tv_selectAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cityName is what filterByDepArrCity in the caller checks to reset the
                // chosen side to "ALL" and rebuild the full lists.
                setSelectedDepArrCity("", "", "");
            }
        });

    }

    /**
     * Packs the choice under the three keys that FlightDealsMainActivity.onActivityResult reads,
     * then closes this screen.
     */
    private void setSelectedDepArrCity(String airportCode, String cityInfo, String cityName) {
        Intent intent = new Intent();
        intent.putExtra("airportCode", airportCode);
        intent.putExtra("cityInfo", cityInfo);
        intent.putExtra("cityName", cityName);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    /**
     * Each row is one country. The row shows the country key as its title, the flag of its first
     * city, and a nested list of that country's cities.
     */
    private class CountriesMainAdapter extends BaseAdapter {

        private Map<String, List<FlightDealsCityModel>> mData;
        private LayoutInflater inflater;
        private String[] mKeys;

        public CountriesMainAdapter(Map<String, List<FlightDealsCityModel>> data) {
            mData = data;
            // Takes a snapshot of the key order once, so row position i always maps to mKeys[i].
            // For example, keys {Spain, Austria} in iteration order put Spain at position 0. Keys
            // added to the map later are not shown.
            mKeys = mData.keySet().toArray(new String[data.size()]);
            inflater = (LayoutInflater) FlightDealsCityListActivity.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return mData.get(mKeys[i]);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;

            if (vi == null) {
                vi = inflater.inflate(R.layout.listitem_flight_deals_country_section, parent, false);
            }

            //getting other sublayout
            ListView citiesListView = (ListView) vi.findViewById(R.id.lv_cities);
            //find the sublayout child view and change it
            TextView tvCountryName = (TextView) vi.findViewById(R.id.tv_countryName);
            tvCountryName.setText(mKeys[position]);

            //getting the list item data for this position
            List<FlightDealsCityModel> item = (List<FlightDealsCityModel>) getItem(position);
            // The nested list and the flag are set only when the country has at least one city.
            if (item != null && item.size() > 0) {
                CitiesAdapter adapter = new CitiesAdapter(item);
                citiesListView.setAdapter(adapter);
                HelperScrollView.getListViewSize(citiesListView);

                //flag
                ImageView ivCountryFlag = (ImageView) vi.findViewById(R.id.iv_countryFlag);
                // The whole section uses the country code of its first city. A blank code clears
                // the image so a recycled row does not keep another country's flag.
                if (!StringUtils.isNullOrEmpty(item.get(0).getCountryCode())) {
                    ivCountryFlag.setImageResource(ImageUtils.getCountryFlag(getApplicationContext(), item.get(0).getCountryCode(), false));
                } else {
                    ivCountryFlag.setImageDrawable(null);
                }
            }

            return vi;
        }
    }

    /**
     * Lists the cities of one country section. Each row shows the airport code, airport name and
     * city name, and a tap returns that city to the caller.
     */
    private class CitiesAdapter extends BaseAdapter {
        private List<FlightDealsCityModel> mData;
        private LayoutInflater inflater;

        public CitiesAdapter(List<FlightDealsCityModel> data) {
            this.mData = data;
            inflater = (LayoutInflater) FlightDealsCityListActivity.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup viewGroup) {
            View vi = convertView;

            if (vi == null) {
                vi = inflater.inflate(R.layout.listitem_flight_deals_cities, viewGroup, false);
            }

            //children click listener
            LinearLayout linearLayout = (LinearLayout) vi;
            // The listener is set again on every getView because a recycled row can now stand for
            // a different position; the final pos is captured for the click.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowClicked(pos);
                }
            });

            FlightDealsCityModel cityModel = (FlightDealsCityModel) getItem(pos);
            if (cityModel != null) {
                TextView tvcountry = (TextView) vi.findViewById(R.id.tv_city);
                // For example, code "ABC", airport "Central", city "Springfield" shows as "(ABC)
                // Central, Springfield".
                String cityVale = String.format("(%s) %s, %s", cityModel.getAirportCode(), cityModel.getAirportName(), cityModel.getCityName());
                tvcountry.setText(cityVale);
            }
            return vi;
        }

        private void rowClicked(int pos) {
            FlightDealsCityModel cityModel = mData.get(pos);
            // cityInfo becomes "airportName, cityName, countryCode" and is shown under the code on
            // the main screen. The plain city name is sent separately because the caller filters
            // routes by city name, not by airport code.
            String cityInfo = String.format("%s, %s, %s", cityModel.getAirportName(), cityModel.getCityName(), cityModel.getCountryCode());
            setSelectedDepArrCity(cityModel.getAirportCode(), cityInfo, cityModel.getCityName());
        }
    }
}
