/*
 * Displays the yacht detail tab from the detail response held in ApplicationModel: the address, a
 * horizontal strip of summary properties, an optional cancellation-policy row, an optional catalog
 * row and an HTML description. onCreateView copies the shared response into a field once, and the
 * helpers it calls, as well as the click handlers it attaches, read that field. They therefore
 * only run after the null check there has passed. Tapping the catalog row flattens the catalog
 * categories into one list of section titles and properties. A two-column grid inside a dialog
 * shows that list, with each title spanning the full row.
 */
package com.lorlerex.activity.yacht;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.adapters.HorizontalPropertiesAdapter;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.customview.alertdialog.CustomAlertDialog;
import com.lorlerex.models.house.HousePropertyModel;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemTitle;
import com.lorlerex.service.models.yachtDetail.YachtCategoryModel;
import com.lorlerex.service.models.yachtDetail.YachtPropertyModel;
import com.lorlerex.service.models.yachtDetail.YachtSearchDetailResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FragmentYachtDetail extends BaseFragment implements View.OnClickListener {

    /**
     * Copied from ApplicationModel in onCreateView. Every helper below dereferences it, and they
     * are only reached after onCreateView has confirmed it is non-null.
     */
    private YachtSearchDetailResponseModel yachtDetailResponse;
    /**
     * Working copy of the yacht catalog. It is cleared and refilled on each tap of the properties
     * row, so repeated taps do not accumulate categories.
     */
    private List<YachtCategoryModel> catalogModelList = new ArrayList<>();
    private WebView webView_descriptions;

    /**
     * Recycler View Variables
     */
    private List<Item> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yacht_detail, container, false);

        TextView tv_yachtAddress = view.findViewById(R.id.tv_yachtAddress);
        // The activity stores this response just before it creates the tab pager, so it is
        // normally already set when this tab is built.
        yachtDetailResponse = ApplicationModel.getInstance().getYachtSearchDetailResponseModel();

        // Without a response, the inflated layout is returned as it is, with no text, lists or
        // click listeners filled in.
        if (yachtDetailResponse == null) {
            return view;
        }
        tv_yachtAddress.setText(yachtDetailResponse.getYacht().getAddress());

        RecyclerView recyclerView = view.findViewById(R.id.horizontal_recycler_view);
        showYachtProperties(recyclerView);

        LinearLayout ll_cancellationView = view.findViewById(R.id.ll_cancellationView);
        LinearLayout ll_propertiesView = view.findViewById(R.id.ll_propertiesView);

        // The cancellation row is clickable only when a policy exists; otherwise it is removed
        // from the layout entirely.
        if (yachtDetailResponse.getPriceDetail().getCancelPolicy() != null) {
            ll_cancellationView.setOnClickListener(this);
        } else {
            ll_cancellationView.setVisibility(View.GONE);
        }

        // The row is shown only for a non-null, non-empty catalog, so
        // loadRecyclerViewForProperties never starts from an empty catalog.
        if (yachtDetailResponse.getYacht().getCatalog() != null && yachtDetailResponse.getYacht().getCatalog().size() > 0) {
            ll_propertiesView.setOnClickListener(this);
        } else {
            ll_propertiesView.setVisibility(View.GONE);
        }

        // The field must be assigned before setDescriptionIfExists runs, because that method works
        // on it directly.
        webView_descriptions = view.findViewById(R.id.webView_descriptions);
        setDescriptionIfExists();

        return view;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ll_cancellationView) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
            customAlertDialog.showListViewAlertDialog(4);
        } else if (id == R.id.ll_propertiesView) {
            loadRecyclerViewForProperties();
        }

    }

    /**
     * Builds a new grid each time it is tapped. It refreshes the catalog copy and the flattened
     * items, creates a RecyclerView with a two-span GridLayoutManager, wraps it in a vertical
     * LinearLayout and hands that wrapper to the dialog builder.
     */
    private void loadRecyclerViewForProperties() {

        /**
         * Empty Lists
         */
        catalogModelList.clear();

        catalogModelList.addAll(yachtDetailResponse.getYacht().getCatalog());

        // Without this clear, a second tap would append a second copy of every section and
        // property after the first.
        items.clear();

        /**
         * Separate items
         */
        separateSectionsAndRows();

        RecyclerView recyclerView = new RecyclerView(getActivity());

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Worked example: the items [Deck, p1, p2, p3] place Deck alone across both columns, p1
        // and p2 side by side on the next row, and p3 alone in the left column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Item item = items.get(position);
                if (item.isSection()) return 2;
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new FragmentYachtDetail.YachtPropertiesAdapter());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are in pixels, so this 50 top offset does not scale with screen
        // density.
        lp.setMargins(0, 50, 0, 0);

        recyclerView.setLayoutParams(lp);

        // The wrapper gives the LinearLayout.LayoutParams above a matching parent, so the top
        // margin takes effect inside the dialog.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(recyclerView);

        showDialogProperties(linearLayout);
    }

    /**
     * The argument is the LinearLayout wrapper that holds the grid, not the grid itself. The
     * dialog title is the yacht name, and the only button closes the dialog.
     */
    private void showDialogProperties(LinearLayout recyclerView) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setView(recyclerView);

        alertDialogBuilder.setTitle(yachtDetailResponse.getYacht().getYachtName());

        alertDialogBuilder.setNegativeButton(getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Flattens catalogModelList into items in catalog order: one SectionItemTitle per category,
     * followed by that category's properties in their given order. For example, a catalog Deck(2
     * properties), Cabin(1 property) yields 5 items, 2 of them titles.
     */
    private void separateSectionsAndRows() {

        for (YachtCategoryModel catalog : catalogModelList) {

            /**
             * Add section
             */
            items.add(new SectionItemTitle(catalog.getName()));

            /**
             * Add properties
             */
            List<YachtPropertyModel> yachtProperties = catalog.getProperties();
            items.addAll(yachtProperties);
        }
    }

    /**
     * Grid adapter that reads the outer items list directly. View type 1 is a section header and
     * view type 2 is a property row. It uses the same isSection() test as the span lookup, so
     * headers and full-width rows coincide.
     */
    private class YachtPropertiesAdapter extends RecyclerView.Adapter<YachtPropertiesAdapter.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            Item item = items.get(position);
            return item.isSection() ? 1 : 2;
        }

        @Override
        public YachtPropertiesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.listitem_section_header_blue : R.layout.listitem_hotels_list, parent, false);

            // The view type selects both the layout and the holder class. Each holder casts its
            // item in bindType, so an item's type must agree with its isSection() result.
            return viewType == 1 ? new ViewHolderSection(view) : new ViewHolderProperties(view);
        }

        @Override
        public void onBindViewHolder(YachtPropertiesAdapter.ViewHolder holder, int position) {

            holder.bindType(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * ViewHolder
         */

        public abstract class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * The base implementation binds nothing; each concrete holder overrides it for its own
             * item type.
             */
            public void bindType(Item item, int position) {
            }
        }

        public class ViewHolderSection extends ViewHolder {

            private TextView tv_sectionTitle;

            public ViewHolderSection(View itemView) {
                super(itemView);

                tv_sectionTitle = itemView.findViewById(R.id.tv_sectionTitle);
            }

            @Override
            public void bindType(Item section, int position) {

                // This cast depends on separateSectionsAndRows adding SectionItemTitle objects as
                // the items that report isSection() as true.
                SectionItemTitle sectionItemTitle = (SectionItemTitle) section;

                tv_sectionTitle.setText(sectionItemTitle.getTitle());
            }

        }

        public class ViewHolderProperties extends ViewHolder {

            private TextView tv_where;

            public ViewHolderProperties(View itemView) {
                super(itemView);

                tv_where = itemView.findViewById(R.id.tv_where);
            }

            @Override
            public void bindType(Item item, int position) {

                // Property rows receive the YachtPropertyModel objects added from each category;
                // only the name is shown.
                YachtPropertyModel yachtPropertyModel = (YachtPropertyModel) item;

                tv_where.setText(yachtPropertyModel.getName());
            }
        }
    }

    /**
     * Fills the single-row horizontal list in the layout with the summary items from
     * getPropertyList.
     */
    private void showYachtProperties(RecyclerView recyclerView) {

        HorizontalPropertiesAdapter horizontalPropertiesAdapter = new HorizontalPropertiesAdapter(getPropertyList());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(horizontalPropertiesAdapter);
    }

    /**
     * The cabin entry is always added, and the other entries only when their value is above zero.
     * Example: 3 cabins, 0 bathrooms, 8 max pax and size 24 give three entries (cabin, pax and
     * meter), and the shower entry is skipped.
     */
    private List<HousePropertyModel> getPropertyList()
    {
        List<HousePropertyModel> housePropertyModels = new ArrayList<>();

        /**
         * Add Cabin
         */
        housePropertyModels.add(getPropertyModel(yachtDetailResponse.getYacht().getCabinCount() + " " + getString(R.string.title_yacht_cabin), R.drawable.ic_cabin));

        /**
         * Add Bathroom
         */
        if (yachtDetailResponse.getYacht().getBathroomCount() > 0) {
            housePropertyModels.add(getPropertyModel(yachtDetailResponse.getYacht().getBathroomCount() + " " + getString(R.string.title_bathRoom), R.drawable.ic_shower));
        }

        /**
         * Add Pax
         */

        if (yachtDetailResponse.getYacht().getMaxPax() > 0) {
            housePropertyModels.add(getPropertyModel(yachtDetailResponse.getYacht().getMaxPax() + " " + getString(R.string.title_maxPax), R.drawable.ic_people));
        }

        /**
         * Add Meter
         */

        if (yachtDetailResponse.getYacht().getYachtSize() > 0) {
            housePropertyModels.add(getPropertyModel(yachtDetailResponse.getYacht().getYachtSize() + " " + getString(R.string.title_general_meter), R.drawable.ic_meter));
        }

        return housePropertyModels;
    }

    /**
     * Pairs a display label with a drawable resource id for HorizontalPropertiesAdapter.
     */
    private HousePropertyModel getPropertyModel(String name,int image)
    {
        HousePropertyModel housePropertyModel = new HousePropertyModel();
        housePropertyModel.setName(name);
        housePropertyModel.setImage(image);
        return housePropertyModel;
    }

    /**
     * When the description is null, the WebView is left untouched and shows whatever the layout
     * gives it.
     */
    private void setDescriptionIfExists() {
        if (yachtDetailResponse.getYacht().getYachtDescription() != null) {

            webView_descriptions.getSettings().setDefaultTextEncodingName("utf-8");

            webView_descriptions.setVerticalScrollBarEnabled(true);
            webView_descriptions.setHorizontalScrollBarEnabled(true);
            // Popup windows and zoom are turned off, so the description stays a fixed, inline
            // block of HTML.
            webView_descriptions.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            webView_descriptions.getSettings().setSupportMultipleWindows(false);
            webView_descriptions.getSettings().setSupportZoom(false);

            // The charset is declared so non-ASCII text renders correctly, and the data is loaded
            // as-is rather than URL-decoded.
            webView_descriptions.loadDataWithBaseURL(null, yachtDetailResponse.getYacht().getYachtDescription(), "text/html", "UTF-8", null);
            webView_descriptions.setEnabled(false);
        }
    }

}
