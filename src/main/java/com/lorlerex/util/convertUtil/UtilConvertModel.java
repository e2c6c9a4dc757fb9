package com.lorlerex.util.convertUtil;

import android.content.Context;

import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.models.chat.FreshDeskChatModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.google.gson.Gson;

/**
 * Builds models that travel between screens as JSON strings in intent extras.
 */
public class UtilConvertModel {

    /**
     * The chat model for FreshDeskChatActivity's "chatModel" extra: the given ticket, PNR, order
     * and product, plus the contact fields of the stored user (empty for a guest).
     */
    public static String getFreshDeskChatModel(Context context, String ticketId, String pnr,
                                               String orderId, ProductType productType) {
        FreshDeskChatModel chatModel = new FreshDeskChatModel();
        chatModel.setTicketId(ticketId);
        chatModel.setPnr(pnr);
        chatModel.setOrderId(orderId);
        chatModel.setProductType(productType);

        CustomUserModel userModel = (CustomUserModel) CustomSecurePreferences.getInstance(context).
                getStoredUserData(StoredDataTypeParams.TYPE_CUSTOM_USER_MODEL, "USERMODEL");
        if (userModel != null) {
            chatModel.setEmail(userModel.getEmail());
            chatModel.setName(userModel.getName());
            chatModel.setSurname(userModel.getSurname());
            chatModel.setGsm(userModel.getGsm());
        }

        return new Gson().toJson(chatModel);
    }
}
