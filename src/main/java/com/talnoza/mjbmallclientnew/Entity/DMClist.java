/*
 * Wraps a list of ListBean entries, each holding an id, storeyname, storeyaddress and imgUrl as
 * strings. The entries have no behaviour, so ordering, filtering and null checks fall to the
 * caller. DMClist.ListBean is a different type from the ListBean classes in CommentItem and
 * Dkqrequset, despite the shared simple name.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class DMClist implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String storeyname;
        private String storeyaddress;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStoreyname() {
            return storeyname;
        }

        public void setStoreyname(String storeyname) {
            this.storeyname = storeyname;
        }

        public String getStoreyaddress() {
            return storeyaddress;
        }

        public void setStoreyaddress(String storeyaddress) {
            this.storeyaddress = storeyaddress;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
