package com.talnoza.mjbmallclientnew.Entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * Top level: unlike DB_City and DB_Area, it has no parentId column.
 */
@Table(name = "db_province")
public class DB_Province implements Serializable {

    /**
     * This is the primary key and is not generated, so set id before saving.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    @Column(name = "name")
    private String name;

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
}
