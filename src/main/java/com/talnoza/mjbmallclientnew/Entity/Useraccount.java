/*
 * Serializable record of one account entry: order number, money, plusFlag, bussType and
 * createDate. Every value is kept as a String with plain accessors. Amounts and dates are not
 * parsed or checked here, so any parsing is left to the code that reads them.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class Useraccount implements Serializable {

    private String orderNumber;
    private String money;
    private String plusFlag;
    private String bussType;
    private String createDate;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPlusFlag() {
        return plusFlag;
    }

    public void setPlusFlag(String plusFlag) {
        this.plusFlag = plusFlag;
    }

    public String getBussType() {
        return bussType;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
