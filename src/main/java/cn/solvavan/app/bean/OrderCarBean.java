/*
 * Response giving the order car's position as lat and lon strings under data.
 */
package cn.solvavan.app.bean;

/**
 * 订单车辆的位置
 */
public class OrderCarBean {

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

    public static class DataEntity {
        /**
         * The keys here are lat and lon, not latitude and longitude as in the other beans.
         */
        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
