/*
 * Holds one verification code record for a mobile number. It has an id, a new-record flag, the
 * code, creation and update dates as text, and a numeric expiry time. Each value sits behind a
 * plain setter and getter with no checks or conversion.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class OAuthCode implements Serializable{

    private String id;
    private boolean isNewRecord;
    private String mobile;
    private String code;
    private String createDate;
    private String updateDate;
    /**
     * Primitive long, so it reads 0 until setExpireTime is called; the unit is not fixed here.
     */
    private long expireTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Named isIsNewRecord to pair with setIsNewRecord, so JavaBeans introspection reports one
     * boolean property called isNewRecord.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public String getCode() {
        return code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getMobile() {
        return mobile;
    }
}
