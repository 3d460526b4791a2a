/*
 * Describes one carousel background image: its picture URL, a type letter, an expiry flag and a
 * string map, each read and written through plain accessors.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.util.Map;

/**
 * @类名: SlideImageBean
 * @功能描述: 背景轮播图--实体类
 */

public class SlideImageBean {

    private String photourl;
    private String type;         //A 会员    B会 员专享     C达人专享    D极速红包     E达人践行    F商家践行   G校园达人
    /**
     * The expiry flag is a string, not a boolean, so callers compare its text.
     */
    private String isExpire;

    @Override
    public String toString() {
        // Labels the Vo field as map in the printed text, so log output does not show the field
        // name.
        return "SlideImageBean{" +
                "photourl='" + photourl + '\'' +
                ", isExpire='" + isExpire + '\'' +
                ", type='" + type + '\'' +
                ", map=" + Vo +
                '}';
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, String> getVo() {
        return Vo;
    }

    public void setVo(Map<String, String> vo) {
        Vo = vo;
    }

    /**
     * Declared after its accessors, which Java allows. Unlike the other entities here, this class
     * does not implement Serializable.
     */
    private Map<String, String> Vo;
}
