/*
 * ErrorModel plus a boolean result, which is false unless a value is assigned.
 */
package com.lorlerex.service.models.invoiceaddress;

import com.lorlerex.models.error.ErrorModel;

public class InvoiceAddressSuccessResponse extends ErrorModel {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
