/*
 * Carries an order submission as plain strings. The outer object holds order-wide values such as
 * payment type, invoice, address, store, totals and user. Its list holds one nested
 * MjbOrderDetailListnew per purchased line, and each line repeats most of those order fields
 * beside its own product id, quantity, style, size and version. Nothing here parses, checks or
 * computes: every accessor reads or writes one field, so amounts stay text. Any arithmetic or
 * validation happens in the code that fills or reads these objects. Both classes implement
 * Serializable, so each stored value must be serializable too; String is, and for
 * mjbOrderDetailList it depends on the list implementation passed in.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Outer order object. It keeps no link between its totals and the lines in mjbOrderDetailList, so
 * changing a line's Amount or Fee does not update amount, fee or ptotal here.
 */
public class MjbOrderDetailListnewlist implements Serializable {
    /**
     * Null until setMjbOrderDetailList is called; toString then prints null rather than an empty
     * list.
     */
    private List<MjbOrderDetailListnew> mjbOrderDetailList;
    private String payType;
    private String otherRequirement;
    private String invoice;
    private String addressId;
    /**
     * storeId and storeid are two independent fields with their own accessors, getStoreId and
     * getStoreid. Writing one leaves the other unchanged, and toString prints both.
     */
    private String storeId;
    private String storeid;
    private String ptotal;
    private String fee;
    private String pursePrice;
    /**
     * Order-level only: the nested line class has no field or accessor named rebate.
     */
    private String rebate;
    private String payPrice;
    private String amount;
    private String userId;

    public List<MjbOrderDetailListnew> getMjbOrderDetailList() {
        return mjbOrderDetailList;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getMjbOrderDetailList and toString.
     */
    public void setMjbOrderDetailList(List<MjbOrderDetailListnew> mjbOrderDetailList) {
        this.mjbOrderDetailList = mjbOrderDetailList;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOtherRequirement() {
        return otherRequirement;
    }

    public void setOtherRequirement(String otherRequirement) {
        this.otherRequirement = otherRequirement;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPtotal() {
        return ptotal;
    }

    public void setPtotal(String ptotal) {
        this.ptotal = ptotal;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPursePrice() {
        return pursePrice;
    }

    public void setPursePrice(String pursePrice) {
        this.pursePrice = pursePrice;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    @Override
    public String toString() {
        // Prints each of the fourteen outer fields. For the standard java.util lists, the list
        // part calls MjbOrderDetailListnew.toString on every element.
        return "MjbOrderDetailListnewlist{" +
                "mjbOrderDetailList=" + mjbOrderDetailList +
                ", payType='" + payType + '\'' +
                ", otherRequirement='" + otherRequirement + '\'' +
                ", invoice='" + invoice + '\'' +
                ", addressId='" + addressId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeid='" + storeid + '\'' +
                ", ptotal='" + ptotal + '\'' +
                ", fee='" + fee + '\'' +
                ", pursePrice='" + pursePrice + '\'' +
                ", rebate='" + rebate + '\'' +
                ", payPrice='" + payPrice + '\'' +
                ", amount='" + amount + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * Static nested class, so a line can be created without an outer instance. Its fields start
     * with a capital letter while the accessors use the usual getX/setX form. Code that reads
     * fields directly therefore sees names such as ProductId, whereas JavaBeans-style accessor
     * readers see productId.
     */
    public static class MjbOrderDetailListnew implements Serializable{
        private String ProductId;//>是	商品编号
        private String Number;//>是	购买数量
        private String Style;//>是	颜色
        private String Standard;//>是	尺寸
        private String Version;//>是	版本
        private String Amount;//>是	金额
        private String Fee;//>是	运费
        private String PayPrice;//>是	支付价格(实际支付价格)
        /**
         * Lower-case, unlike the other line fields, so field-based and accessor-based readers both
         * see the same name, debate.
         */
        private String debate;
        private String StoreId;
        private String OtherRequirement;
        private String UserId;
        private String Ptotal;
        private String PursePrice;
        private String Invoice;

        /**
         * AddressId and PayType let each line carry its own address and payment type; nothing
         * keeps them equal to the outer addressId and payType.
         */
        private String AddressId;
        private String PayType;

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public String getStyle() {
            return Style;
        }

        public void setStyle(String style) {
            Style = style;
        }

        public String getStandard() {
            return Standard;
        }

        public void setStandard(String standard) {
            Standard = standard;
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String version) {
            Version = version;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getFee() {
            return Fee;
        }

        public void setFee(String fee) {
            Fee = fee;
        }

        public String getPayPrice() {
            return PayPrice;
        }

        public void setPayPrice(String payPrice) {
            PayPrice = payPrice;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public String getOtherRequirement() {
            return OtherRequirement;
        }

        public void setOtherRequirement(String otherRequirement) {
            OtherRequirement = otherRequirement;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getPtotal() {
            return Ptotal;
        }

        public void setPtotal(String ptotal) {
            Ptotal = ptotal;
        }

        public String getPursePrice() {
            return PursePrice;
        }

        public void setPursePrice(String pursePrice) {
            PursePrice = pursePrice;
        }

        public String getInvoice() {
            return Invoice;
        }

        public void setInvoice(String invoice) {
            Invoice = invoice;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String payType) {
            PayType = payType;
        }

        public String getDebate() {
            return debate;
        }

        public void setDebate(String debate) {
            this.debate = debate;
        }

        @Override
        public String toString() {
            // Prints all seventeen line fields, with null for any field never set. debate comes
            // after Invoice rather than in declaration order.
            return "MjbOrderDetailListnew{" +
                    "ProductId='" + ProductId + '\'' +
                    ", Number='" + Number + '\'' +
                    ", Style='" + Style + '\'' +
                    ", Standard='" + Standard + '\'' +
                    ", Version='" + Version + '\'' +
                    ", Amount='" + Amount + '\'' +
                    ", Fee='" + Fee + '\'' +
                    ", PayPrice='" + PayPrice + '\'' +
                    ", StoreId='" + StoreId + '\'' +
                    ", OtherRequirement='" + OtherRequirement + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", Ptotal='" + Ptotal + '\'' +
                    ", PursePrice='" + PursePrice + '\'' +
                    ", Invoice='" + Invoice + '\'' +
                    ", debate='" + debate + '\'' +
                    ", AddressId='" + AddressId + '\'' +
                    ", PayType='" + PayType + '\'' +
                    '}';
        }

        public String getAddressId() {
            return AddressId;
        }

        public void setAddressId(String addressId) {
            AddressId = addressId;
        }
    }

}
