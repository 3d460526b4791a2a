/*
 * Holds a full news item: title, author name, creation date, category name and a nested
 * ArticleDataBean that holds the body content. The content sits one level down, so reading it goes
 * through getArticleData() first. That call returns null when no ArticleDataBean was set.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class NewsDetail implements Serializable {

    private String title;
    private String userName;
    private String createDate;
    private String categoryName;
    private ArticleDataBean articleData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArticleDataBean getArticleData() {
        return articleData;
    }

    public void setArticleData(ArticleDataBean articleData) {
        this.articleData = articleData;
    }

    /**
     * Wraps the single content string. It is static and Serializable, so it can exist on its own
     * and is written along with the outer bean.
     */
    public static class ArticleDataBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
