/*
 * Same shape as DB_Area but stored in the table db_city, with string columns id, name and
 * parentId. id is a primary key that xUtils does not generate, so it must be set before a save.
 * Each @Column name equals its field name.
 */
package com.talnoza.mjbmallclientnew.Entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "db_city")
public class DB_City implements Serializable {

    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    @Column(name = "name")
    private String name;
    @Column(name = "parentId")
    private String parentId;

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
}
