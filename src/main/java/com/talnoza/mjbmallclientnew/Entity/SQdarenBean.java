/*
 * Holds one record as eight text fields: name, age, gender, idcard, zfb, wx, area and areaid. No
 * setter checks format or range, so age can hold any text, and an empty or null value is kept as
 * given. area and areaid are stored separately, and nothing here keeps them consistent with each
 * other.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class SQdarenBean implements Serializable {

    private String name;
    /**
     * A string, not a number, so comparing ages needs parsing first.
     */
    private String age;
    private String gender;
    private String idcard;
    private String zfb;
    private String wx;
    private String area;
    private String areaid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getZfb() {
        return zfb;
    }

    public void setZfb(String zfb) {
        this.zfb = zfb;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
}
