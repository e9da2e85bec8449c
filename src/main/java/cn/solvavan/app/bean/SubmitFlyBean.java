/*
 * Response whose data carries only the created order id.
 */
package cn.solvavan.app.bean;

/**
 * 接送机下单结果
 */
public class SubmitFlyBean {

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
         * When the JSON has no data object getData returns null, so check it before reading the
         * id.
         */
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
