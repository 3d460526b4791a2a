package com.talnoza.mjbmallclientnew.Entity;

/** A favourite shop: the same fields as a shop in a list. */
public class CollectShopItem extends ShopItem {
}
