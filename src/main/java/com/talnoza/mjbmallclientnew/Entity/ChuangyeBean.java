/*
 * Four string fields, id, logo, desctiption and keyword, each with its own getter and setter and
 * nothing else. The field desctiption is read and written only through getDesctiption and
 * setDesctiption, so those names must change together with it.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class ChuangyeBean implements Serializable {

    private String id;
    private String logo;
    private String desctiption;
    private String keyword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesctiption() {
        return desctiption;
    }

    public void setDesctiption(String desctiption) {
        this.desctiption = desctiption;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
