/*
 * Builds a list of currencies from a string-array resource, shows it in a RecyclerView with the
 * current currency highlighted, and records the user's pick. onCreate reads the current currency
 * first, then fills allCurrencyList, then attaches the adapter, which reads that list and
 * currentCurrency directly. Each resource code is mapped to a CurrencyModel, the list is sorted by
 * currency code, and the site's default currency, if one is found, is moved to the top. Tapping a
 * row stores its currency through ControllerParameters, returns a "name (currency)" label under
 * the "currencyInfo" extra with RESULT_OK and closes; cancel closes without setting a result.
 */
package com.lorlerex.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.enums.EnumCurrencyType;
import com.lorlerex.models.general.CurrencyModel;
import com.lorlerex.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.lorlerex.util.general.ImageUtils;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DialogCurrencySelect extends BaseActivity {

    /**
     * Shared by the list builder, the adapter and rowClicked; a row's adapter position is its
     * index here, so the list must not change once the adapter is attached.
     */
    private List<CurrencyModel> allCurrencyList = new ArrayList<>();
    /**
     * Arrays.asList gives a fixed-size view over the resource array, used only for iteration.
     */
    private List<String> list_currencyCodes;

    /**
     * Read once in onCreate, so the highlighted row reflects the currency in effect when the
     * screen opened, not any later pick.
     */
    private String currentCurrency;

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_currency_select;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before setCurrencyAdapter, because binding compares every row against this
        // value.
        currentCurrency = getCurrency();

        setCurrencyList();

        setCurrencyAdapter();

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setCurrencyList() {

        list_currencyCodes = Arrays.asList(
                getResources().getStringArray(R.array.currencyCodes));

        // Filter currency and currency types
        for (String item : list_currencyCodes) {

            // Codes that have no case here are silently skipped, and a code repeated in the
            // resource would produce a duplicate row. The TL entry is the one case whose currency
            // differs from its code: TL is what gets stored and matched, while the TRY text is
            // shown and used for sorting.
            switch (item) {
                case "TL":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.TL,
                            getString(R.string.TL),
                            EnumCurrencyType.TRY));
                    break;

                case "USD":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.USD,
                            getString(R.string.USD),
                            EnumCurrencyType.USD));
                    break;

                case "EUR":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.EUR,
                            getString(R.string.EUR),
                            EnumCurrencyType.EUR));
                    break;

                case "RUB":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.RUB,
                            getString(R.string.RUB),
                            EnumCurrencyType.RUB));
                    break;

                case "UAH":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.UAH,
                            getString(R.string.UAH),
                            EnumCurrencyType.UAH));
                    break;

                case "AZN":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.AZN,
                            getString(R.string.AZN),
                            EnumCurrencyType.AZN));
                    break;

                case "INR":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.INR,
                            getString(R.string.INR),
                            EnumCurrencyType.INR));
                    break;

                case "GBP":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.GBP,
                            getString(R.string.GBP), EnumCurrencyType.GBP));
                    break;

                case "AED":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.AED,
                            getString(R.string.AED),
                            EnumCurrencyType.AED));
                    break;

                case "SAR":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.SAR,
                            getString(R.string.SAR),
                            EnumCurrencyType.SAR));
                    break;

                case "KWD":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.KWD,
                            getString(R.string.KWD),
                            EnumCurrencyType.KWD));
                    break;

                case "QAR":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.QAR,
                            getString(R.string.QAR),
                            EnumCurrencyType.QAR));
                    break;

                case "EGP":
                    allCurrencyList.add(getCurrencyModel(EnumCurrencyType.EGP,
                            getString(R.string.EGP),
                            EnumCurrencyType.EGP));
                    break;
            }
        }

        // Sorting happens before the default currency is moved, so the remaining rows stay in code
        // order below it.
        sortByCurrencyCode();

        // Önemli not ;
        // Önyüzdeki 1. sırada olan para birimini 1. sıraya koyuyoruz.
        SiteSpecificParamsResult siteSpecificParamsResult = ApplicationModel.getInstance().getSiteSpecificParamsResponse();
        // With no site parameters or an empty default currency, the list is left purely sorted by
        // code.
        if (siteSpecificParamsResult == null || StringUtils.isNullOrEmpty(siteSpecificParamsResult.getDefaultCurrency())) {
            return;
        }

        int indexFirstMainCurrency = -1;
        String defaultCurrency = siteSpecificParamsResult.getDefaultCurrency();
        // Matches on currency, not on the displayed code, ignoring case. With the sorted codes
        // AED, AZN, EGP, EUR, GBP, ... and a default of "eur", the loop stops at index 3; EUR is
        // then removed and reinserted at 0, giving EUR, AED, AZN, EGP, GBP, ...
        for (int i = 0; i < allCurrencyList.size(); i++) {
            String curCurrency = allCurrencyList.get(i).getCurrency();
            if (defaultCurrency.equalsIgnoreCase(curCurrency)) {
                indexFirstMainCurrency = i;
                break;
            }
        }

        // When nothing matches, the index stays -1 and the order is left unchanged.
        if (indexFirstMainCurrency != -1) {
            CurrencyModel firstCurModel = allCurrencyList.get(indexFirstMainCurrency);
            allCurrencyList.remove(indexFirstMainCurrency);
            allCurrencyList.add(0, firstCurModel);
        }
    }

    /**
     * The currency text is the value that is stored and compared against the current currency; the
     * code text is what the row displays and what the sort uses.
     */
    private CurrencyModel getCurrencyModel(EnumCurrencyType currencyType, String currencyName,
                                           EnumCurrencyType currencyCodeType) {

        CurrencyModel model = new CurrencyModel();
        model.setCurrency(currencyType.toString());
        model.setCurrencyCode(currencyCodeType.toString());
        model.setCurrencyName(currencyName);

        return model;
    }

    /**
     * Orders rows ascending by code with String.compareTo, which compares character values and is
     * therefore case-sensitive.
     */
    private void sortByCurrencyCode() {
        Collections.sort(allCurrencyList, new Comparator<CurrencyModel>() {
            @Override
            public int compare(CurrencyModel o1, CurrencyModel o2) {

                if (o1.getCurrencyCode() == null || o2.getCurrencyCode() == null) {
                    return -1;
                }
                return o1.getCurrencyCode().compareTo(o2.getCurrencyCode());
            }
        });
    }

    /**
     * The list is already complete when the adapter is attached, so the adapter never needs a
     * change notification.
     */
    private void setCurrencyAdapter() {

        RecyclerView recyclerView = findViewById(R.id.recycler_view_currency);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        CurrencyAdapter mAdapter = new CurrencyAdapter();
        recyclerView.setAdapter(mAdapter);

        // Taps are detected by a touch listener on the RecyclerView rather than by per-row click
        // handlers, and the listener passes back the adapter position of the touched row.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rowClicked(position);
            }
        }));
    }

    /**
     * The position indexes allCurrencyList directly. For a row with currency EUR and name N, the
     * stored currency is "EUR" and the returned extra is "N (EUR)".
     */
    private void rowClicked(int position) {

        CurrencyModel currencyModel = allCurrencyList.get(position);

        // The choice is persisted before the result is set, so the new currency is saved even if
        // the caller ignores the result.
        ControllerParameters.storeCurrency(getApplicationContext(), currencyModel.getCurrency());

        Intent returnIntent = new Intent();
        returnIntent.putExtra("currencyInfo",
                String.format("%s (%s)", currencyModel.getCurrencyName(), currencyModel.getCurrency()));
        setResult(RESULT_OK, returnIntent);
        finish();
    }


    /**
     * An inner class, so it reads the activity's allCurrencyList and currentCurrency instead of
     * holding its own copies.
     */
    private class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_currency_select, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return allCurrencyList.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            CurrencyModel model = allCurrencyList.get(position);

            boolean selected = false;
            // A row is selected when its currency equals the current currency, ignoring case; this
            // drives both the icon and the text colours.
            if (currentCurrency.equalsIgnoreCase(model.getCurrency())) {
                selected = true;
            }

            // ImageUtils chooses the icon from the currency text and the selected flag, so the
            // selected row can show a different icon.
            holder.iv_currencyLogo.setImageResource(ImageUtils.getCurrencyIcon(selected, model.getCurrency()));

            holder.tv_currencyCode.setText(model.getCurrencyCode());
            holder.tv_currencyName.setText(model.getCurrencyName());

            // Both branches set a colour because view holders are recycled and would otherwise
            // keep the highlight colour from a previously bound selected row.
            if (selected) {
                holder.tv_currencyCode.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_aerobilet_color2));
                holder.tv_currencyName.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_aerobilet_color2));
            } else {
                holder.tv_currencyCode.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey));
                holder.tv_currencyName.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey));
            }
        }


        /**
         * Looks up the three row views once per inflated row so that binding only sets their
         * contents.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_currencyName, tv_currencyCode;
            ImageView iv_currencyLogo;

            public MyViewHolder(View view) {
                super(view);
                tv_currencyName = (TextView) view.findViewById(R.id.tv_currencyName);
                tv_currencyCode = (TextView) view.findViewById(R.id.tv_currencyCode);
                iv_currencyLogo = (ImageView) view.findViewById(R.id.iv_currencyLogo);
            }
        }
    }
}
