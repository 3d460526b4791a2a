/*
 * Describes one board with an id, a name, a posFormworkId, a type and a list of Details entries.
 * Each Details holds its own type, an isExpire flag kept as a string, a photourl and a
 * string-to-string map. The bean stores what it is given and checks, defaults or copies nothing.
 * Readers must handle null for every value, including the list and each map.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ADBoardBeanNew implements Serializable {

    private String id;
    private String name;
    private String posFormworkId;
    private String type;
    private List<Details> details;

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

    public List<Details> getDetails() {
        return details;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public static class Details implements Serializable {
        private String type;
        /**
         * Kept as a String rather than a boolean, so the text that arrives is stored unchanged.
         * Compare it as text.
         */
        private String isExpire;
        private String photourl;
        // one key per target, suffixed with the detail index, e.g. "productVo2"
        private Map<String, String> vo;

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

        /**
         * Returns the stored map itself. Entries a caller puts into it change this Details, and a
         * null map stays null.
         */
        public Map<String, String> getVo() {
            return vo;
        }

        public void setVo(Map<String, String> vo) {
            this.vo = vo;
        }
    }
}
