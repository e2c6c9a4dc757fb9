/*
 * Holds autocomplete suggestions for transfer points plus a success flag, and its nested Response
 * wraps it as result on top of ErrorModel.
 */
package com.lorlerex.service.models.getTransferPointAutoComplete;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class GetTransferAutoComplete {

    private List<AutoCompleteTransferPoints> points;
    /**
     * A field of the payload itself, separate from anything ErrorModel carries. It is false until
     * set and does not depend on whether points is null or empty.
     */
    private boolean success;

    public List<AutoCompleteTransferPoints> getPoints() {
        return points;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPoints(List<AutoCompleteTransferPoints> points) {
        this.points = points;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Response extends ErrorModel {

        private GetTransferAutoComplete result;

        public GetTransferAutoComplete getResult() {
            return result;
        }

        public void setResult(GetTransferAutoComplete result) {
            this.result = result;
        }
    }
}
