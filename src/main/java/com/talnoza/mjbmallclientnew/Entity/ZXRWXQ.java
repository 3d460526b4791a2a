/*
 * Holds a flat set of nineteen strings. They cover a lever value and, for the vip, daren, user and
 * store groups, counts, amounts, cash values, rates and display texts, plus adRate and examine.
 * Every accessor only reads or writes its own field, and toString prints all nineteen. The
 * property names vipNumber, vipNum, darenNumber, darenNum, storeCash, storeNum and sroreNumber
 * also appear in MySuper, MyTD and MySH.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

/**
 * 用户现金明细
 */

public class ZXRWXQ implements Serializable {

    /**
     * lever is set on its own; nothing here derives it from the group fields.
     */
    private String lever;
    /**
     * Each group pairs a ...Number field with a ...Num field. The names differ only by suffix and
     * they are separate values; because both are String, swapping the accessors compiles without
     * warning.
     */
    private String vipNumber;
    private String darenNumber;
    private String userNumber;
    /**
     * Spelled sroreNumber, matching getSroreNumber and the same property in MySH.
     */
    private String sroreNumber;
    /**
     * The user group has Number, Num and Text fields but no cash or rate field.
     */
    private String userNum;
    private String darenNum;
    private String storeCash;
    private String storeNum;
    /**
     * Rates are kept as strings, so their format is whatever the caller stored; nothing here
     * divides or multiplies them.
     */
    private String darenRate;
    private String darenCash;
    private String vipCash;
    private String vipNum;
    private String adRate;
    /**
     * Four text fields, one per group, set independently of the numeric fields.
     */
    private String storeText;
    private String userText;
    private String darenText;
    private String vipText;

    public String getExamine() {
        return examine;
    }

    public void setExamine(String examine) {
        this.examine = examine;
    }

    /**
     * examine is declared after its accessors. Field order does not affect behaviour, but toString
     * prints it last.
     */
    private String examine;

    public String getLever() {
        return lever;
    }

    public void setLever(String lever) {
        this.lever = lever;
    }

    public String getVipNumber() {
        return vipNumber;
    }

    public void setVipNumber(String vipNumber) {
        this.vipNumber = vipNumber;
    }

    public String getDarenNumber() {
        return darenNumber;
    }

    public void setDarenNumber(String darenNumber) {
        this.darenNumber = darenNumber;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getSroreNumber() {
        return sroreNumber;
    }

    public void setSroreNumber(String sroreNumber) {
        this.sroreNumber = sroreNumber;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getDarenNum() {
        return darenNum;
    }

    public void setDarenNum(String darenNum) {
        this.darenNum = darenNum;
    }

    public String getStoreCash() {
        return storeCash;
    }

    public void setStoreCash(String storeCash) {
        this.storeCash = storeCash;
    }

    public String getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
    }

    public String getDarenRate() {
        return darenRate;
    }

    public void setDarenRate(String darenRate) {
        this.darenRate = darenRate;
    }

    public String getDarenCash() {
        return darenCash;
    }

    public void setDarenCash(String darenCash) {
        this.darenCash = darenCash;
    }

    public String getVipCash() {
        return vipCash;
    }

    public void setVipCash(String vipCash) {
        this.vipCash = vipCash;
    }

    public String getVipNum() {
        return vipNum;
    }

    public void setVipNum(String vipNum) {
        this.vipNum = vipNum;
    }

    public String getAdRate() {
        return adRate;
    }

    public void setAdRate(String adRate) {
        this.adRate = adRate;
    }

    public String getStoreText() {
        return storeText;
    }

    public void setStoreText(String storeText) {
        this.storeText = storeText;
    }

    public String getUserText() {
        return userText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public String getDarenText() {
        return darenText;
    }

    public void setDarenText(String darenText) {
        this.darenText = darenText;
    }

    public String getVipText() {
        return vipText;
    }

    public void setVipText(String vipText) {
        this.vipText = vipText;
    }

    @Override
    public String toString() {
        // Builds one string over all nineteen fields in a fixed order, printing null for any field
        // never set.
        return "ZXRWXQ{" +
                "lever='" + lever + '\'' +
                ", vipNumber='" + vipNumber + '\'' +
                ", darenNumber='" + darenNumber + '\'' +
                ", userNumber='" + userNumber + '\'' +
                ", sroreNumber='" + sroreNumber + '\'' +
                ", userNum='" + userNum + '\'' +
                ", darenNum='" + darenNum + '\'' +
                ", storeCash='" + storeCash + '\'' +
                ", storeNum='" + storeNum + '\'' +
                ", darenRate='" + darenRate + '\'' +
                ", darenCash='" + darenCash + '\'' +
                ", vipCash='" + vipCash + '\'' +
                ", vipNum='" + vipNum + '\'' +
                ", adRate='" + adRate + '\'' +
                ", storeText='" + storeText + '\'' +
                ", userText='" + userText + '\'' +
                ", darenText='" + darenText + '\'' +
                ", vipText='" + vipText + '\'' +
                ", examine='" + examine + '\'' +
                '}';
    }
}
