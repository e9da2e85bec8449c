/*
 * Response to a coordinate lookup, giving the matched city's id and name under data.
 */
package cn.solvavan.app.bean;

/**
 * 按坐标查到的城市
 */
public class GpsCityBean {

    private String code;
    private String message;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * getData returns null when the JSON has no data object, so callers check it before reading
     * the id or name.
     */
    public static class DataEntity {
        private String id;
        private String cityName;

        public String getId() {
            return id;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
