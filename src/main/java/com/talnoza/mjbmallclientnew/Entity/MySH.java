/*
 * Plain string holder for three store figures shown together, each read and written through its
 * own getter and setter with no conversion; toString prints all three.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

/**
 * 我的升华   二级界面
 */

public class MySH implements Serializable{

    /**
     * 商家现金
     */
    private String storeCash;
    /**
     * 商家贡献额
     */
    private String storeNum;
    /**
     * 商家数量
     */
    private String sroreNumber;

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

    /**
     * Accessor names keep the field's sroreNumber spelling, so callers must use getSroreNumber and
     * setSroreNumber.
     */
    public String getSroreNumber() {
        return sroreNumber;
    }

    public void setSroreNumber(String sroreNumber) {
        this.sroreNumber = sroreNumber;
    }

    @Override
    public String toString() {
        return "MySH{" +
                "storeCash='" + storeCash + '\'' +
                ", storeNum='" + storeNum + '\'' +
                ", sroreNumber='" + sroreNumber + '\'' +
                '}';
    }
}
