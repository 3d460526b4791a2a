/*
 * Serializable holder for one balance value, kept as a String and not parsed here.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class UserDKQ implements Serializable {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
