/*
 * Wraps one ProductBean carrying an id, name, pictureUrl, newPrice and star. CollectGoodsResponse
 * holds a list of these wrappers. Price and star are strings, so any arithmetic or sorting on them
 * requires the caller to parse them, and a null or non-numeric value passes through untouched.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class CollectGoodsItem implements Serializable {

    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * Static nested, so it can be created on its own and is reached as
     * CollectGoodsItem.ProductBean.
     */
    public static class ProductBean implements Serializable {
        private String id;
        private String name;
        private String pictureUrl;
        private String newPrice;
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

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getNewPrice() {
            return newPrice;
        }

        public void setNewPrice(String newPrice) {
            this.newPrice = newPrice;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
