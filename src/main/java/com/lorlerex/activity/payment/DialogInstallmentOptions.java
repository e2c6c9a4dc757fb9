/*
 * Shows the installment plans for the card's bank, with amounts computed from the total passed in,
 * and records the plan the user taps. onCreate reads totalAmount and the masterPass flag from the
 * extras. showInstallmentOfBank then picks the standard or MasterPass card model, shows bank and
 * brand logos from its BIN response, and binds its installment list to InstallmentsAdapter. Each
 * row computes its amounts as it is displayed. Tapping a row calls rowClicked, which reads the
 * shown texts back into a SelectedInstallmentInfo, stores it on the same card model, and persists
 * that model in secure preferences. It then finishes with result code 1 for a single payment or 2
 * otherwise.
 */
package com.lorlerex.activity.payment;

import android.content.Context;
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
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.payment.SelectedInstallmentInfo;
import com.lorlerex.service.models.getVposByBin.Installment;
import com.lorlerex.service.models.getVposByBin.VposBinResponse;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.List;
import java.util.Locale;

public class DialogInstallmentOptions extends BaseActivity {

    /**
     * Passed to both setResult calls without extras, so the caller learns only the result code.
     */
    private Intent intent = new Intent();
    private double totalAmount;
    private boolean isMasterPass;
    private ListView lv_installmentItems;
    private ImageView iv_bankLogo,iv_paymentLogo;
    /**
     * Same list the adapter shows; rowClicked indexes it by row position to get the installment id
     * and number.
     */
    private List<Installment> list_intallmentsItem;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_installment_options;
    }

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            finish();
            return;
        }

        // Stretches the dialog window to full width and sizes its height to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Bundle arguments = getIntent().getExtras();
        // getDouble returns 0.0 when "totalAmount" is absent, which makes every row's amounts
        // zero.
        totalAmount = arguments.getDouble("totalAmount");

        isMasterPass = arguments.getBoolean("masterPass", false);

        TextView tv_totalTitle = findViewById(R.id.tv_titleTotalPrice);
        String title = String.format("%s %s",
                getString(R.string.title_total_price),
                ApplicationModel.getInstance().getPaymentAmountModel().getCurrentCurrency());
        tv_totalTitle.setText(title);

        lv_installmentItems = findViewById(R.id.lv_installmentItems);

        iv_bankLogo = findViewById(R.id.iv_bankLogo);
        iv_paymentLogo = findViewById(R.id.iv_paymentLogo);

        View btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // get installment options related to bank
        showInstallmentOfBank();
    }


    private void showInstallmentOfBank() {
        VposBinResponse model;

        if(isMasterPass)
            model = ApplicationModel.getInstance().getCreditCardInfoMasterPass().getVposByBinModel();
        else
            model = ApplicationModel.getInstance().getCreditCardInfo().getVposByBinModel();

        showBankImages(model);

        // The model itself must be non-null here. When there is no vpos or the installment list is
        // empty, no adapter is set and the list stays blank, although the logos are already shown.
        if (model.getVpos() != null && model.getVpos().getInstallments() != null && model.getVpos().getInstallments().size() > 0) {

            list_intallmentsItem = model.getVpos().getInstallments();
            InstallmentsAdapter adapter = new InstallmentsAdapter(list_intallmentsItem);
            lv_installmentItems.setAdapter(adapter);
        }
    }

    private void showBankImages(VposBinResponse model){
        if(model != null && model.getCcBinInfo() != null) {
            final String bankCode = model.getCcBinInfo().getBankCode();
            final String brandType = model.getCcBinInfo().getBrandType();

            if (!StringUtils.isNullOrEmpty(bankCode)) {
                // getIdentifier returns 0 when no drawable has that name, so an unknown bank code
                // leaves the layout's default image.
                int logo_id = getResources().getIdentifier(bankCode, "drawable", getPackageName());

                if (logo_id != 0)
                    iv_bankLogo.setImageResource(logo_id);
            }

            if (!StringUtils.isNullOrEmpty(brandType)) {
                // Lowercasing with Locale.US keeps the resource name independent of the device
                // locale; a brand of "VISA" looks up payment_method_visa.
                int payment_type_id = getResources().getIdentifier("payment_method_" + brandType.toLowerCase(Locale.US), "drawable", getPackageName());

                if (payment_type_id != 0)
                    iv_paymentLogo.setImageResource(payment_type_id);
            }
        }
    }


    private class InstallmentsAdapter extends BaseAdapter {

        private List<Installment> items;
        private LayoutInflater vi;

        public InstallmentsAdapter(List<Installment> items) {
            this.items = items;
            vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        /**
         * Every row reports id 0, so rows are identified by position instead.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            // Reuses the recycled row when one is given and inflates only when v is null.
            View rootView = v;

            if (v == null) {
                rootView = vi.inflate(R.layout.listitem_installment_options, parent, false);
            }

            // add click listener
            LinearLayout rowLayout = (LinearLayout)rootView;
            // The row root must be a LinearLayout for the cast above. The listener is replaced on
            // every bind so that a recycled row reports its current position.
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rowClicked(position,view);

                }
            });

            Installment item = items.get(position);

            if (item != null) {
                TextView tv_date = rootView.findViewById(R.id.tv_numberofInstallments);
                TextView tv_installmentsPrice = rootView.findViewById(R.id.tv_installmentsPrice);
                TextView tv_lateInterest = rootView.findViewById(R.id.tv_lateInterest);
                TextView tv_totalPrice = rootView.findViewById(R.id.tv_totalPrice);

                int number=0;

                // A number of 0 is shown with the single-payment label and counted as one
                // installment, so the division below never divides by zero.
                if(item.getNumber() == 0) {
                    tv_date.setText(getResources().getString(R.string.title_installment_single_payment));
                    number = 1;
                }else{
                    tv_date.setText(String.valueOf(item.getNumber()));
                    number=item.getNumber();
                }

                // Example: a totalAmount of 100 and a rate of 5 with 3 installments give a late
                // interest of 5, a total of 105 and an installment of 35, and the total shown is 3
                // × 35 = 105.
                double installmentPrice = 0.0, totalPrice = 0.0, lateInterest = 0.0, totalPriceWithInterest=0.0;

                // If the row layout has no installment-price view, all three amounts stay 0.0 and
                // are shown as such.
                if (tv_installmentsPrice != null) {
                    lateInterest = (totalAmount * item.getRate()) / 100;
                    totalPriceWithInterest = totalAmount + lateInterest;
                    installmentPrice = totalPriceWithInterest / number;
                    tv_installmentsPrice.setText(decimalFormat.format(installmentPrice));
                }

                tv_lateInterest.setText(decimalFormat.format(lateInterest));
                // Rebuilds the total from the per-installment price, so it matches
                // totalPriceWithInterest up to floating-point rounding.
                totalPrice = number * installmentPrice;
                tv_totalPrice.setText(decimalFormat.format(totalPrice));
            }

            return rootView;
        }

    }

    /**
     * Reads the amounts from the tapped row's TextViews instead of recomputing them, so the stored
     * strings are exactly the decimalFormat output the user saw.
     */
    private void rowClicked(int position,View view){
        SelectedInstallmentInfo model = new SelectedInstallmentInfo();

        boolean isSinglePayment = false;

        TextView tv_lateInterest = view.findViewById(R.id.tv_lateInterest);
        String lateInterest = tv_lateInterest.getText().toString();

        // Detecting a single payment depends on decimalFormat rendering a zero interest as exactly
        // "0".
        if(lateInterest.equals("0"))
            isSinglePayment=true;


        int number = list_intallmentsItem.get(position).getNumber();
        String installmentNumber ;
        if(number == 0) {
            installmentNumber = "1";
        }

        else{
            installmentNumber = String.valueOf(number);
        }


        // Only a plan numbered 0 with a shown interest of "0" takes this path. It stores the id of
        // the list's first item, sets no prices and returns code 1. Every other row returns 2 with
        // its prices, count and own id.
        if(number == 0 && isSinglePayment){
            model.setInstallmentId(list_intallmentsItem.get(0).getId());
            setResult(1,intent);
        }else {
            setResult(2, intent);

            TextView tv_totalPrice = view.findViewById(R.id.tv_totalPrice);
            TextView tv_installmentsPrice = view.findViewById(R.id.tv_installmentsPrice);


            model.setTotalPrice(tv_totalPrice.getText().toString());
            model.setNumberofInstallments(installmentNumber);
            model.setInstallmentsPrice(tv_installmentsPrice.getText().toString());
            model.setInstallmentId(list_intallmentsItem.get(position).getId());
        }

        // Attached to the card model before persisting, so the saved copy includes the selected
        // plan.
        setCreditCardInfoModel(model);

        // persist the updated card info
        CustomSecurePreferences cs = CustomSecurePreferences.getInstance(getApplicationContext());
        // Each card model is saved under its own key, matching the model it was attached to.
        if(isMasterPass)
            cs.storeUserData(ApplicationModel.getInstance().getCreditCardInfoMasterPass(), "CREDITCARDINFO_MASTERPASS");
        else
            cs.storeUserData(ApplicationModel.getInstance().getCreditCardInfo(), "CREDITCARDINFO");


        finish();
    }

    private void setCreditCardInfoModel(SelectedInstallmentInfo model){
        if(isMasterPass)
            ApplicationModel.getInstance().getCreditCardInfoMasterPass().setSelectedInstallmentInfo(model);
        else
            ApplicationModel.getInstance().getCreditCardInfo().setSelectedInstallmentInfo(model);
    }

}
