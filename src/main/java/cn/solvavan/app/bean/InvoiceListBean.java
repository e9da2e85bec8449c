/*
 * Parsed invoice page: code and message, then data with the page number, page size and the invoice
 * entries.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发票列表
 */
public class InvoiceListBean {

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
         * Page number and size are ints, so absent keys read as 0 rather than null.
         */
        private int pageNumber;
        private int pageSize;
        private List<ListEntity> list;

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Only the entries are Serializable, so one invoice can be put in an Intent extra while
         * the page wrapper cannot.
         */
        public static class ListEntity implements Serializable {
            private String money;
            private String inname;
            /**
             * isopen is a string flag and must be compared as text.
             */
            private String isopen;
            private String address;
            /**
             * Contact, address, phone and postal code are plain strings with no format checks
             * here.
             */
            private String mobile;
            private String postalCode;
            private String contacts;

            public String getMoney() {
                return money;
            }

            public String getInname() {
                return inname;
            }

            public String getIsopen() {
                return isopen;
            }

            public String getAddress() {
                return address;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPostalCode() {
                return postalCode;
            }

            public String getContacts() {
                return contacts;
            }
        }
    }
}
