/*
 * Models a three-level tree: the root holds a list of DataBean entries, each DataBean holds a list
 * of DetailsBean entries, and each DetailsBean points to up to three VoBean objects that carry
 * only an id. Every level implements Serializable, which Java serialization needs to write the
 * whole tree along with the root. No method does more than store or return a field. Lists and
 * nested objects therefore come back as the same references that were set, and changes made
 * through them show in the bean.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class HomeBeanNew implements Serializable {

    /**
     * Null until setData runs; code that iterates over it must check for null first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String posFormworkId;
        private String type;
        /**
         * May be null or empty; nothing here guarantees that a DataBean has details.
         */
        private List<DetailsBean> details;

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

        public String getPosFormworkId() {
            return posFormworkId;
        }

        public void setPosFormworkId(String posFormworkId) {
            this.posFormworkId = posFormworkId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public static class DetailsBean implements Serializable {
            private String type;
            private String isExpire;
            private String photourl;
            private VoBean productVo;
            private VoBean storeVo;
            private VoBean companyVo;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIsExpire() {
                return isExpire;
            }

            public void setIsExpire(String isExpire) {
                this.isExpire = isExpire;
            }

            public String getPhotourl() {
                return photourl;
            }

            public void setPhotourl(String photourl) {
                this.photourl = photourl;
            }

            public VoBean getProductVo() {
                return productVo;
            }

            public void setProductVo(VoBean productVo) {
                this.productVo = productVo;
            }

            public VoBean getStoreVo() {
                return storeVo;
            }

            public void setStoreVo(VoBean storeVo) {
                this.storeVo = storeVo;
            }

            public VoBean getCompanyVo() {
                return companyVo;
            }

            public void setCompanyVo(VoBean companyVo) {
                this.companyVo = companyVo;
            }

            /**
             * productVo, storeVo and companyVo share this one type, so each exposes only an id.
             * Nothing here decides which of the three is filled, and any that were not set stay
             * null.
             */
            public static class VoBean implements Serializable {
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
