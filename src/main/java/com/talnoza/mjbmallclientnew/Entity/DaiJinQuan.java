/*
 * Plain holder of two public String fields, name and time, which stay null until assigned.
 */
package com.talnoza.mjbmallclientnew.Entity;

public class DaiJinQuan {
    public String name;
    public String time;
    public DaiJinQuan(){}
}
