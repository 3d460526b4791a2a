/*
 * Holds one named board with an int array and a list of columns, where each column carries a photo
 * URL, a type and a bussId, all as strings. Every member is mutable and Serializable and has no
 * checks. Each field is null until a setter or a deserializer fills it.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class ADBoardBean implements Serializable {

    private String name;
    /**
     * This is an int array, not a List like columnList. The getter returns the same array
     * reference, so writes made through it change this bean.
     */
    private int[] boards;
    private List<ColumnListBean> columnList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int[] getBoards() {
        return boards;
    }

    public void setBoards(int[] boards) {
        this.boards = boards;
    }

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ColumnListBean> columnList) {
        this.columnList = columnList;
    }

    /**
     * Declared static, so a column can be created and serialized on its own without an enclosing
     * ADBoardBean.
     */
    public static class ColumnListBean implements Serializable {
        private String photoUrl;
        private String type;
        private String bussId;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBussId() {
            return bussId;
        }

        public void setBussId(String bussId) {
            this.bussId = bussId;
        }
    }
}
