/*
 * Renders a flight's detail screen as one RecyclerView mixing three row kinds: section headers,
 * flight leg rows and horizontal brand (tariff) pickers, with the row kind chosen from flags on
 * each ItemFlight. Each brand row hosts a nested FlightBrandListAdapter, and each brand card in
 * turn hosts a FlightAvailableServicesAdapter listing its services. Tapping a brand card marks it
 * as the only selected one in its list, and stores its person fares, price key and total in the
 * shared FlightSelectedBrandsModel. It then rewrites class codes and baggage on the leg items,
 * recomputes combined per-passenger fares in the ApplicationModel price detail result, asks the
 * activity to refresh the total, and rebinds the whole outer list so every row shows the new
 * state.
 */
package com.lorlerex.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.flight.CustomFlightBrandModel;
import com.lorlerex.models.flight.FlightSelectedBrandsModel;
import com.lorlerex.models.sectionitem.ItemFlight;
import com.lorlerex.models.sectionitem.SectionItemFlight;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.models.flightPriceDetail.ApplicablePriceModel;
import com.lorlerex.service.models.flightPriceDetail.BaggageAllowanceModel;
import com.lorlerex.service.models.flightPriceDetail.BookingClassModel;
import com.lorlerex.service.models.flightPriceDetail.FlightLegModel;
import com.lorlerex.service.models.flightPriceDetail.FlightLegStopAirportModel;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.flightPriceDetail.FlightServiceModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFare;
import com.lorlerex.util.general.ImageUtils;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Outer adapter over detailItems; the list is held by reference and mutated in place by brand
 * selection, so the caller's list and this adapter always see the same leg data.
 */
public class FlightDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they only need to be distinct.
     */
    private static final int SECTION_VIEW = 0;
    private static final int CONTENT_VIEW = 1;
    private static final int BRAND_VIEW = 2;
    private Context context;
    private List<ItemFlight> detailItems;
    private DetailAndPassengersInfoActivity detailAndPassengersInfoActivity;

    /**
     * Parses leg departure dates, which arrive as text shaped like dd/MM/yyyy HH:mm; Locale.US
     * keeps parsing independent of the device language.
     */
    private SimpleDateFormat dateWithTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
    /**
     * Formats the parsed departure date for display as day, abbreviated month name and year, in
     * the device locale.
     */
    private SimpleDateFormat longMonthFormater = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    /**
     * Formats brand price differences with at most two fraction digits and no forced zeros, so
     * 12.5 shows as 12.5 and 30.0 shows as 30.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##.##");
    private ImageLoader mImageLoader;

    /**
     * Adapter positions of the last tapped departure and return brand cards, used to scroll each
     * rebuilt brand row back to the chosen card after notifyDataSetChanged recreates its nested
     * adapter; both start at the first card.
     */
    private int departureBrandIndex = 0;
    private int returnBrandIndex = 0;

    /**
     * Fetched once from ControllerFlight's user selection model at construction; brand taps write
     * selected fares, price keys and totals into it, and setSelectedBrandInfo reads the fares back
     * to build the combined totals.
     */
    private FlightSelectedBrandsModel selectedBrandsModel;

    /**
     * The activity may be null; the brand click handler checks for that before asking it to update
     * the total price.
     */
    public FlightDetailAdapter(Context context, List<ItemFlight> detailItems,
                               DetailAndPassengersInfoActivity detailAndPassengersInfoActivity) {
        this.context = context;
        this.detailItems = detailItems;
        this.detailAndPassengersInfoActivity = detailAndPassengersInfoActivity;

        // One Volley ImageLoader is used for every airline logo loaded by this adapter.
        mImageLoader = CustomVolleyRequestQueue.getInstance(context).getImageLoader();
        selectedBrandsModel = ControllerFlight.getInstance().getFlightUserSelectionModel().getFlightSelectedBrandsModel();
    }



    /**
     * Section is tested before brand, so an item flagged as both is shown as a section header;
     * anything with neither flag is treated as a flight leg.
     */
    @Override
    public int getItemViewType(int position) {
        if (detailItems.get(position).isSection()) { // Start a new section
            return SECTION_VIEW;
        } else if(detailItems.get(position).isBrand()) {
            return BRAND_VIEW;
        } else {
            return CONTENT_VIEW;
        }
    }

    /**
     * Each view type inflates its own layout; any type other than section or brand falls through
     * to the flight leg layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_VIEW) {
            return new SectionHeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_flight_detail_section, parent, false));
        }else if(viewType == BRAND_VIEW){
            return new BrandViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_flight_brands_horizontal, parent, false));
        }  else {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_flight_detail, parent, false));
        }
    }

    /**
     * The casts in each branch rely on the row type matching the item class: section rows must
     * hold SectionItemFlight, brand rows CustomFlightBrandModel and all other rows FlightLegModel,
     * or a ClassCastException is thrown.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);

        if (itemViewType == SECTION_VIEW) {
            final SectionHeaderViewHolder sectionViewHolder = (SectionHeaderViewHolder) holder;
            SectionItemFlight item = (SectionItemFlight) detailItems.get(position);

            sectionViewHolder.tv_titleDepRet.setText(item.getTitle());
            // The item's image is a drawable resource name looked up at runtime; getIdentifier
            // returns 0 when no drawable of that name exists, which hides the icon instead of
            // showing a stale one from a recycled holder.
            int imageResoureId = context.getResources().getIdentifier(item.getImage(), "drawable", context.getPackageName());

            if (imageResoureId != 0) {
                sectionViewHolder.iv_flightDepRet.setImageResource(imageResoureId);
                sectionViewHolder.iv_flightDepRet.setVisibility(View.VISIBLE);
            }else{
                sectionViewHolder.iv_flightDepRet.setVisibility(View.GONE);
            }


            // getBgColor and getTitleColor return color resource ids, resolved here to actual
            // colors.
            sectionViewHolder.ll_flightsummary.setBackgroundColor(ContextCompat.getColor(context, item.getBgColor()));
            sectionViewHolder.tv_titleDepRet.setTextColor(ContextCompat.getColor(context, item.getTitleColor()));

        } else if(BRAND_VIEW == itemViewType){
            BrandViewHolder viewHolder = (BrandViewHolder)holder;
            CustomFlightBrandModel model = (CustomFlightBrandModel)detailItems.get(position);
            loadFlightTariffs(viewHolder, model);
        } else {
            final ItemViewHolder contentViewHolder = (ItemViewHolder) holder;
            FlightLegModel flightLegModel = (FlightLegModel) detailItems.get(position);

            // When parsing fails the exception is printed and reported to Crashlytics, and the
            // date view is not set on that bind.
            if (null != flightLegModel.getDepartureDate()) {
                try {
                    Date date = dateWithTimeFormat.parse(flightLegModel.getDepartureDate());
                    String formattedDate = longMonthFormater.format(date);
                    contentViewHolder.tv_depDate.setText(formattedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }

            // A leg counts as charter either through its own flag or when its provider key equals
            // Charter ignoring case; both branches set visibility because holders are reused
            // between legs.
            if (flightLegModel.isCharter() || (null != flightLegModel.getProviderKey() && flightLegModel.getProviderKey().equalsIgnoreCase("Charter"))){
                contentViewHolder.tv_charter.setVisibility(View.VISIBLE);
            }else{
                contentViewHolder.tv_charter.setVisibility(View.GONE);
            }


            // The logo URL is built from the airline logo code; without a code the image is
            // cleared to transparent so a recycled row does not keep another airline's logo.
            if(null != flightLegModel.getAirlineLogoCode()){
                contentViewHolder.iv_operatorLogo.setImageUrl(ImageUtils.getAirlineIconUrl(flightLegModel.getAirlineLogoCode()), mImageLoader);
            }else{
                contentViewHolder.iv_operatorLogo.setImageResource(android.R.color.transparent);
            }

            // The operated-by line appears only when the operating airline code and the operator
            // code differ ignoring case, e.g. a leg sold under one code but flown by another
            // carrier.
            if(!flightLegModel.getOperatingAirlineCode().equalsIgnoreCase(flightLegModel.getOperatorCode())){
                contentViewHolder.tv_operatedBy.setText(String.format("%s : %s", context.getString(R.string.title_flight_operated_by), flightLegModel.getOperatorName()) );
                contentViewHolder.tv_operatedBy.setVisibility(View.VISIBLE);
            }else{
                contentViewHolder.tv_operatedBy.setVisibility(View.GONE);
            }

            // Each stop adds a leading space, code, comma, name and newline; trim then strips the
            // first space and last newline, so two stops AAA and BBB become the title, a colon,
            // then AAA, Alpha, a newline and BBB, Beta.
            if(null != flightLegModel.getStops() && flightLegModel.getStops().size() > 0){
                StringBuilder stopPoints = new StringBuilder();
                for(FlightLegStopAirportModel airportModel : flightLegModel.getStops()){
                    stopPoints.append(" ");
                    stopPoints.append(airportModel.getAirportCode());
                    stopPoints.append(", ");
                    stopPoints.append(airportModel.getAirportName());
                    stopPoints.append("\n");
                }
                contentViewHolder.tv_stops.setText(String.format("%s: %s", context.getString(R.string.title_flight_has_stops), stopPoints.toString().trim()));
                contentViewHolder.tv_stops.setVisibility(View.VISIBLE);
            }else{
                contentViewHolder.tv_stops.setVisibility(View.GONE);
            }


            // Baggage text turns red when a custom brand has been chosen for this leg, signalling
            // that setSelectedBrandInfo overwrote the allowance.
            if(null != flightLegModel.getBaggageAllowance() && flightLegModel.getBaggageAllowance().size() > 0){
                contentViewHolder.tv_baggageAllowance.setText(StringTitleUtils.getBaggageAllowanceString(context, flightLegModel.getBaggageAllowance()) );
                contentViewHolder.ll_baggageAllowanceView.setVisibility(View.VISIBLE);
                contentViewHolder.tv_baggageAllowance.setTextColor( ContextCompat.getColor(context, flightLegModel.isCustomChangedBrand() ? R.color.red : R.color.dark_grey) );
            }else{
                contentViewHolder.ll_baggageAllowanceView.setVisibility(View.GONE);
            }

            contentViewHolder.tv_depAirportCode.setText(flightLegModel.getDepartureAirportCode());
            contentViewHolder.tv_depTime.setText(flightLegModel.getDepartureTime());
            contentViewHolder.tv_arrivalAirportCode.setText(flightLegModel.getArrivalAirportCode());
            contentViewHolder.tv_arrivalTime.setText(flightLegModel.getArrivalTime());

            contentViewHolder.tv_depAirportName.setText(flightLegModel.getDepartureAirportName());
            contentViewHolder.tv_arrivalAirportName.setText(flightLegModel.getArrivalAirportName());

            // Times are shown in red when the leg's time changed, otherwise reset to dark grey;
            // the reset is needed because recycled holders keep the earlier color.
            if (flightLegModel.isTimeChanged()) {
                contentViewHolder.tv_depTime.setTextColor(ContextCompat.getColor(context, R.color.red));
                contentViewHolder.tv_arrivalTime.setTextColor(ContextCompat.getColor(context, R.color.red));
            }else{
                contentViewHolder.tv_depTime.setTextColor(ContextCompat.getColor(context, R.color.dark_grey));
                contentViewHolder.tv_arrivalTime.setTextColor(ContextCompat.getColor(context, R.color.dark_grey));
            }

            // Builds the label as airline name and flight number, then optionally the cabin type
            // and class code, each joined with a spaced dash.
            String operatorName = String.format("%s - %s", flightLegModel.getOperatingAirlineName(), flightLegModel.getFlightNo());

            // The cabin type from the leg price type is appended only when it is present and the
            // leg is not marked as a custom existing brand.
            if(!StringUtils.isNullOrEmpty(flightLegModel.getLegPriceType()) && !flightLegModel.isCustomExistBrand()){
                operatorName = operatorName + " - " + StringTitleUtils.getFlightClassType(context, flightLegModel.getLegPriceType()).toUpperCase();
            }

            if(!StringUtils.isNullOrEmpty(flightLegModel.getClassCode())){
                operatorName = operatorName + " - " + flightLegModel.getClassCode().toUpperCase();
            }

            // When the class or brand changed, only the last two characters of the trimmed label
            // are colored red; for a label like Air - 101 - Q of length 13 the span covers indexes
            // 11 to 13, the space and the Q.
            if(flightLegModel.isClassChanged() || flightLegModel.isCustomChangedBrand()){
                SpannableString styledOperatorName = new SpannableString(operatorName.trim());
                styledOperatorName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), styledOperatorName.length() - 2, styledOperatorName.length(), 0);
                contentViewHolder.tv_operatorName.setText(styledOperatorName);
            }else{
                contentViewHolder.tv_operatorName.setText(operatorName.trim());
            }

            // The warning text is shown only when non-empty, and hidden otherwise so a reused
            // holder does not keep a previous leg's warning.
            if (!StringUtils.isNullOrEmpty(flightLegModel.getDifferentPortWarning())){
                contentViewHolder.tv_differentPortWarning.setVisibility(View.VISIBLE);
                contentViewHolder.tv_differentPortWarning.setText(flightLegModel.getDifferentPortWarning());
            }else {
                contentViewHolder.tv_differentPortWarning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts every item in detailItems, whatever its row kind.
     */
    @Override
    public int getItemCount() {
        return detailItems.size();
    }

    /**
     * Holds the header title, its optional direction icon and the summary layout whose background
     * takes the section color.
     */
    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tv_titleDepRet;
        ImageView iv_flightDepRet;
        LinearLayout ll_flightsummary;


        public SectionHeaderViewHolder(View view) {
            super(view);
            this.tv_titleDepRet = (TextView) view.findViewById(R.id.tv_titleDepRet);
            this.iv_flightDepRet = (ImageView) view.findViewById(R.id.iv_flightDepRet);
            this.ll_flightsummary = (LinearLayout) view.findViewById(R.id.ll_flightsummary);
        }
    }

    /**
     * Caches every view of a flight leg row once, so onBindViewHolder can fill them without
     * repeated lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView iv_operatorLogo;
        TextView tv_depAirportCode, tv_depTime, tv_arrivalAirportCode, tv_arrivalTime, tv_depAirportName, tv_arrivalAirportName, tv_operatorName, tv_depDate, tv_stops, tv_differentPortWarning, tv_charter, tv_baggageAllowance, tv_operatedBy;
        LinearLayout ll_baggageAllowanceView;


        public ItemViewHolder(View view) {
            super(view);

            this.iv_operatorLogo = (NetworkImageView) view.findViewById(R.id.img_logo);
            this.tv_depAirportCode = (TextView) view.findViewById(R.id.tv_depAirportCode);
            this.tv_depTime = (TextView) view.findViewById(R.id.tv_depTime);
            this.tv_arrivalAirportCode = (TextView) view.findViewById(R.id.tv_arrivalAirportCode);
            this.tv_arrivalTime = (TextView) view.findViewById(R.id.tv_arrivalTime);

            this.tv_depAirportName = (TextView) view.findViewById(R.id.tv_depAirportName);
            this.tv_arrivalAirportName = (TextView) view.findViewById(R.id.tv_arrivalAirportName);

            this.tv_operatorName = (TextView) view.findViewById(R.id.tv_operatorName);
            this.tv_depDate = (TextView) view.findViewById(R.id.tv_depDate);

            this.tv_stops = (TextView) view.findViewById(R.id.tv_stops);
            this.tv_differentPortWarning = (TextView) view.findViewById(R.id.tv_differentPortWarning);
            this.tv_charter = (TextView) view.findViewById(R.id.tv_charter);
            this.tv_baggageAllowance = (TextView) view.findViewById(R.id.tv_baggageAllowance);

            this.tv_operatedBy = (TextView) view.findViewById(R.id.tv_operatedBy);
            this.ll_baggageAllowanceView = (LinearLayout) view.findViewById(R.id.ll_baggageAllowanceView);
        }
    }


    /**
     * Wraps the nested horizontal RecyclerView that lists the brand cards for one flight
     * direction.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view_single;


        public BrandViewHolder(View view) {
            super(view);
            this.recycler_view_single = (RecyclerView) view.findViewById(R.id.recycler_view_single);
        }
    }

    /**
     * A new horizontal layout manager and brand adapter are built on every bind, so each rebind
     * shows the current selected flags, and the row is scrolled to the stored index for its
     * direction.
     */
    private void loadFlightTariffs(final BrandViewHolder viewHolder, CustomFlightBrandModel model) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        viewHolder.recycler_view_single.setLayoutManager(layoutManager);

        FlightBrandListAdapter brandListAdapter = new FlightBrandListAdapter(model.getApplicablePriceModel(), model.isDepartureFlight());
        viewHolder.recycler_view_single.setAdapter(brandListAdapter);
        viewHolder.recycler_view_single.scrollToPosition((model.isDepartureFlight()? departureBrandIndex : returnBrandIndex));

    }

    /**
     * Inner, non-static adapter for one direction's brand cards; it reads and writes the outer
     * adapter's detailItems, selectedBrandsModel and brand indices directly.
     */
    private class FlightBrandListAdapter extends RecyclerView.Adapter<FlightBrandListAdapter.MyViewHolder> {

        private List<ApplicablePriceModel> brandItems;
        /**
         * Chooses whether a tap updates the departure or the return side of selectedBrandsModel
         * and of the stored brand index.
         */
        private boolean isDeparture;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_section_title, tv_chosen;
            RadioButton radioBtn_chosen;
            RecyclerView recyclerView_brand_available_services;
            LinearLayout ll_background_brand_tariffs;

            public MyViewHolder(View view) {
                super(view);
                tv_section_title = (TextView) view.findViewById(R.id.tv_section_title);
                tv_chosen = (TextView) view.findViewById(R.id.tv_chosen);
                radioBtn_chosen = (RadioButton) view.findViewById(R.id.radioBtn_chosen);
                recyclerView_brand_available_services = (RecyclerView) view.findViewById(R.id.recyclerView_brand_available_services);
                ll_background_brand_tariffs = (LinearLayout) view.findViewById(R.id.ll_background_brand_tariffs);
            }
        }

        public FlightBrandListAdapter(List<ApplicablePriceModel> brandItems, boolean isDeparture) {
            this.brandItems = brandItems;
            this.isDeparture = isDeparture;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_flight_brand_tariffs, parent, false);
            return new MyViewHolder(v);
        }

        /**
         * The selected card shows white title, blue price, the selected caption and the active
         * background; other cards show blue title, grey price, the rises caption and the plain
         * background.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            ApplicablePriceModel applicablePrice = brandItems.get(position);

            holder.tv_section_title.setText(applicablePrice.getBrandName());
            holder.tv_section_title.setTextColor(ContextCompat.getColor(context, applicablePrice.isDefaultApplicablePrice() ? R.color.white : R.color.blue_aerobilet_color2));

            holder.radioBtn_chosen.setChecked(applicablePrice.isDefaultApplicablePrice());
            // Price text is a plus sign, the formatted price difference and the currency, e.g. a
            // difference of 12.5 in currency X shows +12.5 X.
            holder.radioBtn_chosen.setText(String.format("+%s %s", decimalFormat.format(applicablePrice.getTotalPriceDiff()), applicablePrice.getCurrency()));
            holder.radioBtn_chosen.setTextColor(ContextCompat.getColor(context, applicablePrice.isDefaultApplicablePrice() ? R.color.blue_aerobilet_color2 : R.color.light_grey));

            String btnTitle = applicablePrice.isDefaultApplicablePrice() ? context.getString(R.string.title_general_selected) : context.getString(R.string.title_general_rises);
            holder.tv_chosen.setText(String.format("(%s)", btnTitle));
            holder.ll_background_brand_tariffs.setBackgroundResource(applicablePrice.isDefaultApplicablePrice() ? R.drawable.bg_tariff_active : R.drawable.bg_tariff);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.recyclerView_brand_available_services.setLayoutManager(layoutManager);

            // Each card gets its own vertical services list built from the brand's available
            // services.
            FlightAvailableServicesAdapter servicesAdapter = new FlightAvailableServicesAdapter(applicablePrice.getAvailableServices());
            holder.recyclerView_brand_available_services.setAdapter(servicesAdapter);

            // Listener on the whole card background, so a tap anywhere on the card selects that
            // brand.
            holder.ll_background_brand_tariffs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first keeps at most one card per list marked as the
                    // default applicable price.
                    for (ApplicablePriceModel item : brandItems) {
                        item.setDefaultApplicablePrice(false);
                    }

                    // The position is read at click time, not captured from onBindViewHolder, so
                    // it stays right if the list shifted after binding.
                    int pos = holder.getAdapterPosition();
                    ApplicablePriceModel model = brandItems.get(pos);

                    model.setDefaultApplicablePrice(true);

                    // custom brand seçimi yapıldığında baggage alowances güncellenecek..
                    if(isDeparture){
                        // The fares must be stored before setSelectedBrandInfo runs, since its
                        // totals step reads the departure and return fares back from
                        // selectedBrandsModel.
                        selectedBrandsModel.setDeparturePersonFares(model.getFares());
                        departureBrandIndex = pos;

                    }else{
                        selectedBrandsModel.setReturnPersonFares(model.getFares());
                        returnBrandIndex = pos;
                    }

                    setSelectedBrandInfo(model);

                    // Asks the hosting activity to recompute the flight total after the fares
                    // above were updated.
                    if(null != detailAndPassengersInfoActivity){
                        detailAndPassengersInfoActivity.updateFlightTotalPrice();
                    }

                    // Rebinds the whole outer list so leg rows show the new class code and red
                    // baggage, and brand rows are rebuilt with the new selection and scrolled to
                    // the stored index.
                    updatePriceDetailAdapter();
                }
            });
        }

        /**
         * Number of brand cards equals the size of the brand list passed in for this direction.
         */
        @Override
        public int getItemCount() {
            return brandItems.size();
        }

        /**
         * Applies a chosen brand in three steps: update legs' class codes and baggage, rebuild
         * combined per-passenger fares, then store the brand's price key and total for its
         * direction.
         */
        private void setSelectedBrandInfo(ApplicablePriceModel model) {

            // flight leg modellere seçtiği tariffss göre baggage allowances ekleniyor.
            for(ItemFlight item : detailItems){
                // Only flight legs are touched; section and brand items in detailItems are
                // skipped.
                if(item instanceof FlightLegModel){
                    if(null != model.getBookingClasses() && model.getBookingClasses().size() > 0){
                        for(BookingClassModel bookingClass : model.getBookingClasses()){

                            FlightLegModel basicItem = (FlightLegModel)item;

                            // A booking class applies to a leg when its flight number equals the
                            // leg's; such legs get the new class code and are flagged as custom
                            // changed, which the leg row shows in red.
                            if(basicItem.getFlightNo().equals(bookingClass.getFlightNumber())){
                                ((FlightLegModel) item).setClassCode(bookingClass.getClassCode());
                                ((FlightLegModel) item).setCustomChangedBrand(true);
                            }

                        }
                    }

                    FlightLegModel flightLegModel = (FlightLegModel)item;
                    List<BaggageAllowanceModel> basicBaggage = flightLegModel.getBaggageAllowance();
                    // Baggage is only overwritten on legs that already have allowance entries and
                    // when the brand has fares.
                    if(null != basicBaggage && basicBaggage.size() > 0){
                        if(null != model.getFares() && model.getFares().size() > 0){

                            String flightNumber = flightLegModel.getFlightNo();
                            for(BaggageAllowanceModel basic : basicBaggage){

                                for(PersonFare personFare : model.getFares()){
                                    if(null != personFare.getBaggageAllowances() && personFare.getBaggageAllowances().size() > 0){
                                        for (BaggageAllowanceModel baggageAllowanceModel : personFare.getBaggageAllowances()){
                                            // A fare allowance replaces a leg entry when both
                                            // person type and flight number match; break only ends
                                            // the search in the current fare, so a later fare with
                                            // a match overwrites the earlier one.
                                            if(baggageAllowanceModel.getPersonType().equals(basic.getPersonType()) && baggageAllowanceModel.getFlightNumber().equals(flightNumber)){
                                                basic.setAmount(baggageAllowanceModel.getAmount());
                                                basic.setType(baggageAllowanceModel.getType());
                                                break;
                                            }
                                        }
                                    }

                                }
                            }

                        }

                    }
                }
            }


            // Per passenger type, sum departure and return fares into the price detail result
            FlightPriceDetailResponseModel flightPriceDetailResponseModel = ApplicationModel.getInstance().getFlightDetailResult();
            // Combined fares are built as new PersonFare objects, so the departure fares stored in
            // selectedBrandsModel are not modified by the summing.
            List<PersonFare> totalPersonFares = new ArrayList<>();

            // Without a price detail result nothing is written; with one but no departure fares,
            // an empty list replaces its person fares.
            if(null != flightPriceDetailResponseModel ){
                if(null != selectedBrandsModel.getDeparturePersonFares()){



                    // Only passenger types present in the departure fares produce totals; a return
                    // type with no departure match is not carried over.
                    for(PersonFare basic : selectedBrandsModel.getDeparturePersonFares()){
                        String personType = basic.getType();

                        PersonFare tempPersonFare = new PersonFare();
                        tempPersonFare.setType(personType);
                        tempPersonFare.setFare(basic.getFare());
                        tempPersonFare.setTax(basic.getTax());
                        tempPersonFare.setSupplement(basic.getSupplement());
                        tempPersonFare.setServiceFee(basic.getServiceFee());
                        tempPersonFare.setAgencyCommission(basic.getAgencyCommission());
                        tempPersonFare.setCurrency(basic.getCurrency());


                        // dönüste varsa tavlayacapz..
                        if(null != selectedBrandsModel.getReturnPersonFares()){
                            // The first return fare with the same type is added field by field,
                            // e.g. departure fare 100 and tax 20 plus return fare 80 and tax 15
                            // give fare 180 and tax 35; currency is kept from the departure fare.
                            for(PersonFare returnPerson : selectedBrandsModel.getReturnPersonFares()){

                                if(returnPerson.getType().equals(personType)){

                                    tempPersonFare.setFare(tempPersonFare.getFare() + returnPerson.getFare());
                                    tempPersonFare.setTax(tempPersonFare.getTax() + returnPerson.getTax());
                                    tempPersonFare.setSupplement(tempPersonFare.getSupplement() + returnPerson.getSupplement());
                                    tempPersonFare.setServiceFee(tempPersonFare.getServiceFee() + returnPerson.getServiceFee());
                                    tempPersonFare.setAgencyCommission(tempPersonFare.getAgencyCommission() + returnPerson.getAgencyCommission());

                                    break;
                                }

                            }
                        }

                        totalPersonFares.add(tempPersonFare);
                    }
                }

                flightPriceDetailResponseModel.setPersonFares(totalPersonFares);
            }


            // The brand's price key and total price are stored for the direction this list belongs
            // to.
            if(this.isDeparture){
                FlightDetailAdapter.this.selectedBrandsModel.setSelectedDeparturePriceKey(model.getPriceKey());
                FlightDetailAdapter.this.selectedBrandsModel.setDepartureTotalPrice(model.getTotalPrice());

            }else{
                FlightDetailAdapter.this.selectedBrandsModel.setSelectedReturnPriceKey(model.getPriceKey());
                FlightDetailAdapter.this.selectedBrandsModel.setReturnTotalPrice(model.getTotalPrice());
            }

        }
    }

    /**
     * Lists one brand's services, marking each as included in the price or charged extra.
     */
    private class FlightAvailableServicesAdapter extends RecyclerView.Adapter<FlightAvailableServicesAdapter.MyViewHolder> {

        private List<FlightServiceModel> servicesItems;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_service_name, tv_service_description;

            public MyViewHolder(View view) {
                super(view);

                tv_service_name = (TextView) view.findViewById(R.id.tv_service_name);
                tv_service_description = (TextView) view.findViewById(R.id.tv_service_description);
            }
        }

        public FlightAvailableServicesAdapter(List<FlightServiceModel> servicesItems) {
            this.servicesItems = servicesItems;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_flight_brands_available_service, parent, false);
            return new FlightAvailableServicesAdapter.MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            FlightServiceModel serviceModel = servicesItems.get(position);

            // When a service has no type, its description moves up into the name line and the
            // description line is cleared and hidden; otherwise type and description are shown
            // separately.
            if(StringUtils.isNullOrEmpty(serviceModel.getServiceType())){
                holder.tv_service_name.setText(serviceModel.getDescription().trim());
                holder.tv_service_description.setText("");
                holder.tv_service_description.setVisibility(View.GONE);

            }else{
                holder.tv_service_name.setText(serviceModel.getServiceType().trim());
                holder.tv_service_description.setText(serviceModel.getDescription().trim());
                holder.tv_service_description.setVisibility(View.VISIBLE);
            }
            // Included services get the blue check icon on the left of the name, others the orange
            // dollar icon.
            holder.tv_service_name.setCompoundDrawablesWithIntrinsicBounds(serviceModel.isIncludedInPrice() ? R.drawable.ic_check_blue : R.drawable.ic_dollar_orange,0,0,0);

        }

        /**
         * One row per service in the list passed in at construction.
         */
        @Override
        public int getItemCount() {
            return servicesItems.size();
        }
    }

    /**
     * Rebinds every row of the outer list after a brand change, which also recreates each nested
     * brand adapter.
     */
    private void updatePriceDetailAdapter() {
        notifyDataSetChanged();
    }
}
