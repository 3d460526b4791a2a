/*
 * Groups a list of OrderItem.ListBean.MjbOrderDetailListBean lines with an orderid and a shopname.
 * The element type comes from OrderItem, so a change to that nested class changes what this list
 * holds.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class CreateOrderItem implements Serializable {

    private List<OrderItem.ListBean.MjbOrderDetailListBean> list;
    private String orderid;
    private String shopname;

    public List<OrderItem.ListBean.MjbOrderDetailListBean> getList() {
        return list;
    }

    public void setList(List<OrderItem.ListBean.MjbOrderDetailListBean> list) {
        this.list = list;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
}
