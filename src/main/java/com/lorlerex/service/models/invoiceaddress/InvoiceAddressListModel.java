/*
 * Wraps a list of invoice addresses. Its nested Response carries that list as result together with
 * what it inherits from ErrorModel, and the list reference is kept as given and stays null until
 * set.
 */
package com.lorlerex.service.models.invoiceaddress;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class InvoiceAddressListModel {

    private List<InvoiceAddressModel> invoices;

    public List<InvoiceAddressModel> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InvoiceAddressModel> invoices) {
        this.invoices = invoices;
    }

    public static class Response extends ErrorModel{

        private InvoiceAddressListModel result;

        public InvoiceAddressListModel getResult() {
            return result;
        }

        public void setResult(InvoiceAddressListModel result) {
            this.result = result;
        }
    }

}
