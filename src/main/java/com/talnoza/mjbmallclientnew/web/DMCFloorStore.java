/*
 * Holds a list of stores with id, name, description and logo URL strings, set and read through
 * plain accessors that do no checks. The outer class and its items are both Serializable, so the
 * object can be serialized whole.
 */
package com.talnoza.mjbmallclientnew.web;

import java.io.Serializable;
import java.util.List;

public class DMCFloorStore implements Serializable {

    /**
     * Null until setData is called; getData returns the stored list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String storeid;
        private String name;
        private String description;
        private String logoUrl;

        public String getStoreid() {
            return storeid;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }
}
