/*
 * Top of a three-level nest: an id and a name plus a list of CountyForOpen, each of which lists
 * AreaForOpen items. The list starts null and is stored by reference as given.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class CityForOpen implements Serializable {

    private String id;
    private String name;
    private List<CountyForOpen> list;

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

    public List<CountyForOpen> getList() {
        return list;
    }

    public void setList(List<CountyForOpen> list) {
        this.list = list;
    }
}
