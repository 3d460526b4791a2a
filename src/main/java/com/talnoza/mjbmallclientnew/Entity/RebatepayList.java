/*
 * Holds one product's id and quantity together with the store, extra requirement, totals, fee and
 * rebate values of a payment, all as unparsed strings behind plain accessors. Unlike
 * MjbOrderDetailListnewlist it has no nested list, so describing several products takes several
 * instances.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class RebatepayList implements Serializable{
    private String otherRequirement;
    private String storeId;

    /**
     * ptotal, pursePrice, fee and rebate are independent strings; none is computed from the others
     * or from number here.
     */
    private String ptotal;
    private String pursePrice;
    private String fee;
    private String rebate;
    private String productId;
    private String number;

    /**
     * Prints all eight fields, with null for any field never set.
     */
    @Override
    public String toString() {
        return "RebatepayList{" +
                "otherRequirement='" + otherRequirement + '\'' +
                ", storeId='" + storeId + '\'' +
                ", ptotal='" + ptotal + '\'' +
                ", pursePrice='" + pursePrice + '\'' +
                ", fee='" + fee + '\'' +
                ", rebate='" + rebate + '\'' +
                ", productId='" + productId + '\'' +
                ", number='" + number + '\'' +
                '}';
    }

    public String getOtherRequirement() {
        return otherRequirement;
    }

    public void setOtherRequirement(String otherRequirement) {
        this.otherRequirement = otherRequirement;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPtotal() {
        return ptotal;
    }

    public void setPtotal(String ptotal) {
        this.ptotal = ptotal;
    }

    public String getPursePrice() {
        return pursePrice;
    }

    public void setPursePrice(String pursePrice) {
        this.pursePrice = pursePrice;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Quantity is stored as text exactly as given; callers parse it when they need a number.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
