/*
 * Holds one typed entry that can point to a store, a product or both, through two separate nested
 * bean types with their own fields. The type string is stored as given; nothing in this class
 * checks it against which of storeVo and productVo is set. All values are text, including star and
 * the prices, and any field that was not set reads as null.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class HomeBenaNewCate implements Serializable {

    /**
     * Stored as given; no value is checked or mapped here.
     */
    private String type;
    private StoreVoBean storeVo;
    private ProductVoBean productVo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public StoreVoBean getStoreVo() {
        return storeVo;
    }

    public void setStoreVo(StoreVoBean storeVo) {
        this.storeVo = storeVo;
    }

    public ProductVoBean getProductVo() {
        return productVo;
    }

    public void setProductVo(ProductVoBean productVo) {
        this.productVo = productVo;
    }

    /**
     * Store side of an entry: id, name, star, area name and avatar URL, all as text. Both nested
     * types are static, so each can be created without a HomeBenaNewCate instance.
     */
    public static class StoreVoBean implements Serializable {
        private String id;
        private String name;
        private String star;
        private String areaName;
        private String avatarUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }

    /**
     * Product side of an entry. newPrice and price are separate strings, and nothing links them.
     * This star is a separate field from the store's star.
     */
    public static class ProductVoBean implements Serializable {
        private String id;
        private String name;
        private String newPrice;
        private String price;
        private String pictureUrl;
        private String star;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNewPrice() {
            return newPrice;
        }

        public void setNewPrice(String newPrice) {
            this.newPrice = newPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
