/*
 * Serializable user record whose fields are all Strings with plain get/set pairs and no
 * validation. AppApplication.readUser supplies it to the screens in this document. OkOrderActivity
 * sends getId as the userId of every order line and of the order request. DetailUserInfo and
 * MyErWeiMa show the name and fall back to loginName when name is null.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * Sent as the userId of every order detail and request in OkOrderActivity.
     */
    private String id;
    private String loginName;
    private String name;
    private String mobile;
    /**
     * DetailUserInfo shows "10" as 男 and "20" as 女, and leaves any other value blank.
     */
    private String sex;
    private String photoUrl;
    /**
     * DetailUserInfo shows this text as it is.
     */
    private String pay;
    private String token;
    private String examine;
    // the plain password, kept by the client only to log in again
    private String passwordming;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExamine() {
        return examine;
    }

    public void setExamine(String examine) {
        this.examine = examine;
    }

    public String getPasswordming() {
        return passwordming;
    }

    public void setPasswordming(String passwordming) {
        this.passwordming = passwordming;
    }
}
