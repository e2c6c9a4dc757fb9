/*
 * Lists the transfer vehicles from the last search and opens the booking step for the one tapped.
 * onCreate copies the results from ApplicationModel into transfers, which the adapter and the
 * click listener index by position. A tap sends a detail request built from the search's guid and
 * id. A detail that contains a transfer is stored by showDetailAndPassengersInfoScreen and the
 * next screen is started. The screen title comes from the route chosen in ControllerTransfer.
 */
package com.lorlerex.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.lorlerex.service.models.searchTransfer.TransferSearchModel;
import com.lorlerex.service.models.searchTransfer.TransferSearchResultResponse;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfer search results. Started by TransferMainActivity after a successful search, with no
 * extras: the vehicles are in ApplicationModel.getTransferSearchResult. A tapped vehicle's search
 * detail leads to DetailAndPassengersInfoActivity.
 */
public class TransferSearchResultActivity extends BaseActivity {

    /**
     * A shared singleton, so the selection it holds comes from the previous screen.
     */
    private ControllerTransfer controllerTransfer = ControllerTransfer.getInstance();
    /**
     * Kept after onCreate because every detail request needs its guid and search id.
     */
    private TransferSearchResultResponse searchResult;
    private List<TransferSearchModel> transfers = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transfer_search_result;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        TransferUserSelectionModel model = controllerTransfer.getTransferUserSelectionModel();
        // Either end of the route missing gives the generic title, with no route names.
        if (model.getFromDestination() == null || model.getToDestination() == null)
            return getString(R.string.Search_Transfer);
        // Example: endpoints named A and B give the title "A - B".
        return String.format("%s - %s", model.getFromDestination().getTransferName(), model.getToDestination().getTransferName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchResult = ApplicationModel.getInstance().getTransferSearchResult();
        // Only a missing result or a null list stops here, before the list is wired. An empty list
        // continues and shows no rows.
        if (searchResult == null || searchResult.getTransfers() == null) {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
            return;
        }
        // Copied into the field, so the adapter does not depend on the object kept in
        // ApplicationModel.
        transfers.addAll(searchResult.getTransfers());

        RecyclerView recyclerView = findViewById(R.id.recycler_view_single);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new TransferResultAdapter());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The list has no headers, so the position maps straight onto transfers.
                runWSTransferSearchDetail(transfers.get(position));
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // Cancels any detail request still running under the tag used by showWSProgressDialog
        // below.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRICE_DETAIL");
    }

    private void runWSTransferSearchDetail(TransferSearchModel transfer) {
        showWSProgressDialog("PRICE_DETAIL", false);

        // The guid and the search id are URL-encoded, while the numeric transfer id and the
        // currency are appended as they are. Example: transfer id 42 adds "&transferId=42".
        String params = "guid=" + StringUtils.encodeUrl(searchResult.getGuid());
        params += "&searchId=" + StringUtils.encodeUrl(searchResult.getSearchId());
        params += "&transferId=" + transfer.getId();
        params += "&currency=" + getCurrency();

        new WebServices(getApplicationContext()).searchTransferDetail(params, new Response.Listener<TransferSearchDetail.Response>() {
            @Override
            public void onResponse(TransferSearchDetail.Response response) {
                dismissProgressDialog();
                // The secure check is updated from any non-null response before the outcome is
                // decided.
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                // An error takes precedence. A result counts only if it holds a transfer, and
                // everything else gets the no-result alert.
                if (response != null && response.getError() != null)
                    showUserMessageDialog(response.getError(), false, false);
                else if (response != null && response.getResult() != null && response.getResult().getTransfer() != null)
                    showDetailAndPassengersInfoScreen(response.getResult());
                else
                    showAlertDialog(getString(R.string.warning_general_no_result), false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // With a null error only the dialog is closed, and no message is shown.
                if (error != null)
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
            }
        });
    }

    /**
     * The detail goes to ApplicationModel and "TSD", its guid and id to "TG" and "TSID" (which the
     * payment steps read as plain strings) and its passenger fields to "FREST".
     */
    private void showDetailAndPassengersInfoScreen(TransferSearchDetail detail) {
        ApplicationModel.getInstance().setTransferSearchDetail(detail);
        ApplicationModel.getInstance().setFieldRestrictions(detail.getFieldRestrictions());
        storeUserData(detail, "TSD");
        storeUserData(detail.getFieldRestrictions(), "FREST");
        mPrefsEditor.putString("TG", detail.getGuid());
        mPrefsEditor.putString("TSID", detail.getSearchDetailId());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the keys can be read as soon as the next screen starts.
        mPrefsEditor.apply();

        // Starts with no extras, since the next screen reads what was stored above.
        startActivity(new Intent(this, DetailAndPassengersInfoActivity.class));
    }

    private class TransferResultAdapter extends RecyclerView.Adapter<TransferResultAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_transfer_search_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TransferSearchModel transfer = transfers.get(position);
            // The raw transfer type is turned into display text by ControllerTransfer.
            holder.tv_transferType.setText(controllerTransfer.getTransferType(getApplicationContext(), transfer.getTransferType()));
            holder.tv_vehicleType.setText(transfer.getVehicleCategory());
            holder.tv_providerName.setText(transfer.getProviderName());
            // Capacity always starts at 1. Example: maxper 4 shows "1-4" followed by the capacity
            // label.
            holder.tv_capacity.setText(String.format("1-%s %s", transfer.getMaxper(), getString(R.string.title_transfer_capacity)));
            // Uses the decimalFormat from the base class, followed by the transfer's own currency.
            holder.tv_price_transfer_search.setText(String.format("%s %s", decimalFormat.format(transfer.getPrice()), transfer.getCurrency()));
        }

        @Override
        public int getItemCount() {
            return transfers.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_transferType, tv_vehicleType, tv_providerName, tv_capacity, tv_price_transfer_search;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_transferType = itemView.findViewById(R.id.tv_transferType);
                tv_vehicleType = itemView.findViewById(R.id.tv_vehicleType);
                tv_providerName = itemView.findViewById(R.id.tv_providerName);
                tv_capacity = itemView.findViewById(R.id.tv_capacity);
                tv_price_transfer_search = itemView.findViewById(R.id.tv_price_transfer_search);
            }
        }
    }
}
