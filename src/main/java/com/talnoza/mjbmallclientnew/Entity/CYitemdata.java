/*
 * Wraps one list of strings in the field itmes. The getter returns that same list reference, which
 * may be null.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class CYitemdata implements Serializable {

    private List<String> itmes;

    public List<String> getItmes() {
        return itmes;
    }

    public void setItmes(List<String> itmes) {
        this.itmes = itmes;
    }
}
