/*
 * Supplies the live chat visitor details. The constructor loads the stored user model from
 * CustomSecurePreferences and the licence from resources, and getGroupId, getUserName and
 * getUserEmail derive their values from these. CommunicationActivity uses the getters to build its
 * embedded chat configuration. showChatWindow instead passes the same values as extras to a
 * separate ChatWindowActivity.
 */
package com.lorlerex.activity.communication;

import android.content.Context;
import android.content.Intent;

import com.lorlerex.R;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.livechatinc.inappchat.ChatWindowActivity;

@SuppressWarnings("WeakerAccess")
public class LiveChatWindowScreen {

    /**
     * Replaced by the string resource in the constructor, so showChatWindow sends the resource
     * value.
     */
    private String LICENCE_NUMBER = "YOUR_LIVECHAT_LICENCE_NUMBER";
    
    private static final String GROUPID_TR = "3";
    private static final String GROUPID_NET = "20";
    private static final String GROUPID_RU = "19";
    private static final String GROUPID_UA = "19";
    private static final String GROUPID_DE = "26";

    private CustomUserModel userModel;

    private Context context;

    public LiveChatWindowScreen(Context context) {
        this.context = context;
        CustomSecurePreferences securedPreferences = CustomSecurePreferences.getInstance(context);
        // Read once under the key USERMODEL. The name and email getters and the country switch in
        // getGroupId all read from this model.
        userModel = (CustomUserModel) securedPreferences
                .getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL,
                        "USERMODEL");

        LICENCE_NUMBER = context.getResources().getString(R.string.live_chat_licence_number);
    }

    public void showChatWindow() {
        Intent intent = new Intent(context, ChatWindowActivity.class);
        intent.putExtra("KEY_GROUP_ID", getGroupId());
        intent.putExtra("KEY_LICENCE_NUMBER", LICENCE_NUMBER);
        intent.putExtra("KEY_VISITOR_NAME", getUserName());
        intent.putExtra("KEY_VISITOR_EMAIL", getUserEmail());
        context.startActivity(intent);
    }

    public String getGroupId() {
        // Rebranding builds take the group id from resources. Others map the user's site country
        // code, e.g. "DE" gives "26", and any unlisted code such as "GB" falls to the default. RU
        // and UA share the same value.
        if (context.getResources().getBoolean(R.bool.is_rebranding_app)) {
            //Rebranding Apps
            return context.getResources().getString(R.string.live_chat_group_id);
        } else {

            switch (userModel.getUserSiteCountryCode()) {
                case "TR":
                    return GROUPID_TR;
                case "RU":
                    return GROUPID_RU;
                case "UA":
                    return GROUPID_UA;
                case "DE":
                    return GROUPID_DE;
                default:
                    return GROUPID_NET;
            }
        }

    }

    public String getUserName() {
        // Joined with one space, e.g. name "Jane" and surname "Doe" give "Jane Doe".
        return String.format("%s %s", userModel.getName(), userModel.getSurname());
    }

    public String getUserEmail() {
        // Trimmed so stray whitespace around the stored email is not sent to the chat.
        return userModel.getEmail().trim();
    }
}
