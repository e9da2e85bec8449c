/*
 * Parsed list of cars available to rent, nested under data.list, each with an id, coordinates, a
 * price and an event flag.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可租车辆列表
 */
public class GetCanCarListBean {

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
     * DataEntity is not Serializable while its entries are, so single cars can be put in an extra
     * but the wrapper cannot.
     */
    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity implements Serializable {
            private String id;
            /**
             * Coordinates arrive as strings and must be parsed, for example with
             * Double.parseDouble, before building a map position; that call throws on null or
             * non-numeric text.
             */
            private String latitude;
            private String longitude;
            private String price;
            private String isOpenEvent;

            public String getId() {
                return id;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPrice() {
                return price;
            }

            public String getIsOpenEvent() {
                return isOpenEvent;
            }
        }
    }
}
