/*
 * Holds the list of CollectGoodsItem wrappers. A null list and an empty list stay distinct, since
 * nothing replaces null.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class CollectGoodsResponse implements Serializable {

    private List<CollectGoodsItem> list;

    public List<CollectGoodsItem> getList() {
        return list;
    }

    public void setList(List<CollectGoodsItem> list) {
        this.list = list;
    }
}
