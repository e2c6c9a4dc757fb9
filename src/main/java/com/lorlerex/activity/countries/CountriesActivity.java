/*
 * Country picker that returns a chosen country to its caller. onCreate loads the list from the
 * ApplicationModel cache, or requests it when that is empty and waits for setAllCountriesList.
 * Both paths fill allCountriesList and filteredCountriesList and rebuild the adapter. The search
 * box filters allCountriesList into filteredCountriesList, hiding the recent-searches header while
 * filtering. Up to five recently picked countries are kept under the stored key LCM and shown in
 * the header, and a tap on either list ends in setSelectedCountryData, which sets the result
 * extras and finishes.
 */
package com.lorlerex.activity.countries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.webservices.WSGetCountries;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.general.ImageUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class CountriesActivity extends BaseActivity {

	private ListView lv_countriesList;
	private ViewGroup headerView;
	/**
	 * allCountriesList holds the full list and is never filtered. filteredCountriesList is what
	 * the main adapter shows and is rebuilt on each search change.
	 */
	private List<CountryModel> allCountriesList = new ArrayList<CountryModel>();
	private List<CountryModel> filteredCountriesList = new ArrayList<CountryModel>();
	/**
	 * Recent picks, oldest first. onCreate replaces this with the stored list, which may be null.
	 */
	private List<CountryModel> lastSearchedCountriesList = new ArrayList<CountryModel>();
	
	/**
	 * Taken from the launching intent's showPhoneCode extra. It controls the +code label in both
	 * adapters.
	 */
	private boolean showPhoneCode;
	

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_countries;
	}

	@Override
	protected String setScreenTitle() {
		return getString(R.string.title_search_country);
	}
	
	@Override
	protected boolean includeRightMenu() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A restored instance finishes at once instead of rebuilding its lists, so it returns no
		// result to the caller.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		lv_countriesList = (ListView) findViewById(R.id.lv_countriesList);
		lv_countriesList.setOnTouchListener(myTouchListener); 
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			showPhoneCode = extras.getBoolean("showPhoneCode", false);
		}
		
		LayoutInflater inflater = getLayoutInflater();
		// The header holds the recent-searches list and scrolls with the countries list. It is
		// inflated once and kept in a field so it can be removed and added back.
		headerView = (ViewGroup) inflater.inflate(R.layout.headerview_countries, lv_countriesList, false);
		ListView lv_recentSearches = (ListView) headerView.findViewById(R.id.lv_recentSearches);
		TextView tv_recentSearches = (TextView) headerView.findViewById(R.id.tv_recentSearches);
		lv_countriesList.addHeaderView(headerView);
		
		//Get cached countries list
		List<CountryModel> countriesList = ApplicationModel.getInstance().getCountriesList();
		
		// An empty or missing cache triggers the web request. The lists stay empty until
		// setAllCountriesList fills them.
		if(countriesList==null || countriesList.size() == 0){ //Call WebService			
			runWSGetCountries();
		}else{
			allCountriesList.addAll(countriesList);
			filteredCountriesList.addAll(countriesList);
			loadAdapterCountries();
    	}

		// Search Box
		TextInputEditText editText_search = (TextInputEditText) findViewById(R.id.et_search_box);
		editText_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// filter your list from your input
				if (s.length() < 1) {
					// Clearing the query restores the full list.
					filteredCountriesList.clear();
					filteredCountriesList.addAll(allCountriesList);
					// The header was removed by filterCountriesList. Clearing the adapter first
					// lets the header be added back before the new adapter is set.
					if (lv_countriesList.getHeaderViewsCount() == 0) {
						lv_countriesList.setAdapter(null);
						lv_countriesList.addHeaderView(headerView);
					}
					loadAdapterCountries();
				} else {
					// Text of spaces only trims to an empty query, which every name contains, so
					// all countries show but without the header.
					filterCountriesList(s.toString().trim());
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
		});

		
		//load Recent Searches from hard memory to lastSearchedCountriesList variable
		lastSearchedCountriesList = (List<CountryModel>) getStoredUserData(StoredDataTypeParams.TYPE_COUNTRY_MODEL, "LCM");
		
		// With no stored recent searches, the header's title and list are hidden. Otherwise the
		// nested list gets its adapter and is passed to HelperScrollView.getListViewSize.
		if(lastSearchedCountriesList!=null && lastSearchedCountriesList.size()>0){
        	RecentSearchesAdapter recenSearchesAdapter = new RecentSearchesAdapter(lastSearchedCountriesList);
			lv_recentSearches.setAdapter(recenSearchesAdapter);
	        HelperScrollView.getListViewSize(lv_recentSearches);
        }else{
        	tv_recentSearches.setVisibility(View.GONE);
        	lv_recentSearches.setVisibility(View.GONE);
        }
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProgressDialog();
		// Cancels requests tagged GET_COUNTRIES, the same tag given to the progress dialog in
		// runWSGetCountries, so a pending countries request is dropped with the screen.
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_COUNTRIES");
	}
	
	
	
	//WebService Process
	private void runWSGetCountries(){
		showWSProgressDialog("GET_COUNTRIES", true);
		WSGetCountries wsGetCountries = new WSGetCountries(getApplicationContext(),CountriesActivity.this);
		wsGetCountries.runWebService();
	}
	
	/**
	 * Receives the outcome of the countries request. On success it reads the list from the
	 * ApplicationModel cache rather than from a parameter, so the cache must be filled first, and
	 * an empty list leaves the screen empty. On failure the ApplicationModel error message is
	 * shown.
	 */
	public void setAllCountriesList(boolean result) {	
		dismissProgressDialog();
		if(result){
			List<CountryModel> countriesList = ApplicationModel.getInstance().getCountriesList();
			if(countriesList!=null && countriesList.size()>0){			
				allCountriesList.addAll(countriesList);
				filteredCountriesList.addAll(countriesList);
				loadAdapterCountries();
			}
		}else{
			showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), true,false);
		}
	}
	

	private void filterCountriesList(String newText) {

		// Removing the header keeps recent searches out of the filtered view. The empty-query
		// branch adds it back.
		lv_countriesList.removeHeaderView(headerView); // remove headerview while being filtered

		filteredCountriesList.clear();
		for (CountryModel model : allCountriesList) {
			// The name and the query are both lowercased and passed through
			// StringUtils.encodeEnglish so they compare in the same form. A country matches if its
			// name or its code contains the query, e.g. "de" keeps the country with code DE as
			// well as any name containing "de".
			String str = StringUtils.encodeEnglish(model.getCountry().toLowerCase(), false);
			newText = StringUtils.encodeEnglish(newText.toLowerCase(), false);
			if (str.contains(newText)|| model.getCode().toLowerCase().contains(newText)) {
				filteredCountriesList.add(model);
			}
		}
		loadAdapterCountries();
	}

	private void loadAdapterCountries() {
		// A new adapter over filteredCountriesList is set on every change rather than notifying
		// the old one.
		CountriesAdapter adapter = new CountriesAdapter(filteredCountriesList);
		lv_countriesList.setFastScrollEnabled(true);
		lv_countriesList.setAdapter(adapter);
	}

	private class CountriesAdapter extends BaseAdapter {

		private List<CountryModel> items;
		private LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		private CountriesAdapter(List<CountryModel> items) {
			this.items = items;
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
		public View getView(final int position, View convertView,ViewGroup parent) {
			// Rows are reused, so the click listener is set again on each bind to capture the
			// current position.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_countries_screen, parent,false);
			}

			LinearLayout linearLayout = ((LinearLayout) convertView);

			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					rowClickedCountriesList(position);

				}
			});

			CountryModel model = items.get(position);
			if (model != null) {
				ImageView iv_flag = (ImageView) convertView.findViewById(R.id.iv_flag);
				String countryInfoStr = model.getCountry();
				if(!StringUtils.isNullOrEmpty(model.getCode())){
					iv_flag.setImageResource(ImageUtils.getCountryFlag(getApplicationContext(), model.getCode(), false));
					// A row reads the name, two spaces and the code in brackets, e.g. "Germany
					// (DE)". With no code, no flag is set and no suffix is added.
					countryInfoStr += String.format("  (%s)", model.getCode());
				}
				TextView tv_countryInfo = (TextView) convertView.findViewById(R.id.tv_countryInfo);
				tv_countryInfo.setText(countryInfoStr);
				TextView tv_countryPhoneCode = (TextView) convertView.findViewById(R.id.tv_countryPhoneCode);
				// For example, phone code "49" shows as "+49". A null phone code, or showPhoneCode
				// off, hides the label.
				if(showPhoneCode && model.getPhoneCode() != null){
					tv_countryPhoneCode.setText(String.format("+%s", model.getPhoneCode()));
					tv_countryPhoneCode.setVisibility(View.VISIBLE);
				}else{
					tv_countryPhoneCode.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		private void rowClickedCountriesList(int position) {
			// The position indexes filteredCountriesList, the same list this adapter was built on.
			int id = filteredCountriesList.get(position).getCountryId();
			String country = filteredCountriesList.get(position).getCountry();
			String code = filteredCountriesList.get(position).getCode();
			String phoneCode = filteredCountriesList.get(position).getPhoneCode();
			
			if (lastSearchedCountriesList == null) {
				lastSearchedCountriesList = new ArrayList<CountryModel>();
			}
			
			// Only a country id not yet in the list is added. At five entries the oldest, index 0,
			// is dropped first, e.g. ids [1,2,3,4,5] plus 6 become [2,3,4,5,6]. The updated list
			// is stored under LCM before the result is returned.
			if (!isExistCountry(id)) {
				
				//Recent SEARCHES
				CountryModel childLastSearchedModel = new CountryModel();
				childLastSearchedModel.setCountryId(id);
				childLastSearchedModel.setCountry(country);
				childLastSearchedModel.setCode(code);
				childLastSearchedModel.setPhoneCode(phoneCode);

				if (lastSearchedCountriesList.size() == 5) {
					lastSearchedCountriesList.remove(0);
				}
				lastSearchedCountriesList.add(childLastSearchedModel);
				storeUserData(lastSearchedCountriesList, "LCM");
			}
			setSelectedCountryData(id, code, country, phoneCode);
		}
		
		private boolean isExistCountry(int id) {
			// Matches by country id only, so picking a country again leaves the order unchanged.
			for (CountryModel childModel : lastSearchedCountriesList) {
				if (childModel.getCountryId() == id) {
					return true;
				}
			}
			return false;
		}
	}
	
	
	/**
	 * Uses the same row layout and labels as CountriesAdapter, built on lastSearchedCountriesList.
	 * A tap here skips the recent-list update and returns the country straight away.
	 */
	private class RecentSearchesAdapter extends BaseAdapter {

		private List<CountryModel> items;
		private LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		private RecentSearchesAdapter(List<CountryModel> items) {
			this.items = items;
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
		public View getView(final int position, View convertView,ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_countries_screen, parent, false);
			}

			LinearLayout linearLayout = ((LinearLayout) convertView);

			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					rowClickedRecentSearches(position);
				}
			});

			CountryModel model = items.get(position);
			if (model != null) {
				TextView tv_countryInfo = (TextView) convertView.findViewById(R.id.tv_countryInfo);
				TextView tv_countryPhoneCode = (TextView) convertView.findViewById(R.id.tv_countryPhoneCode);
				ImageView iv_flag = (ImageView) convertView.findViewById(R.id.iv_flag);
				String countryInfoStr = model.getCountry();
				if(!StringUtils.isNullOrEmpty(model.getCode())){
					iv_flag.setImageResource(ImageUtils.getCountryFlag(getApplicationContext(), model.getCode(), false));
					countryInfoStr += String.format("  (%s)", model.getCode());
				}
				tv_countryInfo.setText(countryInfoStr);
				if(showPhoneCode && model.getPhoneCode() != null){
					tv_countryPhoneCode.setText(String.format("+%s", model.getPhoneCode()));
					tv_countryPhoneCode.setVisibility(View.VISIBLE);
				}else{
					tv_countryPhoneCode.setVisibility(View.GONE);
				}

			}
			return convertView;
		}

		private void rowClickedRecentSearches(int position) {
			// Reads lastSearchedCountriesList by position, matching the list passed to this
			// adapter in onCreate.
			int id = lastSearchedCountriesList.get(position).getCountryId();
			String code = lastSearchedCountriesList.get(position).getCode();
			String country = lastSearchedCountriesList.get(position).getCountry();
			String phoneCode = lastSearchedCountriesList.get(position).getPhoneCode();

			setSelectedCountryData(id, code, country, phoneCode);
		}
	}
	
	/**
	 * Returns the pick to the caller as extras id, code, country and phoneCode with RESULT_OK,
	 * then closes the screen.
	 */
	private void setSelectedCountryData(int countryId, String code, String country, String phoneCode){
		Intent resultIntent = new Intent();
		resultIntent.putExtra("id", countryId);
		resultIntent.putExtra("code", code);
		resultIntent.putExtra("country", country);
		resultIntent.putExtra("phoneCode", phoneCode);
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

}
