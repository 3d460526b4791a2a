/*
 * Holds a code, a name and a primaryCode string. The type is named Class, so inside this package
 * the simple name Class means this bean and not java.lang.Class. Code here that needs the latter
 * must write the qualified name.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class Class implements Serializable {

    private String code;
    private String name;
    private String primaryCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrimaryCode() {
        return primaryCode;
    }

    public void setPrimaryCode(String primaryCode) {
        this.primaryCode = primaryCode;
    }
}
