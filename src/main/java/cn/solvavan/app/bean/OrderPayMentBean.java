/*
 * Payment parameters response whose data carries app-pay fields from appid to the package value,
 * plus amount, order id, order number and tn, so one bean serves either payment channel.
 */
package cn.solvavan.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 支付参数（微信、银联）
 */
public class OrderPayMentBean {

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
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * Values stay strings, so the timestamp and signature reach the payment request exactly as
         * the server sent them.
         */
        private String sign;
        /**
         * package is a Java keyword, so the field is named wx_package; Gson reads it from the key
         * package or wx_package and writes it back as package.
         */
        @SerializedName(value = "package", alternate = {"wx_package"})
        private String wx_package;
        private String amount;
        private String orderId;
        private String orderSn;
        private String tn;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getWx_package() {
            return wx_package;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getTn() {
            return tn;
        }
    }
}
