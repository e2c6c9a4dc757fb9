/*
 * Shows one tab of the user's coupons, chosen by the "screenId" argument: 0 keeps only unused
 * coupons whose expiration date has not passed, and any other value shows every coupon. In
 * onCreateView the fragment reads the list straight from the hosting MyCouponsActivity, so that
 * activity must store the list before the view is made. The chosen list goes to the inner
 * CouponsAdapter, which fills each row with the coupon code, expiration date, status text and a
 * service-type icon. When the active tab has nothing to show, the "no active" text appears instead
 * of the list.
 */
package com.lorlerex.activity.coupons;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlerex.R;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.service.models.coupons.UserCouponsModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCouponListFragment extends BaseFragment {

    /**
     * Replaced in onCreateView by the activity's list reference, which may be null; both display
     * methods check for null before reading it.
     */
    private List<UserCouponsModel> allUserCouponsList = new ArrayList<>();
    /**
     * Holds the unused, unexpired coupons picked by filterMyActiveCoupons; it is the list that the
     * first tab's adapter shows.
     */
    private List<UserCouponsModel> activeCouponsList = new ArrayList<>();

    private TextView tv_thereIsNoActive;
    private ListView lv_myCoupons;
    private LinearLayout ll_couponsListView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycoupons, container, false);

        tv_thereIsNoActive = view.findViewById(R.id.tv_thereIsNoActive);
        lv_myCoupons = view.findViewById(R.id.lv_myCoupons);
        ll_couponsListView = view.findViewById(R.id.ll_couponsListView);

        // The value is the pager position set in PagerAdapter.getItem: 0 for the active tab and 1
        // for all coupons. A missing key also gives 0.
        int screenId = getArguments().getInt("screenId", 0);

        // Takes the activity's own list reference, not a copy. The pager is created only after the
        // activity stores this list; tabs restored before it are made again once it is stored.
        allUserCouponsList = ((MyCouponsActivity) getActivity()).userCouponsList;
        if (screenId == 0)
            filterMyActiveCoupons();
        else
            showAllUserCoupons();

        return view;
    }

    /**
     * Keeps the coupons with status 0, which the rows show as unused, whose expiration date is
     * today or later, then shows them. Today's date is turned into the web-service string and
     * parsed back, so that both dates go through the same format before compareTo.
     */
    private void filterMyActiveCoupons() {
        if (allUserCouponsList != null && allUserCouponsList.size() > 0) {
            for (UserCouponsModel usedUserCouponsModel : allUserCouponsList) {
                if (usedUserCouponsModel.getCouponStatus() == 0) {
                    Date dtExpirationDate = controller.getDateWSFormater(usedUserCouponsModel.getExpirationDate());
                    String stringWSFormater = controller.getStringWSFormater(new Date());
                    Date dtDateWSFormat = controller.getDateWSFormater(stringWSFormater);

                    // A result of 0 or more keeps the coupon. An expiration date equal to today's
                    // parsed date therefore still counts as active.
                    if (dtExpirationDate.compareTo(dtDateWSFormat) >= 0) {
                        activeCouponsList.add(usedUserCouponsModel);
                    }
                }
            }

            showActiveUserCoupons();
        } else {
            // With no coupons at all, only the "no active" text is made visible; the list
            // container keeps whatever visibility the layout gave it.
            tv_thereIsNoActive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Either shows the "no active" text and hides the list, or binds the filtered coupons and
     * shows the list.
     */
    private void showActiveUserCoupons() {
        if (activeCouponsList.size() == 0) {
            tv_thereIsNoActive.setVisibility(View.VISIBLE);
            ll_couponsListView.setVisibility(View.GONE);
        } else {
            CouponsAdapter mAdapter = new CouponsAdapter(activeCouponsList);
            lv_myCoupons.setAdapter(mAdapter);
            ll_couponsListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The "no active" text is always hidden on this tab. The list container is made visible only
     * when there is at least one coupon to bind.
     */
    private void showAllUserCoupons() {
        tv_thereIsNoActive.setVisibility(View.GONE);

        if (allUserCouponsList != null && allUserCouponsList.size() > 0) {
            CouponsAdapter mAdapter = new CouponsAdapter(allUserCouponsList);
            lv_myCoupons.setAdapter(mAdapter);
            ll_couponsListView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads the list it is given directly, without a copy, and uses each row's position as its id.
     */
    public class CouponsAdapter extends BaseAdapter {

        private List<UserCouponsModel> items;
        /**
         * The inflater is taken from the activity when the adapter is constructed, so the adapter
         * must be created while the fragment is attached.
         */
        private LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        public CouponsAdapter(List<UserCouponsModel> items) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView passes one. For each non-null item, every
            // field below is written again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_mycoupons_screen, parent, false);
            }

            UserCouponsModel currentItem = items.get(position);
            if (currentItem != null) {
                TextView tvCouponCode = convertView.findViewById(R.id.tv_couponCode);
                TextView tvExpireDate = convertView.findViewById(R.id.tv_expireDate);
                TextView tvCouponStatus = convertView.findViewById(R.id.tv_couponStatus);
                ImageView ivCouponType = convertView.findViewById(R.id.iv_couponType);

                // Maps each service type code to an icon. A code with no case, for example 4, gets
                // resource 0, which clears any icon left on a recycled row.
                switch (currentItem.getServiceType()) {
                    case 0:
                        ivCouponType.setImageResource(R.drawable.icn_allcoupons);
                        break;
                    case 1:
                        ivCouponType.setImageResource(R.drawable.icn_flight_blue);
                        break;
                    case 2:
                        ivCouponType.setImageResource(R.drawable.icn_hotel_blue);
                        break;
                    case 3:
                        ivCouponType.setImageResource(R.drawable.icn_transfer_blue);
                        break;
                    case 5:
                        ivCouponType.setImageResource(R.drawable.icn_tour_blue);
                        break;
                    case 7:
                        ivCouponType.setImageResource(R.drawable.ic_order_bus);
                        break;
                    case 9:
                        ivCouponType.setImageResource(R.drawable.icn_ido_coupon);
                        break;
                    case 12:
                        ivCouponType.setImageResource(R.drawable.icn_house_blue);
                        break;
                    default:
                        ivCouponType.setImageResource(0);
                        break;
                }

                tvCouponCode.setText(currentItem.getCouponCode());
                tvExpireDate.setText(currentItem.getExpirationDate());
                // Status 0 reads as unused and 1 as used; any other value sets empty text.
                if (currentItem.getCouponStatus() == 0)
                    tvCouponStatus.setText(getString(R.string.title_coupon_unused));
                else if (currentItem.getCouponStatus() == 1)
                    tvCouponStatus.setText(getString(R.string.title_coupon_used));
                else
                    tvCouponStatus.setText("");

            }

            return convertView;
        }
    }
}
