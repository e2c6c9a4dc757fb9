/*
 * Fetches campaign announcements, groups them into active and expired sections and shows them in a
 * RecyclerView; tapping one opens AnnouncementsDetailActivity with the model passed as JSON.
 * onCreate reads an optional campaign id and starts the request, whose outcome arrives in
 * setAnnouncementsActivityList. showCampaignList computes each active campaign's remaining time,
 * stores it on the model, builds the flat items list of headers and announcements, and may then
 * open the requested campaign directly. The adapter and click handling both index into items, so
 * header rows take positions and are skipped on tap.
 */
package com.lorlerex.activity.announcements;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemTitle;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.announcements.AnnouncementModel;
import com.lorlerex.service.webservices.WSGetAnnouncements;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnnouncementsActivity extends BaseActivity {

    /**
     * Campaign id from the launching intent; 0, the value when it is absent, means no campaign is
     * opened automatically.
     */
    private int abCampaignId;
    private ImageLoader mImageLoader;
    private List<AnnouncementModel> announcementList = new ArrayList<>();

    /**
     * Flat list mixing SectionItemTitle headers and AnnouncementModel rows in display order, read
     * by the adapter and by click handling.
     */
    private List<Item> items = new ArrayList<>();

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Campaigns);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_announcements;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            abCampaignId = extras.getInt("abCampaignId");
        }

        mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();

        runWSCampaigns();
    }

    private void runWSCampaigns() {

        showWSProgressDialog("GET_ANNOUNCEMENTS", true);
        // The "GET_ANNOUNCEMENTS" tag ties the progress dialog to the request that onDestroy
        // cancels.
        new WSGetAnnouncements(getApplicationContext(), this, null).runWebService(false);
    }

    @Override
    protected void onDestroy() {

        // The dialog and the tagged request are cleaned up before super.onDestroy runs.
        dismissProgressDialog();

        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_ANNOUNCEMENTS");
        super.onDestroy();
    }

    /**
     * Outcome of the announcements request: a null or empty list on success only shows a toast,
     * while failure shows ApplicationModel's error message in a dialog.
     */
    public void setAnnouncementsActivityList(boolean success, List<AnnouncementModel> mList) {

        dismissProgressDialog();

        if(success) {
            announcementList = mList;

            if (announcementList != null && announcementList.size() > 0) {

                showCampaignList();
            } else {
                showToastMessage(getString(R.string.msg_no_campaigns));
            }

        }else {
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, false);
        }
    }

    private void showCampaignList(){

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_campaigns);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        List<Item> activeC = new ArrayList<>();
        List<Item> passiveC = new ArrayList<>();

        Item announcementModel;

        for (int i= 0; i<announcementList.size(); i++){

            announcementModel = announcementList.get(i);
            // Every element of announcementList is an AnnouncementModel, so this cast only
            // recovers the concrete type from the Item variable.
            AnnouncementModel globalA = (AnnouncementModel) announcementModel;

            // Expired campaigns go to the passive section, with the ended message as their
            // remaining-time text.
            if(globalA.isExpired()){
                globalA.setRemaningTime(getString(R.string.msg_campaigns_ended));
                passiveC.add(announcementModel);

            }else{
                // Without a validTo date the remaining time is left unset, but the campaign still
                // counts as active.
                if (globalA.getValidTo() != null) {
                    long timeLeftValidTo = getDifferenceTwoDates(globalA.getValidTo());

                    // Splits milliseconds into days, hours and minutes; e.g. 90,061,000 ms gives
                    // 1501 minutes % 60 = 1, 25 hours % 24 = 1 and 1 day. A date that fails to
                    // parse yields 0, shown as zero days, hours and minutes.
                    int minutesValidTo = (int) ((timeLeftValidTo / (1000 * 60)) % 60);
                    int hoursValidTo = (int) ((timeLeftValidTo / (1000 * 60 * 60)) % 24);
                    int daysValidTto = (int) (timeLeftValidTo / (1000 * 60 * 60 * 24));

                    // The text is stored on the model so row binding and the detail screen, which
                    // receives the model as JSON, both reuse it.
                    globalA.setRemaningTime(String.format("%s %s %s %s %s %s", String.valueOf(daysValidTto), getString(R.string.title_general_day), String.valueOf(hoursValidTo),
                            getString(R.string.title_general_hour), String.valueOf(minutesValidTo), getString(R.string.title_general_minute)));
                }
                activeC.add(announcementModel);
            }
        }

        // Active campaigns come first; each section gets its header and is added only when it has
        // entries.
        if(activeC.size() > 0){
            items.add(new SectionItemTitle(getString(R.string.title_campaigns_active)));
            items.addAll(activeC);
        }

        if(passiveC.size() > 0) {
            items.add(new SectionItemTitle(getString(R.string.title_campaigns_passive)));
            items.addAll(passiveC);
        }

        recyclerView.setAdapter(new CampaignsAdapter());
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        getClickedRowId(position);
                    }
                })
        );

        // Auto-opening runs only after the list is built, so the opened model already carries its
        // remaining-time text.
        if (abCampaignId != 0) {
            checkCampaignIdParameters();
        }
    }

    private void checkCampaignIdParameters() {

        for (int i = 0; i < announcementList.size(); i++) {
            AnnouncementModel model = announcementList.get(i);
            // Opens the first campaign with a matching id; with no match nothing opens and the
            // list stays on screen.
            if (model.getAbCampaignId() == abCampaignId) {
                rowClicked(model);
                return;
            }
        }
    }

    private class CampaignsAdapter extends RecyclerView.Adapter<CampaignsAdapter.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // 1 marks header rows and 2 announcement rows; onCreateViewHolder picks layout and
            // holder kind by the same values.
            return items.get(position).isSection() ? 1 : 2;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            int layout;
            if (viewType == 1) {
                layout = R.layout.listitem_section_header_blue;
            } else {
                layout = R.layout.listitem_announcements;
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return viewType == 1 ? new ViewHolderSection(v) : new ViewHolderCampaing(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            Item item = items.get(position);

            holder.bindType(item, position);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Common base so onBindViewHolder can call bindType without knowing which row kind it
         * holds.
         */
        public abstract class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }

            public void bindType(Item item, int position){}
        }

        public class ViewHolderSection extends ViewHolder {

            private TextView tv_sectionTitle;

            public ViewHolderSection(View itemView) {
                super(itemView);

                tv_sectionTitle = itemView.findViewById(R.id.tv_sectionTitle);
            }

            @Override
            public void bindType(Item item, int position) {
                // Header holders are only created for view type 1, which getItemViewType gives
                // only to section items.
                SectionItemTitle section = (SectionItemTitle) item;
                tv_sectionTitle.setText(section.getTitle());
            }
        }

        public class ViewHolderCampaing extends ViewHolder {

            private TextView tv_title;
            private TextView tv_validDate;
            private NetworkImageView iv_campaign;

            public ViewHolderCampaing(View itemView) {
                super(itemView);

                tv_title = (TextView) itemView.findViewById(R.id.tv_campaignTitle);
                tv_validDate = (TextView) itemView.findViewById(R.id.tv_validDate);
                iv_campaign = (NetworkImageView) itemView.findViewById(R.id.iv_campaign);
            }

            @Override
            public void bindType(Item item, int position) {

                AnnouncementModel globalA = (AnnouncementModel) item;

                // Both branches set the colour filter and text colours because holders are
                // recycled between expired and active rows; saturation 0.1 makes expired images
                // nearly grey, while 1 leaves active ones unchanged.
                ColorMatrix matrix = new ColorMatrix();

                tv_title.setText(globalA.getCampaignTitle());
                if(globalA.isExpired()){
                    matrix.setSaturation(0.1f);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    iv_campaign.setColorFilter(filter);
                    tv_validDate.setText(globalA.getRemaningTime());
                    tv_validDate.setTextColor(ContextCompat.getColor(AnnouncementsActivity.this.getApplicationContext(), R.color.orange_aerobilet_color));
                    tv_title.setTextColor(ContextCompat.getColor(AnnouncementsActivity.this.getApplicationContext(), R.color.grey));
                } else {
                    matrix.setSaturation(1f);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    iv_campaign.setColorFilter(filter);
                    // Active rows prefix the stored time with a label; expired rows show the ended
                    // text as it is.
                    tv_validDate.setText(String.format("%s : %s", getString(R.string.title_general_remaning_time), globalA.getRemaningTime()));
                    tv_validDate.setTextColor(ContextCompat.getColor(AnnouncementsActivity.this.getApplicationContext(), R.color.grey));
                    tv_title.setTextColor(ContextCompat.getColor(AnnouncementsActivity.this.getApplicationContext(), R.color.dark_grey));
                }
                iv_campaign.setImageUrl(globalA.getImagePath(), mImageLoader);
            }
        }
    }

    /**
     * Positions count header rows, so taps on headers are ignored.
     */
    private void getClickedRowId(int position){
        if(!items.get(position).isSection()){
            rowClicked((AnnouncementModel) items.get(position));
        }
    }

    private void rowClicked(AnnouncementModel model) {

        // The whole model, including the computed remaining time, travels as JSON under "item",
        // which AnnouncementsDetailActivity parses back.
        String listItemJson = new Gson().toJson(model);
        Intent i = new Intent(getApplicationContext(), AnnouncementsDetailActivity.class);
        i.putExtra("item", listItemJson);
        startActivity(i);
    }

    /**
     * Returns milliseconds from now until dateString in "dd/MM/yyyy HH:mm"; the result is negative
     * once the date has passed, and 0 if parsing fails, with the exception reported to
     * Crashlytics.
     */
    private long getDifferenceTwoDates(String dateString) {

        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
        Date d1;
        long difference = 0;
        try {
            d1 = f.parse(dateString);
            Date d2 = new Date();

            difference = d1.getTime() - d2.getTime();

        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return difference;
    }
}
