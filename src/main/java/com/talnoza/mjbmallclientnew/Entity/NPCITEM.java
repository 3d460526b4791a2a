/*
 * Groups messages into four lists, dingdan, fenxiang, qita and jiangli, each typed by its own
 * subclass of MessageBean. The subclasses add no members, so every element in every list carries
 * the same seven string fields, and only the element type tells the lists apart. Each list is null
 * until its setter runs, and each getter returns the stored list itself, so changes made through
 * it show in this bean.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class NPCITEM implements Serializable {

    private List<DingdanBean> dingdan;
    private List<FenxiangBean> fenxiang;
    private List<QitaBean> qita;
    private List<JiangliBean> jiangli;

    public List<DingdanBean> getDingdan() {
        return dingdan;
    }

    public void setDingdan(List<DingdanBean> dingdan) {
        this.dingdan = dingdan;
    }

    public List<FenxiangBean> getFenxiang() {
        return fenxiang;
    }

    public void setFenxiang(List<FenxiangBean> fenxiang) {
        this.fenxiang = fenxiang;
    }

    public List<QitaBean> getQita() {
        return qita;
    }

    public void setQita(List<QitaBean> qita) {
        this.qita = qita;
    }

    public List<JiangliBean> getJiangli() {
        return jiangli;
    }

    public void setJiangli(List<JiangliBean> jiangli) {
        this.jiangli = jiangli;
    }

    /** The fields every kind of message has. */
    public static class MessageBean implements Serializable {
        /**
         * All seven fields are strings, money included, and none is validated; a missing value
         * reads as null.
         */
        private String id;
        private String flag;
        private String content;
        private String inquiry;
        private String money;
        private String quarry;
        private String standby;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getInquiry() {
            return inquiry;
        }

        public void setInquiry(String inquiry) {
            this.inquiry = inquiry;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getQuarry() {
            return quarry;
        }

        public void setQuarry(String quarry) {
            this.quarry = quarry;
        }

        public String getStandby() {
            return standby;
        }

        public void setStandby(String standby) {
            this.standby = standby;
        }
    }

    /**
     * Empty subclass that inherits every field and accessor from MessageBean; its only role here
     * is to type the dingdan list, and the three subclasses below follow the same pattern. Because
     * it extends a Serializable class, it is serializable too.
     */
    public static class DingdanBean extends MessageBean {
    }

    public static class FenxiangBean extends MessageBean {
    }

    public static class QitaBean extends MessageBean {
    }

    public static class JiangliBean extends MessageBean {
    }
}
