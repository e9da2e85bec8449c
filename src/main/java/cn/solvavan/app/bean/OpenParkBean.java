/*
 * Parsed list of open parks where data is a JSON array directly, each entry describing one park's
 * name, address, position and type.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 开通的网点列表
 */
public class OpenParkBean {

    private String code;
    private String message;
    /**
     * data is a List here, not an object, so the JSON must hold an array under data or Gson throws
     * a JsonSyntaxException.
     */
    private List<DataEntity> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String parkName;
        private String detailLocation;
        /**
         * Coordinates and type are strings and need parsing before use.
         */
        private String parkLatitude;
        private String parkLongitude;
        private String type;

        public String getId() {
            return id;
        }

        public String getParkName() {
            return parkName;
        }

        public String getDetailLocation() {
            return detailLocation;
        }

        public String getParkLatitude() {
            return parkLatitude;
        }

        public String getParkLongitude() {
            return parkLongitude;
        }

        public String getType() {
            return type;
        }
    }
}
