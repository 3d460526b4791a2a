/*
 * Wraps a list of ListBean rows, each holding code, ptotal, payStatus and createDate as strings.
 * Because ptotal and createDate stay as text, summing amounts or ordering by date requires the
 * caller to parse them. A value that cannot be parsed fails in that caller's code, not here.
 * payStatus is also plain text, and no set of allowed values is enforced.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class Dkqrequset implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String code;
        private String ptotal;
        private String payStatus;
        private String createDate;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPtotal() {
            return ptotal;
        }

        public void setPtotal(String ptotal) {
            this.ptotal = ptotal;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
