/*
 * Parsed quote for a time-share rental: a code and message plus a data block describing the car,
 * where it is, its prices and the enterprise and event flags. Every value is a string, so callers
 * parse numbers and compare flags as text.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * 分时租车的报价
 */
public class CreateNewOrderOneBean implements Serializable {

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
     * Serializable together with its outer class, so the whole quote can be handed to another
     * screen as an Intent extra.
     */
    public static class DataEntity implements Serializable {
        private String categoryImg;
        private String carAddress;
        private String categoryName;
        private String carNum;
        /**
         * Field names must match the JSON keys exactly; renaming xuhang, dianliang or any other
         * field breaks parsing unless a SerializedName annotation keeps the old key.
         */
        private String xuhang;
        private String price;
        private String distance;
        private String eventName;
        /**
         * isOpenEvent and isEnterprise are strings, not booleans, so a check has to compare the
         * exact text the server sends.
         */
        private String isOpenEvent;
        private String dianliang;
        private String introduction;
        private String isEnterprise;
        private String enterpriseName;
        /**
         * The send-car, nondeductible and driver insurance charges are separate strings; any total
         * has to be computed by the caller, and a missing key gives null.
         */
        private String sendCarPrice;
        private String sendCarService;
        private String nondeductiblePrice;
        private String driverInsurancePrice;

        public String getCategoryImg() {
            return categoryImg;
        }

        public String getCarAddress() {
            return carAddress;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getXuhang() {
            return xuhang;
        }

        public String getPrice() {
            return price;
        }

        public String getDistance() {
            return distance;
        }

        public String getEventName() {
            return eventName;
        }

        public String getIsOpenEvent() {
            return isOpenEvent;
        }

        public String getDianliang() {
            return dianliang;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getIsEnterprise() {
            return isEnterprise;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getSendCarPrice() {
            return sendCarPrice;
        }

        public String getSendCarService() {
            return sendCarService;
        }

        public String getNondeductiblePrice() {
            return nondeductiblePrice;
        }

        public String getDriverInsurancePrice() {
            return driverInsurancePrice;
        }
    }
}
