/*
 * Runs the reservation payment screen for paying by money transfer. It shows the total amount with
 * its currency, fills a spinner with bank names and writes the chosen bank's account details into
 * five text views. Bank accounts come from the ApplicationModel singleton. When that list is null
 * or empty, WSMoneyTransferBankList is run and its outcome arrives at responseWSBankList, which
 * rebuilds the spinner from the same singleton list. The progress bar stays up until the list
 * loads or the call fails. Button and link clicks all go through onClick, and the reservation is
 * handed to the host PaymentOptionsActivity only once the agreement box is checked.
 */
package com.lorlerex.activity.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.lorlerex.R;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.customview.alertdialog.CustomAlertDialog;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.service.models.moneyTransferBankList.MoneyTransferBankListModel;
import com.lorlerex.service.webservices.WSMoneyTransferBankList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PaymentReservationFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_accountOwner, tv_branchName, tv_branchCode, tv_accountNumber, tv_ibanNumber;
    private LinearLayout ll_moneyTransferView;
    private ProgressBar pb_moneyTransfer;
    private Spinner spinnerBankList;

    private AppCompatCheckBox cb_agreement;

    /**
     * "##.##" prints at most two fraction digits and drops trailing zeros, so 150.0 shows as "150"
     * and 150.5 as "150.5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##.##");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_reservation, container, false);

        view.findViewById(R.id.tv_agreementWarning).setOnClickListener(this);
        view.findViewById(R.id.tv_privacyPolicy).setOnClickListener(this);

        // The singleton must already hold a payment amount model, because it is read below without
        // a null check.
        PaymentAmountModel paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();

        view.findViewById(R.id.btn_reservation_fragment).setOnClickListener(this);

        tv_accountOwner = view.findViewById(R.id.tv_accountOwner);
        tv_branchName = view.findViewById(R.id.tv_branchName);
        tv_branchCode = view.findViewById(R.id.tv_branchCode);
        tv_accountNumber = view.findViewById(R.id.tv_accountNumber);
        tv_ibanNumber = view.findViewById(R.id.tv_ibanNumber);
        cb_agreement = view.findViewById(R.id.cb_agreement);

        ll_moneyTransferView = view.findViewById(R.id.ll_moneyTransferView);
        pb_moneyTransfer = view.findViewById(R.id.pb_moneyTransfer);
        spinnerBankList = view.findViewById(R.id.spinnerBankList);
        view.findViewById(R.id.ll_moneyTransferDescription).setOnClickListener(this);

        TextView tv_paidAmount = view.findViewById(R.id.tv_paidAmount);
        // With a total of 150.0 and currency "EUR", the label reads "150 EUR".
        tv_paidAmount.setText(String.format("%s %s", decimalFormat.format(paymentAmountModel.getTotalAmount()), paymentAmountModel.getCurrentCurrency()));
        // This runs after every view is bound, since a cached bank list fills the spinner and
        // detail views right away.
        showMoneyTransferBankList();
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_agreementWarning) {
            // The cast requires the fragment to be hosted by PaymentOptionsActivity; the third
            // argument picks which rules text is shown.
            PaymentOptionsActivity mainActivity = (PaymentOptionsActivity) getActivity();
            mainActivity.showRulesDailog("", 0, "AGREEMENT");

        } else if (id == R.id.tv_privacyPolicy) {
            PaymentOptionsActivity mainActivity = (PaymentOptionsActivity) getActivity();
            mainActivity.showRulesDailog("", 0, "PRIVACY");

        } else if (id == R.id.ll_moneyTransferDescription) {
            new CustomAlertDialog(getActivity()).showWebViewAlertDialog(-1, null, 0, getResources().getString(R.string.msg_reservation_money_transfer_payment_information), "");

        } else if (id == R.id.btn_reservation_fragment) {
            // An unchecked box only shows a warning toast, and nothing is sent.
            if (isCheckedAgreement()) {
                PaymentOptionsActivity paymentActivity = (PaymentOptionsActivity) getActivity();
                // The reservation request itself is made by the host activity.
                paymentActivity.runWSMakeReservation(true);
            }

        }
    }

    /**
     * Returns the checkbox state and shows the agreement warning as a side effect when it is
     * false.
     */
    private boolean isCheckedAgreement() {
        if (!cb_agreement.isChecked()) {
            showToastMessage(getString(R.string.warning_payment_agreement));
            return false;
        } else
            return true;
    }

    private void showMoneyTransferBankList() {
        List<MoneyTransferBankListModel> bankList = ApplicationModel.getInstance().getBankAccounts();
        // A cached, non-empty list is reused; only a null or empty one triggers a network fetch.
        if (bankList == null || bankList.size() == 0) {
            // The service is given this fragment, and responseWSBankList is its public entry for
            // the outcome.
            WSMoneyTransferBankList moneyTransferWS = new WSMoneyTransferBankList(getContext(), this);
            moneyTransferWS.runWebService();
        } else {
            loadSpinnerBankList();
        }

    }

    /**
     * On success the list is read back from ApplicationModel, so the service must have stored it
     * there. On failure the transfer view stays hidden and the model's error message is shown.
     */
    public void responseWSBankList(boolean isSuccess) {
        if (isSuccess) {
            loadSpinnerBankList();
        } else {
            pb_moneyTransfer.setVisibility(View.GONE);
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false);
        }
    }

    private void loadSpinnerBankList() {
        pb_moneyTransfer.setVisibility(View.GONE);
        ll_moneyTransferView.setVisibility(View.VISIBLE);

        // The list is final so the listener can capture it. Spinner positions match its indexes
        // because the names are added in the same order: position 1 maps to bankList.get(1).
        final List<MoneyTransferBankListModel> bankList = ApplicationModel.getInstance().getBankAccounts();
        List<String> bankNameList = new ArrayList<>();
        ArrayAdapter<String> dataAdapter;

        for (MoneyTransferBankListModel bank : bankList) {
            bankNameList.add(bank.getBankName());
        }

        dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_bank_item, bankNameList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBankList.setAdapter(dataAdapter);
        // A Spinner reports its initial selection after the adapter is set, so the first bank's
        // details appear without any user action.
        spinnerBankList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                MoneyTransferBankListModel selectedBank = bankList.get(position);
                showSelectedBankDetailInfo(selectedBank);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

    }

    /**
     * Copies the five account fields of the chosen bank into the detail views.
     */
    private void showSelectedBankDetailInfo(MoneyTransferBankListModel selectedBank) {
        tv_accountOwner.setText(selectedBank.getAccOwnerName());
        tv_branchName.setText(selectedBank.getBranchName());
        tv_branchCode.setText(selectedBank.getBranchCode());
        tv_accountNumber.setText(selectedBank.getAccountNum());
        tv_ibanNumber.setText(selectedBank.getIbanNum());

    }
}
