/*
 * Collects the values for one new comment: content, a UserBean with id and realName,
 * orderdetailid, orderid, productId and a star string. Every field starts null, so a caller must
 * set each one it needs before the object is used. Inside this file, the simple name UserBean
 * means the nested class declared here.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class CreateCommentRequest implements Serializable {

    private String content;
    private UserBean user;
    private String orderdetailid;
    private String orderid;
    private String productId;
    private String star;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getOrderdetailid() {
        return orderdetailid;
    }

    public void setOrderdetailid(String orderdetailid) {
        this.orderdetailid = orderdetailid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    /**
     * Holds only an id and a realName. This type is unrelated to CommentItem.UserBean, so
     * assigning one to the other does not compile.
     */
    public static class UserBean implements Serializable {
        private String id;
        private String realName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
