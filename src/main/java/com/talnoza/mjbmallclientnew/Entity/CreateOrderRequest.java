/*
 * Gathers a list of MjbOrderDetailListnewlist.MjbOrderDetailListnew entries with a userId, an
 * addressId and a payPrice. payPrice is a String, and nothing here checks it against the entries.
 * Any total must be worked out by the caller before setPayPrice.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class CreateOrderRequest implements Serializable {

    /**
     * The element type differs from the one in CreateOrderItem's list, so lines cannot move
     * between the two without conversion.
     */
    private List<MjbOrderDetailListnewlist.MjbOrderDetailListnew> mjbOrderDetailList;
    private String userId;
    private String addressId;
    private String payPrice;

    public List<MjbOrderDetailListnewlist.MjbOrderDetailListnew> getMjbOrderDetailList() {
        return mjbOrderDetailList;
    }

    public void setMjbOrderDetailList(List<MjbOrderDetailListnewlist.MjbOrderDetailListnew> mjbOrderDetailList) {
        this.mjbOrderDetailList = mjbOrderDetailList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }
}
