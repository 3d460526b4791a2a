/*
 * Wraps a list of ListBean entries, each with a UserBean, content text, an updateDate and a star.
 * The UserBean supplies a name and a photoUrl. updateDate and star stay as text, so the reader
 * must parse the date or rating. UserBean is declared beside ListBean rather than inside it, so
 * both are reached through CommentItem.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class CommentItem implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private UserBean user;
        private String content;
        private String updateDate;
        private String star;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }

    /**
     * A different type from CreateCommentRequest.UserBean despite the same simple name. This one
     * carries name and photoUrl, while that one carries id and realName, so neither can stand in
     * for the other.
     */
    public static class UserBean implements Serializable {
        private String name;
        private String photoUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }
}
