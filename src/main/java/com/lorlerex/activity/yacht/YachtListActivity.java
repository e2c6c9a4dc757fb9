/*
 * Lets the user search for a yacht or place by typing, then writes the chosen entry into a
 * selection model and closes. Each text change increments a counter. Once the text has at least
 * three characters, it clears the old data, cancels pending requests and sends an autocomplete
 * query. A reply is shown only while the counter it captured still matches. Results are sorted by
 * type into four lists, flattened into one list with a section title before each non-empty group,
 * and drawn by an inner adapter. Tapping a result row stores its id and name in the main or the
 * temporary selection model, depending on an intent extra.
 */
package com.lorlerex.activity.yacht;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemTitle;
import com.lorlerex.models.yacht.YachtUserSelectionModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.yachtAutoComplete.YachtAutoCompleteModel;
import com.lorlerex.service.models.yachtAutoComplete.YachtAutoCompleteResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class YachtListActivity extends BaseActivity
{
	private TextInputEditText et_inputSearch;
	private RecyclerView recyclerView_yachtAutoComplete;
	private ProgressBar progressBar;
	private YachtUserSelectionModel yachtUserSelectionModel;
	/**
	 * Temporary selection, written instead of the main model when the isYachtResultScreenSearch
	 * extra is true.
	 */
	private YachtUserSelectionModel tmpYachtUserSelectionModel;
	/**
	 * Results of the latest accepted response; the whole list is replaced on each accepted reply,
	 * never merged.
	 */
	private List<YachtAutoCompleteModel> autoCompleteList = new ArrayList<>();

	/**
	 * Per-type groups rebuilt from autoCompleteList on each accepted reply;
	 * setItemsArrayForSections flattens them in the order country, city, district, yacht.
	 */
	private List<YachtAutoCompleteModel> list_cityItem = new ArrayList<>();
	private List<YachtAutoCompleteModel> list_districtItem = new ArrayList<>();
	private List<YachtAutoCompleteModel> list_yachtsItem = new ArrayList<>();
	private List<YachtAutoCompleteModel> list_countryItem = new ArrayList<>();

	private boolean isYachtResultScreenSearch;
	/**
	 * Generation counter, incremented on every text change, including texts too short to search,
	 * so a reply still in flight for an earlier text no longer matches.
	 */
	private int tag = 0;
	/**
	 * Kept so the previous listener can be removed before a new one is attached; without that,
	 * each result load would add another listener and one tap would fire getClickedRow several
	 * times.
	 */
	private RecyclerItemClickListener itemClickListener;

	/**
	 * Flattened adapter data mixing SectionItemTitle headers and YachtAutoCompleteModel rows;
	 * adapter positions and getClickedRow both index this list.
	 */
	private List<Item> items = new ArrayList<>();

	@Override
	protected int getLayoutResource()
	{
		return R.layout.activity_yacht_list;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initView();

		et_inputSearch.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Results are hidden on every keystroke and shown again only when an accepted
				// reply arrives.
				recyclerView_yachtAutoComplete.setVisibility(View.GONE);
				tag++;
				// Below three characters nothing is sent, but tag was already raised above, so a
				// reply for an earlier, longer text is discarded.
				if (s.length() < 3)
				{
					return;
				}
				// Both lists are emptied before the new request so rows from an earlier query
				// cannot mix into the next result.
				items.clear();
				autoCompleteList.clear();
				// Drops pending requests filed under GET_LIST_DATA; the tag check in the reply
				// handler still guards against a reply that arrives anyway.
				VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_LIST_DATA");
				// Trimming happens after the length check, so a text such as "ab " passes the
				// three-character test and is sent as "ab".
				runWebServiceAutoComplete(s.toString().trim());
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});
	}

	@Override
	protected String setScreenTitle()
	{
		return null;
	}

	public void initView()
	{
		ControllerYacht controllerYacht = ControllerYacht.getInstance();
		yachtUserSelectionModel = controllerYacht.getYachtUserSelectionModel();
		tmpYachtUserSelectionModel = controllerYacht.getTmpYachtUserSelectionModel();

		Bundle extras = getIntent().getExtras();

		if (extras != null)
		{
			// Without extras the flag stays false and a tapped row is written to the main
			// selection model.
			isYachtResultScreenSearch = extras.getBoolean("isYachtResultScreenSearch", false);
		}

		progressBar = findViewById(R.id.pb_yacht);
		et_inputSearch = findViewById(R.id.et_searchYacht);

		recyclerView_yachtAutoComplete = findViewById(R.id.recycler_view_yacht);
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView_yachtAutoComplete.setLayoutManager(mLayoutManager);
		recyclerView_yachtAutoComplete.setOnTouchListener(myTouchListener);
	}

	@Override
	protected void onDestroy()
	{
		dismissProgressDialog();
		// Pending GET_LIST_DATA requests are cancelled so nothing queued under that tag outlives
		// the screen.
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_LIST_DATA");
		super.onDestroy();
	}

	/**
	 * The request takes the value of tag when it is sent, and the response is applied only while
	 * that value still equals tag.
	 */
	private void runWebServiceAutoComplete(String query)
	{
		// Example: typing a, b, c leaves tag at 3 and this request keeps 3; typing d raises tag to
		// 4 before the reply comes, so the reply for "abc" fails requestTag == tag and is dropped.
		final int requestTag = tag;

		progressBar.setVisibility(View.VISIBLE);

		// The trimmed text is URL-encoded and sent as a single query=<encoded text> parameter.
		final String queryAsEncoded = StringUtils.encodeUrl(query);
		String params = "query=" + queryAsEncoded;

		WebServices webService = new WebServices(getApplicationContext());
		webService.getYachtAutoComplete(params,
						new Response.Listener<YachtAutoCompleteResponseModel.Response>()
						{
							@Override
							public void onResponse(YachtAutoCompleteResponseModel.Response response)
							{
								progressBar.setVisibility(View.GONE);

                                if (response != null)
                                {
                                    // The secure-check value of every non-null reply is passed on,
                                    // including replies later rejected as stale.
                                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                                }

								// An error whose code equals REST039, ignoring case, shows the
								// server's user message in place of results; other errors or a
								// missing yacht list leave the list hidden.
								if (response != null && response.getError() != null && response.getError().getCode() != null && response.getError().getCode().equalsIgnoreCase("REST039"))
								{
									showToastMessage(response.getError().getUserMessage());
								}

								else if(response != null && response.getResult() != null && response.getResult().getYachts() != null && requestTag == tag)
								{
									// The reference is replaced by the reply's list; the per-type
									// groups are rebuilt from it next.
									autoCompleteList = response.getResult().getYachts();

									loadRecyclerViewForAutoComplete();
								}
							}
						},
						new Response.ErrorListener()
						{
							@Override
							public void onErrorResponse(VolleyError error)
							{
								progressBar.setVisibility(View.GONE);
								// A null error falls back to the general no-result message.
								String errorMessage = (error != null) ? VolleyErrorHelper.getMessage(error, getApplicationContext()) : getString(R.string.warning_general_no_result);

								// No toast is shown once the activity is finishing.
								if (!isFinishing())
								{
									showToastMessage(errorMessage);
								}
							}
						}
		);
	}

	/**
	 * Rebuilds the groups and then the flattened list, and installs a new adapter on every load
	 * instead of notifying the old one.
	 */
	private void loadRecyclerViewForAutoComplete()
	{
		separateAutoCompleteSectionsAccordingToType();
		setItemsArrayForSections();

		recyclerView_yachtAutoComplete.setVisibility(View.VISIBLE);
		YachtAutoCompleteAdapter mAdapter = new YachtAutoCompleteAdapter();
		recyclerView_yachtAutoComplete.setAdapter(mAdapter);

		if (itemClickListener != null)
		{
			recyclerView_yachtAutoComplete.removeOnItemTouchListener(itemClickListener);
		}
		itemClickListener =
						new RecyclerItemClickListener(getApplicationContext(),
										new RecyclerItemClickListener.OnItemClickListener()
										{
											@Override
											public void onItemClick(View view, int position)
											{
												getClickedRow(position);
											}
										});
		recyclerView_yachtAutoComplete.addOnItemTouchListener(itemClickListener);
	}

	/**
	 * Header rows do nothing when tapped. A result row copies its id and name into one selection
	 * model and closes the screen, and the caller redraws from that model in onActivityResult.
	 */
	private void getClickedRow(int position)
	{
		final boolean isSection = items.get(position).isSection();

		if(!isSection)
		{
			// The cast holds because items contains only SectionItemTitle headers and
			// YachtAutoCompleteModel rows, and headers were excluded above.
			YachtAutoCompleteModel yachtAutoComplete = (YachtAutoCompleteModel) items.get(position);

			if(isYachtResultScreenSearch)
			{
				tmpYachtUserSelectionModel.setId(yachtAutoComplete.getId());
				tmpYachtUserSelectionModel.setName(yachtAutoComplete.getName());
			}
			else
			{
				yachtUserSelectionModel.setId(yachtAutoComplete.getId());
				yachtUserSelectionModel.setName(yachtAutoComplete.getName());
			}
			finish();
		}
	}

	/**
	 * Appends to items without clearing it, so it depends on onTextChanged clearing items before
	 * each request. Example: two cities and one yacht give five rows: the city header, two city
	 * rows, the yacht-name header and the yacht row.
	 */
	private void setItemsArrayForSections()
	{
		if (list_countryItem != null && list_countryItem.size() > 0)
		{
			items.add(new SectionItemTitle(getString(R.string.title_general_country)));
			items.addAll(list_countryItem);
		}

		if (list_cityItem != null && list_cityItem.size() > 0)
		{
			items.add(new SectionItemTitle(getString(R.string.title_general_city)));
			items.addAll(list_cityItem);
		}

		if (list_districtItem != null && list_districtItem.size() > 0)
		{
			items.add(new SectionItemTitle(getString(R.string.title_general_district)));
			items.addAll(list_districtItem);
		}

		if (list_yachtsItem != null && list_yachtsItem.size() > 0)
		{
			items.add(new SectionItemTitle(getString(R.string.title_yacht_name)));
			items.addAll(list_yachtsItem);
		}

	}

	/**
	 * The groups are cleared first so a new reply never adds to the previous reply's groups.
	 */
	private void separateAutoCompleteSectionsAccordingToType()
	{
		list_yachtsItem.clear();
		list_districtItem.clear();
		list_cityItem.clear();
		list_countryItem.clear();

		// Types: 1 = country, 3 = city, 4 = district, 9 = yacht
		for (YachtAutoCompleteModel autoComplete : autoCompleteList)
		{
			// Types other than the four cases match nothing and are left out of the list shown.
			switch (autoComplete.getType())
			{
				case 1:
					list_countryItem.add(autoComplete);
					break;
				case 3:
					list_cityItem.add(autoComplete);
					break;

				case 4:
					list_districtItem.add(autoComplete);
					break;
				case 9:
					list_yachtsItem.add(autoComplete);
					break;
			}
		}
	}

	/**
	 * Uses view type 1 for section headers and 2 for results; onCreateViewHolder picks both the
	 * layout and the holder class from that number, so the two must stay in step.
	 */
	private class YachtAutoCompleteAdapter extends RecyclerView.Adapter<YachtAutoCompleteAdapter.ViewHolder>
	{
		@Override
		public int getItemViewType(int position)
		{
			return items.get(position).isSection() ? 1 : 2;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			final View view;

			view = LayoutInflater.from(parent.getContext()).inflate(
							(viewType == 1) ? R.layout.listitem_section_header_darkblue : R.layout.listitem_hotels_list, parent, false);

			return (viewType == 1) ? new ViewHolderSection(view) : new ViewHolderYachts(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position)
		{
			// Each holder casts the item to the class that matches its view type.
			holder.bindType(items.get(position), position);
		}

		@Override
		public int getItemCount()
		{
			return items.size();
		}

		public abstract class ViewHolder extends RecyclerView.ViewHolder
		{
			public ViewHolder(View itemView)
			{
				super(itemView);
			}

			/**
			 * Empty default; both subclasses override it.
			 */
			public void bindType(Item value, int position)
			{

			}

		}

		public class ViewHolderYachts extends ViewHolder
		{
			private TextView tv_where;

			public ViewHolderYachts(View itemView)
			{
				super(itemView);
				tv_where = itemView.findViewById(R.id.tv_where);
			}

			@Override
			public void bindType(Item value, int position)
			{
				// Result rows reuse the hotel list row layout and show only the name in tv_where.
				YachtAutoCompleteModel item = (YachtAutoCompleteModel) value;
				tv_where.setText(item.getName());
			}

		}

		public class ViewHolderSection extends ViewHolder
		{
			private TextView tv_sectionTitle;

			public ViewHolderSection(View itemView)
			{
				super(itemView);
				tv_sectionTitle = itemView.findViewById(R.id.tv_sectionTitle);
			}

			@Override
			public void bindType(Item value, int position)
			{
				SectionItemTitle sectionItemTitle = (SectionItemTitle) value;
				tv_sectionTitle.setText(sectionItemTitle.getTitle());
			}

		}

	}
}
