/*
 * Parsed message page: data has the page number, page size and letters, each with an id, content,
 * send date and state.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 站内信列表
 */
public class WebsiteLetterBean {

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
         * Paging fields are strings here, unlike the int paging fields of the invoice list.
         */
        private String pageNub;
        private String pageSize;
        private List<ListEntity> list;

        public String getPageNub() {
            return pageNub;
        }

        public String getPageSize() {
            return pageSize;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Letters are Serializable so one can be put in an Intent extra on its own.
         */
        public static class ListEntity implements Serializable {
            private String id;
            private String content;
            private String sendDate;
            private String state;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getSendDate() {
                return sendDate;
            }

            public String getState() {
                return state;
            }

            /**
             * State is the only field with a setter, so a letter's state can be changed locally
             * without parsing the reply again.
             */
            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
