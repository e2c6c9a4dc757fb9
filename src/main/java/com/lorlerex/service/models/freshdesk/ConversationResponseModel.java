/*
 * Chat answer: the nested Response adds ErrorModel's fields around a result whose conversations
 * list holds the messages, null when absent.
 */
package com.lorlerex.service.models.freshdesk;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class ConversationResponseModel {

    private List<ConversationModel> conversations;

    public List<ConversationModel> getConversations() {
        return conversations;
    }

    public static class Response extends ErrorModel {

        private ConversationResponseModel result;

        public ConversationResponseModel getResult() {
            return result;
        }
    }
}
