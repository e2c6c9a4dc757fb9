/*
 * A saved invoice address with company, tax, contact and location fields plus its numeric id and
 * name, exposed through getters only.
 */
package com.lorlerex.service.models.invoiceaddress;

public class InvoiceAddressModel {

    private String address;
    private String cityName;
    private String companyName;
    private String districtName;
    private String email;
    /**
     * The only numeric field; it reads 0 when no value was assigned.
     */
    private int invoiceInfoId;
    private String invoiceInfoName;
    private String phone;
    /**
     * The tax number is kept as text, so leading zeros and any formatting stay as received.
     */
    private String taxNo;
    private String taxOffice;

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEmail() {
        return email;
    }

    public int getInvoiceInfoId() {
        return invoiceInfoId;
    }

    public String getInvoiceInfoName() {
        return invoiceInfoName;
    }

    public String getPhone() {
        return phone;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getTaxOffice() {
        return taxOffice;
    }
}
