/*
 * Holds two daren figures as strings through plain getters and setters; toString prints both and
 * shows null for any value never set.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

/**
 * 我的升华   二级界面
 */

public class MyTD implements Serializable{

    /**
     * 达人数量
     */
    private String darenNumber;
    /**
     * 达人贡献额
     */
    private String darenNum;

    public String getDarenNumber() {
        return darenNumber;
    }

    public void setDarenNumber(String darenNumber) {
        this.darenNumber = darenNumber;
    }

    /**
     * darenNum and darenNumber are separate fields despite the near-identical names.
     */
    public String getDarenNum() {
        return darenNum;
    }

    public void setDarenNum(String darenNum) {
        this.darenNum = darenNum;
    }

    @Override
    public String toString() {
        return "MyTD{" +
                "darenNumber='" + darenNumber + '\'' +
                ", darenNum='" + darenNum + '\'' +
                '}';
    }
}
