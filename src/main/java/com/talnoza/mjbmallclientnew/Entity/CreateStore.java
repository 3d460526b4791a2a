/*
 * Serializable holder for one map from string keys to TradeToItem values; the getter and setter
 * pass the map reference through directly.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.Map;

public class CreateStore implements Serializable{

    private Map<String,TradeToItem> map;

    public Map<String, TradeToItem> getMap() {
        return map;
    }

    public void setMap(Map<String, TradeToItem> map) {
        this.map = map;
    }
}
