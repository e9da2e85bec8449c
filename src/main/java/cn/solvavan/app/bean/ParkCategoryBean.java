/*
 * Parsed car-type list for one park: data holds enterprise details, distance and send-car service,
 * plus a list of car types with images, range, prices and extra charges. Every level is
 * Serializable, so the whole response or one car type can travel in an Intent extra.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 网点的车型列表
 */
public class ParkCategoryBean implements Serializable {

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

    public static class DataEntity implements Serializable {
        /**
         * These enterprise and send-car fields apply to the whole list and use the same key names
         * as the quote bean.
         */
        private String enterpriseName;
        private String distance;
        private String isEnterprise;
        private String sendCarService;
        private List<ListEntity> list;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getDistance() {
            return distance;
        }

        public String getIsEnterprise() {
            return isEnterprise;
        }

        public String getSendCarService() {
            return sendCarService;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity implements Serializable {
            private String id;
            private String categoryName;
            private String image;
            private String batteryLife;
            /**
             * Three prices are kept, price, weekPrice and weekPrice5, all strings that must be
             * parsed before any arithmetic.
             */
            private String price;
            private String weekPrice;
            private String weekPrice5;
            private String introduction;
            /**
             * Insurance, send-car and nondeductible charges are kept per car type; a missing key
             * leaves the field null, so parsing it without a check throws.
             */
            private String driverInsurancePrice;
            private String sendCarPrice;
            private String nondeductiblePrice;

            public String getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getImage() {
                return image;
            }

            public String getBatteryLife() {
                return batteryLife;
            }

            public String getPrice() {
                return price;
            }

            public String getWeekPrice() {
                return weekPrice;
            }

            public String getWeekPrice5() {
                return weekPrice5;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getDriverInsurancePrice() {
                return driverInsurancePrice;
            }

            public String getSendCarPrice() {
                return sendCarPrice;
            }

            public String getNondeductiblePrice() {
                return nondeductiblePrice;
            }
        }
    }
}
