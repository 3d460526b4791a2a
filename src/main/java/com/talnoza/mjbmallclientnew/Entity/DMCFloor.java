/*
 * Serializable wrapper around a list of DataBean floor entries. Its toString embeds the list's own
 * text, so each DataBean's toString appears inside the brackets.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;

public class DMCFloor implements Serializable {

    /**
     * Null until setData runs, in which case toString prints data=null.
     */
    private List<DataBean> data;

    @Override
    public String toString() {
        return "DMCFloor{" +
                "data=" + data +
                '}';
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Nine-field floor entry, with each field reached only through its own getter and setter.
     */
    public static class DataBean {

        /**
         * Every String field starts null and isNewRecord starts false until set.
         */
        private String id;
        private boolean isNewRecord;
        private String floorname;
        private String floorthumbnail;
        private String floorimage;
        private String floorshooping;
        private String floortext;
        /**
         * The Url fields are stored separately from floorthumbnail and floorimage, and nothing
         * here derives one from another, so each must be set on its own.
         */
        private String floorthumbnailUrl;
        private String floorimageUrl;

        /**
         * Same format as the outer toString: String fields in single quotes, isNewRecord without
         * quotes, and a null value printed as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", isNewRecord=" + isNewRecord +
                    ", floorname='" + floorname + '\'' +
                    ", floorthumbnail='" + floorthumbnail + '\'' +
                    ", floorimage='" + floorimage + '\'' +
                    ", floorshooping='" + floorshooping + '\'' +
                    ", floortext='" + floortext + '\'' +
                    ", floorthumbnailUrl='" + floorthumbnailUrl + '\'' +
                    ", floorimageUrl='" + floorimageUrl + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Named isIsNewRecord, so bean introspection reports the property as isNewRecord, matching
         * the setter setIsNewRecord.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getFloorname() {
            return floorname;
        }

        public void setFloorname(String floorname) {
            this.floorname = floorname;
        }

        public String getFloorthumbnail() {
            return floorthumbnail;
        }

        public void setFloorthumbnail(String floorthumbnail) {
            this.floorthumbnail = floorthumbnail;
        }

        public String getFloorimage() {
            return floorimage;
        }

        public void setFloorimage(String floorimage) {
            this.floorimage = floorimage;
        }

        public String getFloorshooping() {
            return floorshooping;
        }

        public void setFloorshooping(String floorshooping) {
            this.floorshooping = floorshooping;
        }

        public String getFloortext() {
            return floortext;
        }

        public void setFloortext(String floortext) {
            this.floortext = floortext;
        }

        public String getFloorthumbnailUrl() {
            return floorthumbnailUrl;
        }

        public void setFloorthumbnailUrl(String floorthumbnailUrl) {
            this.floorthumbnailUrl = floorthumbnailUrl;
        }

        public String getFloorimageUrl() {
            return floorimageUrl;
        }

        public void setFloorimageUrl(String floorimageUrl) {
            this.floorimageUrl = floorimageUrl;
        }
    }
}
