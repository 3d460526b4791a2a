/*
 * Holds a single orderNo string, which is null until setOrderNo runs; nothing else is stored.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class OrderWX implements Serializable {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
