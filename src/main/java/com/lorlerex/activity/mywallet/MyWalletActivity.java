/*
 * Loads the user's account from the server and shows the balance and the transaction list, and
 * offers a top-up that triggers a reload. onCreate wires the views and the adapter, then calls
 * runWSUserAccount. A good response is cached in ApplicationModel and passed to showUserAccount.
 * showUserAccount sets agencyCurrency and replaces the transactions field, which the adapter reads
 * directly. A top-up returning the matching result code starts the same fetch again, and onDestroy
 * cancels requests still pending under the USER_ACCOUNT tag.
 */
package com.lorlerex.activity.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.account.TransactionModel;
import com.lorlerex.service.models.account.UserAccountBalanceModel;
import com.lorlerex.service.models.account.UserAccountBalanceResponseModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The user's account balance, opened from the menu with no extras: the balance (credit less debit)
 * and the account's transactions, with the top-up by card (DialogWalletFreePayment), after which
 * the account is loaded again.
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    /** Request code of the top-up screen, which answers with the same code after a top-up. */
    private static final int FREEPAYMENTSCREEN = 1;

    /**
     * Optional digits only, so 12.5 prints as "12.5" and 100.0 as "100", with no trailing zeros.
     * The separator follows the device locale.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##.##");
    private TextView tv_walletBalance;
    private ProgressBar pb_wallet;
    /**
     * Shared with the adapter, which indexes it on every bind, so replacing it needs
     * notifyDataSetChanged afterwards.
     */
    private List<TransactionModel> transactions = new ArrayList<>();
    private TransactionsAdapter adapter;
    /**
     * Stays empty until the first response arrives, so the first request and an early top-up both
     * send an empty currency.
     */
    private String agencyCurrency = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.My_Wallet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_walletBalance = findViewById(R.id.tv_walletBalance);
        pb_wallet = findViewById(R.id.pb_wallet);
        findViewById(R.id.ll_addMoneyView).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_transactions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new TransactionsAdapter();
        recyclerView.setAdapter(adapter);
        // The request is sent here rather than in onResume, so returning to the screen reloads
        // only through onActivityResult.
        runWSUserAccount();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests under the USER_ACCOUNT tag as the screen is torn down.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("USER_ACCOUNT");
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_addMoneyView) {
            Intent intent = new Intent(this, DialogWalletFreePayment.class);
            // Sends whatever currency the last response gave, or the empty string if none has
            // arrived yet.
            intent.putExtra("agencyCurrency", agencyCurrency);
            intent.putExtra("amount", 0);
            startActivityForResult(intent, FREEPAYMENTSCREEN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1. A cancelled or other result leaves the shown balance untouched.
        if (requestCode == FREEPAYMENTSCREEN && resultCode == FREEPAYMENTSCREEN)
            runWSUserAccount();
    }

    /** The whole history up to today, in the account's own currency once it is known. */
    private void runWSUserAccount() {
        pb_wallet.setVisibility(View.VISIBLE);
        // The range always runs from the first of January 2000 to today, in the server's date
        // format. The currency is appended unencoded.
        String parameter = String.format("fromDate=%s&toDate=%s&currency=%s", "01/01/2000", controller.getStringWSFormater(new Date()), agencyCurrency);
        new WebServices(getApplicationContext()).getUserAccount(parameter, new Response.Listener<UserAccountBalanceResponseModel>() {
            @Override
            public void onResponse(UserAccountBalanceResponseModel response) {
                pb_wallet.setVisibility(View.GONE);
                // Every non-null response updates the secure check, including ones that carry an
                // error.
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                // A server error is checked first, so a response with both an error and a result
                // shows only the error.
                if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), true, true);
                } else if (response != null && response.getResult() != null && response.getResult().getTurnover() != null) {
                    // The payment screen reads the cached balance; a new one replaces it.
                    ApplicationModel.getInstance().setUserAccountBalanceModel(response.getResult());
                    showUserAccount(response.getResult());
                } else {
                    // Reached for a null response, a null result, or a result without turnover.
                    showAlertDialog(getString(R.string.error_unexpected_error_has_occurred), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb_wallet.setVisibility(View.GONE);
                // Network or HTTP failures are turned into readable text by VolleyErrorHelper.
                showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
            }
        });
    }

    private void showUserAccount(UserAccountBalanceModel account) {
        // A null currency becomes "", so later requests send "currency=" rather than the text
        // "null".
        agencyCurrency = account.getAgencyCurrency() != null ? account.getAgencyCurrency() : "";
        // Example: credit 150.75 and debit 50.5 give 100.25, shown as "100.25" followed by the
        // turnover's currency.
        double balance = account.getTurnover().getCredit() - account.getTurnover().getDebit();
        tv_walletBalance.setText(String.format("%s %s", decimalFormat.format(balance), account.getTurnover().getCurrency()));
        // A null list becomes an empty one, so getItemCount returns 0 and the no-result label
        // below is shown.
        transactions = account.getTransactions() != null ? account.getTransactions() : new ArrayList<TransactionModel>();
        findViewById(R.id.tv_noResult).setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** One row per transaction: its date, description and amount, debits with a minus sign. */
    private class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_wallet_transaction, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TransactionModel transaction = transactions.get(position);
            holder.tv_transactionDate.setText(transaction.getTransactionDate());
            holder.tv_transactionDescription.setText(transaction.getDescription());
            // A dcCode of "D" gives "-". Any other code, including null, gives "+", because equals
            // is called on the literal. Example: a debit of 20 shows as "-20" followed by its
            // currency.
            holder.tv_transactionAmount.setText(String.format("%s%s %s", "D".equals(transaction.getDcCode()) ? "-" : "+",
                    decimalFormat.format(transaction.getAmount()), transaction.getCurrency()));
        }

        @Override
        public int getItemCount() {
            return transactions.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_transactionDate, tv_transactionDescription, tv_transactionAmount;

            ViewHolder(View view) {
                super(view);
                tv_transactionDate = view.findViewById(R.id.tv_transactionDate);
                tv_transactionDescription = view.findViewById(R.id.tv_transactionDescription);
                tv_transactionAmount = view.findViewById(R.id.tv_transactionAmount);
            }
        }
    }
}
