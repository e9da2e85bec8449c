/*
 * Parsed coupon page: code and message, then data holding the page number and the coupons. Every
 * level is Serializable, so the whole response can be passed between screens in an extra.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListBean implements Serializable {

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
         * The page number is text here, unlike the int paging fields in the invoice list.
         */
        private String pageNumber;
        private List<ListEntity> list;

        public String getPageNumber() {
            return pageNumber;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Every coupon field is kept as a string, so callers parse amounts or dates themselves,
         * and a missing key leaves the field null.
         */
        public static class ListEntity implements Serializable {
            private String id;
            private String money;
            private String endDate;
            private String expires;
            private String type;
            private String fromEnum;
            private String remark;

            public String getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            /**
             * Money is the only coupon field with a setter, so it is the one value that can be
             * rewritten after parsing.
             */
            public void setMoney(String money) {
                this.money = money;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getExpires() {
                return expires;
            }

            public String getType() {
                return type;
            }

            public String getFromEnum() {
                return fromEnum;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
