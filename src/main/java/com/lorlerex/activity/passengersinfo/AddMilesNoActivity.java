/*
 * Lets the user edit a list of airline and mileage-number rows for one passenger, picked by the
 * "personIndex" extra. If the shared airline list is already loaded, onCreate builds the rows at
 * once; otherwise it runs the airline web service, and responseWsGetAllAirlines builds them.
 * showMilesList fills the working list personMiles, which the RecyclerView adapter reads directly.
 * Typing in a row's airline field filters airlines into that row and shows one shared popup, and a
 * pick is written back to the row at clickedPosition. OK checks every row and only then stores the
 * working list on the passenger and closes.
 */
package com.lorlerex.activity.passengersinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.customview.textwatcher.CustomTextWatcher;
import com.lorlerex.models.flight.PersonMilesModel;
import com.lorlerex.service.models.getAllAirlines.AirlinesModel;
import com.lorlerex.service.webservices.WSGetAllAirlines;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddMilesNoActivity extends BaseActivity {

    /**
     * Created in loadMilesAdapter; it has no list of its own and reads personMiles, so every
     * change to that list needs a matching notify call.
     */
    private PassengersMilesAdapter milesAdapter;
    /**
     * First holds all airline names; each filtering keystroke replaces it with an adapter over
     * that row's filtered names.
     */
    private ArrayAdapter<String> autoCompleteAdapter;
    private RecyclerView recyclerView_addMilesNo;
    /**
     * Starts empty. showMilesList either fills it with copies of the stored rows or adds one blank
     * row.
     */
    private List<PersonMilesModel> personMiles = new ArrayList<>();
    /**
     * The shared airline list that filterAirlinesList searches; set in showMilesList, so filtering
     * relies on the list having been built first.
     */
    private List<AirlinesModel> allAirlinesList;
    /**
     * A single popup for all rows, created on the first bind and re-anchored to whichever airline
     * field is being typed in.
     */
    private ListPopupWindow popupWindowAutoComplete;
    /**
     * clickedPosition is the row whose airline field last opened the popup, and the item click
     * writes into that row; personIndex indexes the controller's passenger list both for reading
     * stored rows and for writing back on OK.
     */
    private int clickedPosition, personIndex;
    /**
     * Set when a suggestion is picked so the popup is not reopened. Binding an airline field then
     * clears it. One flag serves all rows.
     */
    private boolean isClicked;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_miles_no;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.title_general_mile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        personIndex = getIntent().getExtras().getInt("personIndex");

        recyclerView_addMilesNo = findViewById(R.id.recycler_view_milesList);
        recyclerView_addMilesNo.setOnTouchListener(myTouchListener);

        // The list is built only once airline data exists, either cached now or after the service
        // responds.
        if (ApplicationModel.getInstance().getAirlines() != null && ApplicationModel.getInstance().getAirlines().size() > 0)
            showMilesList();
        else
            runWSGetAllAirlines();

        // Add new add miles number button
        findViewById(R.id.btnAddNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the list at 10 rows; with 10 rows the button does nothing.
                if (personMiles.size() < 10) {
                    personMiles.add(new PersonMilesModel());
                    // Only the new last row is inserted, so existing rows keep their state.
                    milesAdapter.notifyItemInserted(personMiles.size() - 1);
                }
            }
        });

        // Ok button on click listener
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkMandatoryFields shows its own alert, and on failure the passenger's earlier
                // rows stay untouched.
                if (checkMandatoryFields()) {
                    // The working list replaces the passenger's rows wholesale, so deleted rows
                    // are dropped as well.
                    controller.getPassengersInfo().get(personIndex).setPersonMilesModels(personMiles);
                    finish();
                }
            }
        });

        // The keyboard starts hidden, and when it opens the window pans instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void runWSGetAllAirlines() {
        // The progress dialog stays up until responseWsGetAllAirlines dismisses it.
        showProgressDialog();
        new WSGetAllAirlines(getApplicationContext(), null, null, this).runWebService();
    }

    public void responseWsGetAllAirlines(boolean result) {
        dismissProgressDialog();
        // On success showMilesList reads the airline list from ApplicationModel again; on failure
        // no rows are built.
        if (result) {
            showMilesList();
        } else {
            showAlertDialog(getString(R.string.warning_no_airlines_found), true);
        }
    }

    private void showMilesList() {

        List<PersonMilesModel> temp = controller.getPassengersInfo().get(personIndex).getPersonMilesModels();
        // With no stored rows, one blank row is added so there is always a field to type into.
        if (temp != null && temp.size() != 0) {
            // Each stored row is copied, so edits stay in the working list until OK.
            for (PersonMilesModel stored : temp) {
                PersonMilesModel row = new PersonMilesModel();
                row.setAirlineCode(stored.getAirlineCode());
                row.setAirlineName(stored.getAirlineName());
                row.setMilesCode(stored.getMilesCode());
                personMiles.add(row);
            }
        } else
            personMiles.add(new PersonMilesModel());

        allAirlinesList = ApplicationModel.getInstance().getAirlines();
        autoCompleteAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, setAllAirlinesName(allAirlinesList));
        loadMilesAdapter();
    }

    /**
     * Keeps list order, so popup position i is element i of the given list, which the popup's item
     * click relies on. An empty list gives an empty array.
     */
    private String[] setAllAirlinesName(List<AirlinesModel> list) {
        String[] stringAirlineNames = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            stringAirlineNames[i] = list.get(i).getName();
        }
        return stringAirlineNames;
    }

    private void loadMilesAdapter() {
        milesAdapter = new PassengersMilesAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL, false);
        recyclerView_addMilesNo.setLayoutManager(layoutManager);
        recyclerView_addMilesNo.setAdapter(milesAdapter);
    }

    /**
     * Matches case-insensitively against name or code. For example, "ab" matches any airline whose
     * name or code contains "ab" in any case. The result replaces the row's previous filtered
     * list.
     */
    private void filterAirlinesList(String stringArg, int adapterPosition) {
        List<AirlinesModel> filteredAirlinesList = new ArrayList<>();

        for (AirlinesModel airlinesModel : allAirlinesList)
            if (airlinesModel.getName().toLowerCase().contains(stringArg.toLowerCase())
                    || airlinesModel.getAirlineCode().toLowerCase().contains(stringArg.toLowerCase()))
                filteredAirlinesList.add(airlinesModel);

        personMiles.get(adapterPosition).setFilteredAirlinesList(filteredAirlinesList);
    }

    /**
     * Checks rows in order and stops at the first bad one. An empty list passes. A blank airline
     * code or mile number fails. For code "TK" the number must be exactly 9 digits, so "12345678"
     * and "12345678a" both fail.
     */
    private boolean checkMandatoryFields() {
        for (PersonMilesModel model : personMiles) {
            if (StringUtils.isNullOrEmpty(model.getAirlineCode()) || StringUtils.isNullOrEmpty(model.getMilesCode())) {
                showAlertDialog(getString(R.string.warning_mile_empty_fields), false);
                return false;
            } else if (model.getAirlineCode().equals("TK")) {
                if (model.getMilesCode().length() != 9 || !model.getMilesCode().matches("[0-9]+")) {
                    showAlertDialog(getString(R.string.title_general_mile_nine_char), false);
                    return false;
                }
            }
        }
        return true;
    }

    //region RecyclerView Miles Adapter and ViewHolder
    private class PassengersMilesAdapter extends RecyclerView.Adapter<PassengersMilesAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_add_milesno, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return personMiles.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Binds the airline field before the popup exists; the popup is created only once, on
            // the first bind.
            PersonMilesModel passengerModelItem = personMiles.get(position);
            if (passengerModelItem != null) {
                setEditTextAutoCompleteAirline(holder, passengerModelItem);
                if (popupWindowAutoComplete == null)
                    setPopUpWindow();
                setEditTextMileNo(holder, passengerModelItem);
                setButtonDelete(holder);
            }
        }

        private void setButtonDelete(final MyViewHolder holder) {
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips clicks on a row that has no current position, such as one already
                    // being removed.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        personMiles.remove(holder.getAdapterPosition());
                        milesAdapter.notifyItemRemoved(holder.getAdapterPosition());
                    }
                }
            });
        }

        private void setEditTextMileNo(final MyViewHolder holder, PersonMilesModel passengerModelItem) {
            // The old watcher is detached before setText, so filling the field is not taken as an
            // edit. A recycled holder would otherwise gather one watcher per bind.
            holder.et_mileNo.removeTextChangedListener(holder.mileNoWatcher);
            holder.et_mileNo.setText(passengerModelItem.getMilesCode());
            holder.mileNoWatcher = new CustomTextWatcher(holder.et_mileNo) {
                @Override
                public void afterTextChanged(Editable s) {
                    // Uses the holder's current position rather than the bound one, so typing
                    // lands in the right row after rows above it are added or removed.
                    personMiles.get(holder.getAdapterPosition()).setMilesCode(editText.getText().toString());
                }
            };
            holder.et_mileNo.addTextChangedListener(holder.mileNoWatcher);
        }

        private void setEditTextAutoCompleteAirline(final MyViewHolder holder, final PersonMilesModel passengerModelItem) {
            // Detached for the same reason as the mile watcher, so setting the stored name on bind
            // does not open the popup.
            holder.et_autocomplete_airline.removeTextChangedListener(holder.airlineWatcher);
            holder.et_autocomplete_airline.setText(passengerModelItem.getAirlineName());
            isClicked = false;
            holder.airlineWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Work with more than one character
                    if (s.length() > 1 && !isClicked) {
                        // The filtered list is stored on the row, and the popup names are built
                        // from that same list, so popup position i maps to index i there. For
                        // example, typing "a" skips filtering, while "ab" filters and shows the
                        // popup.
                        filterAirlinesList(s.toString(), holder.getAdapterPosition());
                        clickedPosition = holder.getAdapterPosition();
                        autoCompleteAdapter = new ArrayAdapter<>(AddMilesNoActivity.this, android.R.layout.simple_dropdown_item_1line,
                                setAllAirlinesName(passengerModelItem.getFilteredAirlinesList()));
                        popupWindowAutoComplete.setAdapter(autoCompleteAdapter);
                        // Re-anchored on each use because one popup serves every row.
                        popupWindowAutoComplete.setAnchorView(holder.et_autocomplete_airline);
                        popupWindowAutoComplete.show();
                    } else {
                        // Reached for 0–1 characters, or after a pick before the rebind, which
                        // re-arms filtering for the next change.
                        isClicked = false;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.et_autocomplete_airline.addTextChangedListener(holder.airlineWatcher);
        }

        private void setPopUpWindow() {
            popupWindowAutoComplete = new ListPopupWindow(AddMilesNoActivity.this);
            // A non-modal popup does not take key input, so typing keeps reaching the edit text
            // while suggestions show.
            popupWindowAutoComplete.setModal(false);

            popupWindowAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Keeps the popup closed until the rebind below, which sets the chosen name
                    // with the row's watchers removed.
                    isClicked = true;

                    // position indexes the filtered list of the row that opened the popup, not the
                    // full airline list.
                    AirlinesModel model = personMiles.get(clickedPosition).getFilteredAirlinesList().get(position);
                    personMiles.get(clickedPosition).setAirlineCode(model.getAirlineCode());
                    personMiles.get(clickedPosition).setAirlineName(model.getName());

                    popupWindowAutoComplete.dismiss();
                    hideKeyboard(popupWindowAutoComplete.getAnchorView());
                    // The rebind writes the chosen name into the field and re-attaches the
                    // watchers.
                    milesAdapter.notifyItemChanged(clickedPosition);
                }
            });
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageButton btn_delete;
            AppCompatEditText et_mileNo;
            AppCompatEditText et_autocomplete_airline;
            /**
             * Kept per holder so the next bind can detach the previous watchers before setting
             * text.
             */
            TextWatcher mileNoWatcher, airlineWatcher;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                et_autocomplete_airline = itemView.findViewById(R.id.et_autocomplete_airline);
                et_mileNo = itemView.findViewById(R.id.et_mileNo);
                btn_delete = itemView.findViewById(R.id.btn_delete);
            }
        }
    }
    //endregion

    @Override
    protected boolean includeRightMenu() {
        return false;
    }
}
