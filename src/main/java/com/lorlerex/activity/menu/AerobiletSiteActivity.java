/*
 * Shows the sites held in the shared ApplicationModel as a vertical list and puts a tick on the
 * one whose country code matches the site already stored in the controller. Tapping a row stores
 * that site in the controller and closes the screen. The activity fills listSites once in
 * onCreate, and both the adapter and the click handler read that same list by row position. If the
 * list is null or empty, the screen stays blank.
 */
package com.lorlerex.activity.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.service.models.getSites.AerobiletSitesModel;
import com.lorlerex.util.general.ImageUtils;

import java.util.List;
import java.util.Locale;

public class AerobiletSiteActivity extends BaseActivity {

    /**
     * Set once in onCreate from ApplicationModel; adapter positions and click positions both index
     * straight into this list.
     */
    private List<AerobiletSitesModel> listSites;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_aerobiletsite;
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

        // init recycler view
        RecyclerView recyclerView = findViewById(R.id.recyclerView_aerobiletSites);

        listSites = ApplicationModel.getInstance().getSitesModel();
        // With a null or empty list, no layout manager, adapter or touch listener is attached, so
        // the list shows nothing and taps do nothing.
        if (listSites != null && listSites.size() > 0) {
            // setting the recycler view
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
            SitesSearchAdapter searchAdapter = new SitesSearchAdapter();
            recyclerView.setAdapter(searchAdapter);

            // select site
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The touch position matches the adapter position, so the stored element is
                    // the one drawn in the tapped row.
                    controller.setSitesModel(listSites.get(position));
                    finish();
                }
            }));
        }
    }

    private class SitesSearchAdapter extends RecyclerView.Adapter<SitesSearchAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView img_flag;
            ImageView img_tick;
            TextView tv_siteName;
            TextView tv_siteUrl;

            public MyViewHolder(View view) {
                super(view);
                img_flag = view.findViewById(R.id.img_flag);
                img_tick = view.findViewById(R.id.img_tick);
                tv_siteName = view.findViewById(R.id.tv_siteName);
                tv_siteUrl = view.findViewById(R.id.tv_siteUrl);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_aerobilet_site, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Holders are recycled, so every view field below is set on each bind, including the
            // cleared and hidden cases.
            AerobiletSitesModel item = listSites.get(position);

            // add country flag
            if (item.getCountryCode() != null)
                holder.img_flag.setImageResource(ImageUtils.getCountryFlag(getApplicationContext(), item.getCountryCode(), true));
            else
                holder.img_flag.setImageDrawable(null);

            holder.tv_siteName.setText(item.getName());

            // When the is_rebranding_app boolean resource is true, the URL line is blanked instead
            // of showing the site URL.
            if (getApplicationContext().getResources().getBoolean(R.bool.is_rebranding_app))
                holder.tv_siteUrl.setText("");
            else
                holder.tv_siteUrl.setText(item.getUrl());

            // selected country
            if (controller.getSitesModel() != null && item.getCountryCode() != null && controller.getSitesModel().getCountryCode().toLowerCase(Locale.US).equals(item.getCountryCode().toLowerCase(Locale.US)))
                holder.img_tick.setVisibility(View.VISIBLE);
            else
                holder.img_tick.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            // Reads the size of the same list that onCreate found to be non-empty before attaching
            // this adapter.
            return listSites.size();
        }
    }
}
