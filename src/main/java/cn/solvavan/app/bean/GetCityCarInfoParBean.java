/*
 * Parsed return-area response: a top-level list of park locations, each a centre point with a
 * radius, an int type and a list of further lat/lon points.
 */
package cn.solvavan.app.bean;

import java.util.List;

/**
 * 还车区域
 */
public class GetCityCarInfoParBean {

    private String code;
    private String message;
    /**
     * The locations sit at the top level rather than under data, unlike most responses here.
     */
    private List<ParkLocationsEntity> parkLocations;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ParkLocationsEntity> getParkLocations() {
        return parkLocations;
    }

    public static class ParkLocationsEntity {
        private String radius;
        private String parkLatitude;
        private String parkLongitude;
        /**
         * An int, so a missing type reads as 0, while the string fields of the same entry read as
         * null.
         */
        private int type;
        private List<CarRangelistEntity> carRangelist;

        public String getRadius() {
            return radius;
        }

        public String getParkLatitude() {
            return parkLatitude;
        }

        public String getParkLongitude() {
            return parkLongitude;
        }

        public int getType() {
            return type;
        }

        public List<CarRangelistEntity> getCarRangelist() {
            return carRangelist;
        }

        /**
         * Points are strings and must be parsed to numbers before use on a map.
         */
        public static class CarRangelistEntity {
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
