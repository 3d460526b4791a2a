/*
 * Wraps a list of GoodsItem results. The getter returns the stored list itself, which is null
 * until setList runs.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class SearchGoods implements Serializable {

    private List<GoodsItem> list;

    public List<GoodsItem> getList() {
        return list;
    }

    public void setList(List<GoodsItem> list) {
        this.list = list;
    }
}
