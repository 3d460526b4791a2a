/*
 * Carries one product's full detail: an id, a name, two price strings, three image fields, counts,
 * text fields and HTML, plus a nested StoreBean and MjbBrandBean. Every scalar is a String,
 * including stock, sellCount and both prices, so comparison and arithmetic require parsing by the
 * caller. The store appears twice, as the mjbStoreId string and as the store bean's id, and
 * nothing here keeps the two equal. Fields start null, and the getters return the stored objects
 * directly.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class GoodsForDetailsone implements Serializable {

    private String id;
    private String name;
    /**
     * newPrice and price are separate strings with no ordering between them. Either may be null,
     * and either may be the larger value.
     */
    private String newPrice;
    private String price;
    /**
     * picture, pictureUrl and imgs are three separate image fields. Setting one leaves the other
     * two unchanged.
     */
    private String picture;
    private String pictureUrl;
    /**
     * Stored by reference, so a caller that adds to the returned list changes this bean.
     */
    private List<String> imgs;
    /**
     * isFavorite and collect are both Strings set independently; neither is derived from the
     * other.
     */
    private String isFavorite;
    private String collect;
    private String introduce;
    /**
     * Both sellCount and stock are text, so parse them before comparing. As strings, "10" sorts
     * before "9".
     */
    private String sellCount;
    private String stock;
    private String style;
    private String standard;
    private String version;
    private String postfee;
    private String debateCash;
    /**
     * Kept as a raw String; the bean neither parses nor strips the markup.
     */
    private String productHtml;
    private String searchKey;
    private String shareMoney;
    /**
     * Held separately from store.getId(), so setting one does not change the other.
     */
    private String mjbStoreId;
    private StoreBean store;
    private MjbBrandBean mjbBrand;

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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSellCount() {
        return sellCount;
    }

    public void setSellCount(String sellCount) {
        this.sellCount = sellCount;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPostfee() {
        return postfee;
    }

    public void setPostfee(String postfee) {
        this.postfee = postfee;
    }

    public String getDebateCash() {
        return debateCash;
    }

    public void setDebateCash(String debateCash) {
        this.debateCash = debateCash;
    }

    public String getProductHtml() {
        return productHtml;
    }

    public void setProductHtml(String productHtml) {
        this.productHtml = productHtml;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getShareMoney() {
        return shareMoney;
    }

    public void setShareMoney(String shareMoney) {
        this.shareMoney = shareMoney;
    }

    public String getMjbStoreId() {
        return mjbStoreId;
    }

    public void setMjbStoreId(String mjbStoreId) {
        this.mjbStoreId = mjbStoreId;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public MjbBrandBean getMjbBrand() {
        return mjbBrand;
    }

    public void setMjbBrand(MjbBrandBean mjbBrand) {
        this.mjbBrand = mjbBrand;
    }

    /**
     * Static nested type for the store. latitude and longitude are Strings, so any distance
     * calculation must parse them. Double.parseDouble throws on a null or empty value.
     */
    public static class StoreBean implements Serializable {
        private String id;
        private String name;
        private String address;
        private String phone;
        /**
         * This star belongs to the store and is separate from the product fields. Like
         * isElectronic, it is kept as text.
         */
        private String star;
        private String latitude;
        private String longitude;
        private String isElectronic;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getIsElectronic() {
            return isElectronic;
        }

        public void setIsElectronic(String isElectronic) {
            this.isElectronic = isElectronic;
        }
    }

    /**
     * Holds only a name and a single icon field, iconUrl1.
     */
    public static class MjbBrandBean implements Serializable {
        private String name;
        private String iconUrl1;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl1() {
            return iconUrl1;
        }

        public void setIconUrl1(String iconUrl1) {
            this.iconUrl1 = iconUrl1;
        }
    }
}
