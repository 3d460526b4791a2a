/*
 * Holds one goods entry: an id, a name, two price strings, two picture strings and a nested
 * StoreBean, all read and written through plain accessors. Each field stays null until its setter
 * runs. Prices are kept as text, so any arithmetic needs the caller to parse them first.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class GoodsItem implements Serializable {

    private String id;
    private String name;
    /**
     * newPrice and price are both text; nothing here ties the two together or checks that either
     * one parses as a number.
     */
    private String newPrice;
    private String price;
    private String picture;
    private String pictureUrl;
    private StoreBean store;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    /**
     * Static, so it can be built without a GoodsItem instance. It must stay Serializable because
     * serializing the outer bean also writes this field.
     */
    public static class StoreBean implements Serializable {
        private String star;
        private String isElectronic;

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getIsElectronic() {
            return isElectronic;
        }

        public void setIsElectronic(String isElectronic) {
            this.isElectronic = isElectronic;
        }
    }
}
