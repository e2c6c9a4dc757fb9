/*
 * Loads announcements for the user's currency and sends them either to the main menu or to the
 * announcements list, depending on the isMain flag passed to runWebService. When a list arrives,
 * it also counts the campaigns that are unexpired and unread, comparing their ids with an id list
 * stored as JSON in the default SharedPreferences. That count is published through the Controller
 * singleton. The menu path hands data over through ApplicationModel and a callback with no
 * arguments, while the announcements path passes the list and a success flag directly.
 */
package com.lorlerex.service.webservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.activity.announcements.AnnouncementsActivity;
import com.lorlerex.activity.menu.MenuActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.announcements.AnnouncementModel;
import com.lorlerex.service.models.announcements.AnnouncementsResponse;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WSGetAnnouncements {

    private Context context;
    private AnnouncementsActivity announcementsActivity;
    private MenuActivity menuActivity;

    public WSGetAnnouncements(Context context, AnnouncementsActivity announcementsActivity, MenuActivity menuActivityActivity) {
        this.context = context;
        this.announcementsActivity = announcementsActivity;
        this.menuActivity = menuActivityActivity;
    }

    /**
     * isMain is final so the anonymous listeners can read it; it selects both the request variant
     * and the screen that is notified.
     */
    public void runWebService(final boolean isMain) {
        // The query string carries only the currency, taken from ControllerParameters.
        String cur = "currency=" + ControllerParameters.getCurrency(context);
        final WebServices ws = new WebServices(context);
        ws.getAnnouncements(isMain, cur, new Response.Listener<AnnouncementsResponse.Response>() {
            @Override
            public void onResponse(AnnouncementsResponse.Response response) {
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());

                // Success requires only a non-null result; the list inside may still be null and
                // is passed on as it is.
                if (response != null && response.getResult()!= null) {
                    List<AnnouncementModel> list = response.getResult().getAnnouncemets();
                    if(list != null){
                        setUnReadCampaignsCount(list);
                    }
                    // On the menu path, the list (possibly null) replaces the stored main campaign
                    // items before the menu is told to refresh.
                    if(isMain){
                        ApplicationModel.getInstance().setMainCampaingItems(list);
                        showMenuCampaings();
                    } else {
                        showAnnouncementsActivity(true, list);
                    }
                } else {
                    // A failed menu request leaves the stored error and campaign items unchanged;
                    // the menu is only notified, so it re-reads whatever ApplicationModel already
                    // holds.
                    if(isMain){
                        showMenuCampaings();
                    } else {
                        // message stays null when the response itself was null, which clears any
                        // earlier stored error.
                        ErrorMessage message = null;
                        if(response != null){
                            message = response.getError();
                        }
                        ApplicationModel.getInstance().setErrorMessage(message);
                        showAnnouncementsActivity(false, null);
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorResponse = new ErrorMessage();
                errorResponse.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorResponse);
                if(isMain){
                    showMenuCampaings();
                } else {
                    showAnnouncementsActivity(false, null);
                }
            }
        });
    }

    private void showAnnouncementsActivity(boolean isSuccess, List<AnnouncementModel> list) {
        if (announcementsActivity != null && !announcementsActivity.isFinishing()) {
            announcementsActivity.setAnnouncementsActivityList(isSuccess, list);
        }
    }

    private void showMenuCampaings() {
        if (menuActivity != null && !menuActivity.isFinishing()) {
            menuActivity.responseMainCampaings();
        }
    }

    /**
     * A campaign counts as unread when it is not expired and its id is absent from the stored
     * list. For example, three campaigns, one expired and one with a stored id, give a count of 1.
     * A null or empty input leaves the previous unread count unchanged.
     */
    private void setUnReadCampaignsCount(List<AnnouncementModel> campaignList){
        if(campaignList != null && campaignList.size() > 0){
            Gson gson = new Gson();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing preference returns the empty default, which Gson parses to null; the check
            // below replaces that with an empty list.
            String json = prefs.getString("SCIL","");
            Type type = StoredDataTypeParams.TYPE_INTEGER_LIST;
            ArrayList<Integer> list = gson.fromJson(json, type);
            if(list == null){
                list = new ArrayList<>();
            }
            int count = 0;
            for (AnnouncementModel announcementModel : campaignList) {
                if(!announcementModel.isExpired() && !list.contains(announcementModel.getAbCampaignId()))
                    count++;
            }
            Controller.getInstance().setUnReadCampaigns(count);
        }
    }

}
