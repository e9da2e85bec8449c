/*
 * Order creation response whose data carries only the new order id.
 */
package cn.solvavan.app.bean;

/**
 * 分时租车下单结果
 */
public class CreateNewOrderTwoBean {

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
         * getData returns null if the JSON has no data object, so callers check it before reading
         * the id.
         */
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
