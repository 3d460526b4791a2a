/*
 * Models a list of orders: the root holds ListBean entries, each ListBean has a StoreBean and a
 * list of MjbOrderDetailListBean lines, and each line points to one ProductBean. Every level is a
 * static nested class that implements Serializable, so the whole tree can go through Java
 * serialization with the root, and each part can be built on its own. All values, money and counts
 * included, are strings with no parsing or checks. Every getter returns the stored reference, so
 * lists and nested beans that are read back are the same objects that were set.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class OrderItem implements Serializable {

    /**
     * Null until setList runs; an empty list and a null list are both possible.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order: ids and status text, amounts, contact and delivery details, the store, and its
     * detail lines.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String status;
        /**
         * status and backStatus are separate fields, so changing one leaves the other as it was.
         */
        private String backStatus;
        /**
         * fee, rebate and ptotal are independent strings. Nothing here checks that ptotal matches
         * the sum of the detail lines or accounts for fee and rebate.
         */
        private String fee;
        private String rebate;
        private String ptotal;
        private String storePhone;
        private String recipientAddress;
        private String expressName;
        private String expressNo;
        /**
         * May be null when no store was set, so a chained call such as getStore().getName() needs
         * a null check first.
         */
        private StoreBean store;
        private List<MjbOrderDetailListBean> mjbOrderDetailList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBackStatus() {
            return backStatus;
        }

        public void setBackStatus(String backStatus) {
            this.backStatus = backStatus;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public String getPtotal() {
            return ptotal;
        }

        public void setPtotal(String ptotal) {
            this.ptotal = ptotal;
        }

        public String getStorePhone() {
            return storePhone;
        }

        public void setStorePhone(String storePhone) {
            this.storePhone = storePhone;
        }

        public String getRecipientAddress() {
            return recipientAddress;
        }

        public void setRecipientAddress(String recipientAddress) {
            this.recipientAddress = recipientAddress;
        }

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        public List<MjbOrderDetailListBean> getMjbOrderDetailList() {
            return mjbOrderDetailList;
        }

        public void setMjbOrderDetailList(List<MjbOrderDetailListBean> mjbOrderDetailList) {
            this.mjbOrderDetailList = mjbOrderDetailList;
        }

        /**
         * Holds only id and name, a smaller set of fields than the store beans elsewhere in this
         * package.
         */
        public static class StoreBean implements Serializable {
            private String id;
            private String name;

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
        }

        /**
         * One line of an order: its own id, the orderId and productId it links to, a number, a
         * total, a fee and the product. orderId is stored separately from the enclosing ListBean's
         * id, so nothing forces the two to match.
         */
        public static class MjbOrderDetailListBean implements Serializable {
            private String id;
            private String orderId;
            private String productId;
            /**
             * number and total are text. Multiplying or summing them requires parsing, and a value
             * that does not parse is not caught here.
             */
            private String number;
            private String total;
            private String fee;
            private ProductBean product;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public ProductBean getProduct() {
                return product;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }

            /**
             * The product data held by a line: name, picture URL and two price strings, newPrice
             * and price, with no rule linking them.
             */
            public static class ProductBean implements Serializable {
                private String name;
                private String pictureUrl;
                private String newPrice;
                private String price;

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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
