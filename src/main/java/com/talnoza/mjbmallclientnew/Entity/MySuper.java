/*
 * Holds two member figures as unparsed strings, with matching getters and setters and a toString
 * that prints both.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

/**
 * 我的升华   二级界面
 */

public class MySuper implements Serializable{

    /**
     * 会员数量
     */
    private String vipNumber;
    /**
     * 会员现金
     */
    private String vipNum;

    /**
     * vipNumber and vipNum differ only by suffix and are independent fields; both are String, so
     * swapping their accessors still compiles.
     */
    public String getVipNumber() {
        return vipNumber;
    }

    public void setVipNumber(String vipNumber) {
        this.vipNumber = vipNumber;
    }

    public String getVipNum() {
        return vipNum;
    }

    public void setVipNum(String vipNum) {
        this.vipNum = vipNum;
    }

    @Override
    public String toString() {
        return "MySuper{" +
                "vipNumber='" + vipNumber + '\'' +
                ", vipNum='" + vipNum + '\'' +
                '}';
    }
}
