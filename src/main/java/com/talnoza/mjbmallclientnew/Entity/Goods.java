package com.talnoza.mjbmallclientnew.Entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * Table goods. Column names are given explicitly, so renaming a field keeps its column.
 */
@Table(name = "goods")
public class Goods implements Serializable {

    /**
     * This is the primary key and is not generated. goodsId must be set before saving, and no two
     * rows may share it.
     */
    @Column(name = "goodsId", isId = true, autoGen = false)
    private String goodsId;
    @Column(name = "goods_name")
    private String goods_name;
    /**
     * Price columns hold strings, so they compare as text: "10.00" sorts before "9.00".
     */
    @Column(name = "goods_price")
    private String goods_price;
    @Column(name = "goods_marketprice")
    private String goods_marketprice;
    @Column(name = "goods_image")
    private String goods_image;
    @Column(name = "store_credit")
    private String store_credit;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public void setGoods_marketprice(String goods_marketprice) {
        this.goods_marketprice = goods_marketprice;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getStore_credit() {
        return store_credit;
    }

    public void setStore_credit(String store_credit) {
        this.store_credit = store_credit;
    }
}
