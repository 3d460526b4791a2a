/*
 * The outer class declares no fields, so every value lives in the nested Data type: order number,
 * money, status and creation date, all as strings. Because the nested class is static, a Data
 * object is built on its own, without an OkRecharge instance.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class OkRecharge implements Serializable {


    public static class Data implements Serializable {
        private String orderNumber;
        private String money;
        private String status;
        private String createDate;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
