/*
 * Holds a gc_id and gc_name pair as strings. The field names keep their underscores, so the
 * accessors are getGc_id and getGc_name.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class Category implements Serializable {

    private String gc_id;
    private String gc_name;

    public String getGc_id() {
        return gc_id;
    }

    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public void setGc_name(String gc_name) {
        this.gc_name = gc_name;
    }
}
