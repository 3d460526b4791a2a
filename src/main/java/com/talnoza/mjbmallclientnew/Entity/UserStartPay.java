/*
 * Serializable pair of status and money strings with plain accessors. Neither value is parsed or
 * validated here.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class UserStartPay implements Serializable {

    private String status;
    private String money;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
