/*
 * Runs a live support chat screen. A chat model arrives as JSON in the launching intent, and the
 * screen checks that app notifications are enabled. It then fetches the conversation from a web
 * service and shows it in a ChatKit list. Sending a message first adds it locally, then calls the
 * same service with the message. The local entry is removed if that call fails, and replaced when
 * the returned conversation rebuilds the list. While the screen is resumed, a local broadcast
 * named "freshdeskchat_notification" triggers a reload.
 */
package com.lorlerex.activity.freshdesk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.chat.FreshDeskChatModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.freshdesk.AuthorModel;
import com.lorlerex.service.models.freshdesk.ConversationModel;
import com.lorlerex.service.models.freshdesk.ConversationRequestModel;
import com.lorlerex.service.models.freshdesk.ConversationResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FreshDeskChatActivity extends BaseActivity {

    private ProgressBar pb_loading;
    /**
     * Filled in onCreate from the intent; every request reads its fields, so it must be present
     * before the first call to getConversationRequest.
     */
    private FreshDeskChatModel freshDeskChatModel;
    /**
     * Replaced, not reused, on every successful load; stays null until the first non-null
     * conversation list arrives.
     */
    private MessagesListAdapter<ConversationModel> adapter;
    private MessagesList messagesList;
    /**
     * Created in the constructor so it exists before onResume registers it; any matching broadcast
     * reloads the conversation without sending a message.
     */
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Request code for the app settings screen; onActivityResult matches on it to repeat the
     * notification check.
     */
    private static final int NOTIFICATION_SETTINGS = 2;

    public FreshDeskChatActivity() {

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                runWSChatConversations(false, "");
            }
        };
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_freshdeskchat;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.title_live_chat);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The model is expected under the "chatModel" key as a JSON string; with no extras at all
        // the field stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<FreshDeskChatModel>() {
            }.getType();
            freshDeskChatModel = gson.fromJson(bundle.getString("chatModel", ""), type);
        }

        pb_loading = findViewById(R.id.pb_loading);

        messagesList = findViewById(R.id.messagesList);
        Button btn_sendMessage = findViewById(R.id.btn_sendMessage);
        btn_sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageScreen();
            }
        });

        // Loading goes through the notification check, which may show the settings dialog instead
        // of fetching.
        getUserConversations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so reloads triggered by broadcasts
        // happen only while the screen is in front.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mBroadcastReceiver, new IntentFilter("freshdeskchat_notification"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_LIST_DATA");
    }

    /**
     * Fetches the conversation only when notifications are enabled for the app; otherwise it asks
     * the user to enable them. It runs again after returning from settings, so the check repeats
     * until the user enables notifications or closes the screen.
     */
    private void getUserConversations() {

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        boolean isEnabled = notificationManager.areNotificationsEnabled();

        if (isEnabled)
            runWSChatConversations(false, "");
        else
            showNotificationSettingsAlert();
    }

    private void showNotificationSettingsAlert() {
        // No request runs while this dialog is up, so the spinner is hidden.
        pb_loading.setVisibility(View.GONE);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.title_general_warning));
        alertDialog.setMessage(R.string.warning_permission_notification_ios);
        // Not cancelable, so the user must either open settings or close the screen.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                // The settings screen's result code is ignored; onActivityResult only looks at the
                // request code and rereads the notification state.
                startActivityForResult(intent, NOTIFICATION_SETTINGS);
            }

        });

        alertDialog.setNegativeButton(getString(R.string.action_title_close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Closing also finishes the activity, because the conversation is never
                        // loaded without notifications.
                        finish();
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == NOTIFICATION_SETTINGS) {
            getUserConversations();
        }
    }

    /**
     * Builds the payload from the chat model's customer and booking fields, a fixed app id of 2,
     * and the device push token. The message is set only when sending, so a plain load carries
     * none.
     */
    private ConversationRequestModel getConversationRequest(boolean isSendMessage, String message) {
        ConversationRequestModel conversationReq = new ConversationRequestModel();
        conversationReq.setAppId(2);
        conversationReq.setProductType(freshDeskChatModel.getProductType());
        conversationReq.setEmail(freshDeskChatModel.getEmail());
        conversationReq.setName(freshDeskChatModel.getName());
        conversationReq.setSurname(freshDeskChatModel.getSurname());
        conversationReq.setPhone(freshDeskChatModel.getGsm());
        conversationReq.setPnr(freshDeskChatModel.getPnr());
        conversationReq.setOrderId(freshDeskChatModel.getOrderId());
        conversationReq.setTicketId(freshDeskChatModel.getTicketId());
        conversationReq.setPushId(controller.getDeviceToken());

        if (isSendMessage)
            conversationReq.setMessage(message);

        return conversationReq;
    }

    /**
     * Loads and sends through a single service call, and the flag tells both the service and the
     * callbacks which case this is. A server error removes the local message and shows the error.
     * A result rebuilds the list from the returned conversations. A response with neither only
     * removes the local message.
     */
    private void runWSChatConversations(boolean isRunAfterSendMessage, String userMessage) {
        pb_loading.setVisibility(View.VISIBLE);

        WebServices webServices = new WebServices(getApplicationContext());
        webServices.getChatConversations(isRunAfterSendMessage, getConversationRequest(isRunAfterSendMessage, userMessage), new Response.Listener<ConversationResponseModel.Response>() {

            @Override
            public void onResponse(ConversationResponseModel.Response response) {
                pb_loading.setVisibility(View.GONE);

                if (response != null) {
                    // Applied for any non-null response, before the error and result branches are
                    // checked.
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                if (response != null && response.getError() != null) {
                    deleteUserLastMessage(isRunAfterSendMessage);
                    showUserMessageDialog(response.getError(), !isRunAfterSendMessage, false);
                } else if (response != null && response.getResult() != null) {
                    // If the result holds a null list, loadAllConversations does nothing and the
                    // current list stays as it is.
                    loadAllConversations(response.getResult().getConversations());
                } else {
                    deleteUserLastMessage(isRunAfterSendMessage);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures also undo a pending send; the alert is shown only when an
                // error object is supplied.
                deleteUserLastMessage(isRunAfterSendMessage);
                pb_loading.setVisibility(View.GONE);

                if (error != null) {
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), !isRunAfterSendMessage);
                }
            }
        });
    }

    /**
     * Each call builds a new adapter and swaps it in, so the screen shows exactly the server's
     * list, and a locally added message disappears once the refreshed list arrives.
     */
    private void loadAllConversations(List<ConversationModel> list) {
        if (list != null) {

            transformConversationToChatModel(list);

            // Ignores the URL and always shows the bundled agent avatar.
            ImageLoader imageLoader = new ImageLoader() {
                @Override
                public void loadImage(ImageView imageView, String url) {
                    imageView.setImageResource(R.drawable.avatar_agent);
                }
            };

            String senderId = "1"; //Kullanıcının ilk tarafı her zaman 1
            // ChatKit shows messages whose author id equals senderId as outgoing;
            // transformConversationToChatModel gives user messages id "1" so they appear on the
            // user's side.
            adapter = new MessagesListAdapter<>(senderId, imageLoader);
            adapter.addToEnd(list, true);

            messagesList.setAdapter(adapter);
        }
    }

    /**
     * Sets the author on each message in place. Agent messages get id "0" and the agent avatar
     * name; all others get id "1", matching the adapter's senderId.
     */
    private void transformConversationToChatModel(List<ConversationModel> list) {
        for (ConversationModel signleModel : list) {
            AuthorModel author = new AuthorModel();

            if (signleModel.isAgentMessage()) {
                author.setId("0");
                author.setAvatar("avatar_agent");
            } else {
                author.setId("1");
            }

            signleModel.setAuthor(author);
        }
    }

    /**
     * Adds the user's message to the list at once, then sends it. The timestamp pattern ends in a
     * numeric zone offset, such as +0300.
     */
    private void addNewMessageToAdapter(String userMessage) {
        SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        AuthorModel author = new AuthorModel();
        author.setId("1");

        ConversationModel model = new ConversationModel();
        model.setAgentMessage(false);
        model.setMessage(userMessage);
        model.setRowId(0);
        model.setAuthor(author);
        model.setCreatedDate(dateFormatGmt.format(new Date()));

        // With no list loaded yet, an empty one is set up to hold the message.
        if (adapter == null)
            loadAllConversations(new ArrayList<ConversationModel>());
        // When adapter is null, the call just above has already created one, so this line always
        // has a target. The true flag scrolls to the newly added message.
        adapter.addToStart(model, true);

        // Sent only after the local insert, so the failure paths in runWSChatConversations must
        // undo that insert.
        runWSChatConversations(true, userMessage);
    }

    /**
     * Only a failed send has a local entry to remove; after a failed plain load the list is left
     * alone.
     */
    private void deleteUserLastMessage(boolean isSendMessage) {
        if (isSendMessage) {
            adapter.deleteById("0");
        }
    }

    /**
     * Opens a custom dialog for composing a message. Send ignores blank input and keeps the dialog
     * open; Close dismisses it without sending.
     */
    private void showMessageScreen() {
        final AlertDialog alertDialog;
        final TextInputEditText et_live_message;
        final Button btn_close;
        final Button btn_sendMessage;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_freshdeskchat_message, null);
        alertDialogBuilder.setView(dialogView);

        et_live_message = dialogView.findViewById(R.id.et_live_message);
        btn_close = dialogView.findViewById(R.id.btn_close);
        btn_sendMessage = dialogView.findViewById(R.id.btn_sendMessage);


        alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                btn_sendMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimming makes whitespace-only input empty, so it is rejected; for
                        // example, "  hi " is sent as "hi".
                        String userMessage = et_live_message.getText().toString().trim();

                        if (!StringUtils.isNullOrEmpty(userMessage)) {
                            addNewMessageToAdapter(userMessage);
                            alertDialog.dismiss();
                        }
                    }
                });

                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        });

        alertDialog.show();
    }
}
