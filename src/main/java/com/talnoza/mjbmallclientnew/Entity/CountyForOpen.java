/*
 * Middle level of the nest: an id, a name and a parentId plus a list of AreaForOpen items. It is
 * an element of CityForOpen's list and also the parent of its own list. The list is stored as
 * given, and neither level checks that parentId links match.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class CountyForOpen implements Serializable {

    private String id;
    private String name;
    private String parentId;
    private List<AreaForOpen> list;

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<AreaForOpen> getList() {
        return list;
    }

    public void setList(List<AreaForOpen> list) {
        this.list = list;
    }
}
