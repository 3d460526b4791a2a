/*
 * Pairs a code string with a name string. Both start null and change only through the setters or a
 * deserializer, with no checks.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class Area implements Serializable {

    private String code;
    private String name;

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
}
