/*
 * Holds a list of stores, each with name, description, logo URL, phone and room number strings,
 * which are filled and read through plain getters and setters that do no checks. The outer class
 * and its item class both implement Serializable, so the whole object can be written wherever Java
 * serialization is accepted, such as Intent extras.
 */
package com.talnoza.mjbmallclientnew.web;

import java.io.Serializable;
import java.util.List;

public class COMPANYFloorStore implements Serializable {

    /**
     * Null until setList is called; the list is stored and returned as the same reference.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String description;
        private String logoUrl;
        private String phone;
        private String roomnumber;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRoomnumber() {
            return roomnumber;
        }

        public void setRoomnumber(String roomnumber) {
            this.roomnumber = roomnumber;
        }
    }
}
