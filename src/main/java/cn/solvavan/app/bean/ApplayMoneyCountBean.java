/*
 * Response wrapper with a code, a message and an integer amount nested under data.
 */
package cn.solvavan.app.bean;

/**
 * 可开发票金额
 */
public class ApplayMoneyCountBean {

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
         * An int, so if the key is missing Gson leaves it at 0 rather than null.
         */
        private int surplus;

        public int getSurplus() {
            return surplus;
        }
    }
}
