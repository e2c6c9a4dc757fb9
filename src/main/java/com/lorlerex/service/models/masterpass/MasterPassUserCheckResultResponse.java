/*
 * Combines the result of a user check: user and firm flags, the user's card list, a connect model
 * and a callback function name. The nested Response wraps one instance next to inherited
 * ErrorModel state. Every field is set on its own, so the card list and the connect model may each
 * be null whatever the flags say.
 */
package com.lorlerex.service.models.masterpass;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class MasterPassUserCheckResultResponse {
    private String callbackFunction;
    /**
     * The list reference is stored as given and returned as is, so callers share it. A null list
     * and an empty list are distinct states here.
     */
    private List<MasterpassCardModel> cards;
    private MasterpassConnectModel connectModel;
    /**
     * The four boolean flags in this class each default to false.
     */
    private boolean connectedToFirm;
    private boolean masterpassUser;
    /**
     * siteMasterPass has a capital P, unlike siteMasterpass in MasterPassStatusResponse, so the
     * bean property names of the two classes differ for this flag.
     */
    private boolean siteMasterPass;
    private boolean userExist;

    public static class Response extends ErrorModel {
        private MasterPassUserCheckResultResponse result;

        public MasterPassUserCheckResultResponse getResult() {
            return this.result;
        }

        public void setResult(final MasterPassUserCheckResultResponse checkResultResponse) {
            this.result = checkResultResponse;
        }
    }

    public String getCallbackFunction() {
        return this.callbackFunction;
    }

    public List<MasterpassCardModel> getCards() {
        return this.cards;
    }

    public MasterpassConnectModel getConnectModel() {
        return this.connectModel;
    }

    public boolean isConnectedToFirm() {
        return this.connectedToFirm;
    }

    public boolean isMasterpassUser() {
        return this.masterpassUser;
    }

    public boolean isSiteMasterPass() {
        return this.siteMasterPass;
    }

    public boolean isUserExist() {
        return this.userExist;
    }

    public void setCallbackFunction(String callbackFunction) {
        this.callbackFunction = callbackFunction;
    }

    public void setCards(List<MasterpassCardModel> cards) {
        this.cards = cards;
    }

    public void setConnectModel(MasterpassConnectModel masterpassConnectModel) {
        this.connectModel = masterpassConnectModel;
    }

    public void setConnectedToFirm(boolean connectedToFirm) {
        this.connectedToFirm = connectedToFirm;
    }

    public void setMasterpassUser(boolean masterpassUser) {
        this.masterpassUser = masterpassUser;
    }

    public void setSiteMasterPass(boolean siteMasterPass) {
        this.siteMasterPass = siteMasterPass;
    }

    public void setUserExist(boolean userExist) {
        this.userExist = userExist;
    }
}
