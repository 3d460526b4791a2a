/*
 * Holds one shop's details as seven strings: id, name, logo URL, avatar URL, star, isFavorite and
 * collect. isFavorite is text rather than a boolean, so what it means depends on the values that
 * are stored in it and compared against it.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class ShopForDetails implements Serializable {

    private String id;
    private String name;
    private String logoUrl;
    private String avatarUrl;
    private String star;
    /**
     * Has no default; a bean built without a call to setIsFavorite returns null here, which is
     * neither a true nor a false value.
     */
    private String isFavorite;
    private String collect;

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

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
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
}
