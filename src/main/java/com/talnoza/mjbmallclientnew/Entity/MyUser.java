/*
 * Holds two separate text fields, userNumber and userNum. The setters never copy one into the
 * other, so each must be set on its own.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class MyUser implements Serializable {

    private String userNumber;
    private String userNum;

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
