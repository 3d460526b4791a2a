/*
 * Holds one order or cart line as flat fields: goods id, name, price and image, order amount and
 * state, store id and name, a count, a checked flag and several more strings. Only count and
 * checked are primitives. count starts at 1 and checked at false, while every String field starts
 * as null. No setter validates its input, so count can be set to zero or a negative number, and
 * prices can hold text that does not parse.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class OrderDemo implements Serializable {

    private String goods_id;
    private String goods_name;
    /**
     * goods_price and order_amount are separate strings; nothing here computes one from the other
     * or from count.
     */
    private String goods_price;
    private String goods_image;
    private String order_amount;
    private String order_state;
    private String store_id;
    private String store_name;
    // a new cart line holds one piece; the cart edits the count as text
    private int count = 1;
    /**
     * Defaults to false, so a newly built line reads as not checked until setChecked(true) is
     * called.
     */
    private boolean checked;
    /**
     * isec, postfee, debateCash, version, style and standrad are stored as given and read back
     * unchanged.
     */
    private String isec;
    private String postfee;
    private String debateCash;
    private String version;
    private String style;
    private String standrad;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getIsec() {
        return isec;
    }

    public void setIsec(String isec) {
        this.isec = isec;
    }

    public String getPostfee() {
        return postfee;
    }

    public void setPostfee(String postfee) {
        this.postfee = postfee;
    }

    public String getDebateCash() {
        return debateCash;
    }

    public void setDebateCash(String debateCash) {
        this.debateCash = debateCash;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getStandrad() {
        return standrad;
    }

    public void setStandrad(String standrad) {
        this.standrad = standrad;
    }
}
