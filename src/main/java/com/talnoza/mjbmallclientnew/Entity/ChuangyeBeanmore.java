/*
 * Wraps a list of DataBean entries, each pairing a photourl string with one CompanyVoBean that
 * holds an id and a name. Reading a company name takes getData(), get(i), getCompanyVo() and
 * getName(). Any of those steps may return null, because nothing here fills defaults.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class ChuangyeBeanmore implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String photourl;
        private CompanyVoBean companyVo;

        public String getPhotourl() {
            return photourl;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }

        public CompanyVoBean getCompanyVo() {
            return companyVo;
        }

        public void setCompanyVo(CompanyVoBean companyVo) {
            this.companyVo = companyVo;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, so other code refers to it as
     * ChuangyeBeanmore.CompanyVoBean.
     */
    public static class CompanyVoBean implements Serializable {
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
}
