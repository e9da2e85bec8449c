/*
 * Parsed wallet record page: data holds a page number and records, each with an amount, creation
 * date, pay mode and type.
 */
package cn.solvavan.app.bean;

import java.util.List;

/**
 * 钱包收支记录
 */
public class SolvavanMoneyBean {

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
         * The page key here is pageNub, not pageNumber; the field name must match the JSON key to
         * be filled.
         */
        private String pageNub;
        private List<ListEntity> list;

        public String getPageNub() {
            return pageNub;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * These entries are not Serializable, so they cannot be put in an Intent extra as they
         * are.
         */
        public static class ListEntity {
            private String amount;
            private String createDate;
            private String payMode;
            private String type;

            public String getAmount() {
                return amount;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getPayMode() {
                return payMode;
            }

            public String getType() {
                return type;
            }
        }
    }
}
