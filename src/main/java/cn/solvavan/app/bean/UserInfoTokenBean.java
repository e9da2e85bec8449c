/*
 * Real-name verification response: data carries the name, ID number, ID card and driving licence
 * images, and two status strings.
 */
package cn.solvavan.app.bean;

/**
 * 实名认证信息
 */
public class UserInfoTokenBean {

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
        private String name;
        private String idCardNo;
        /**
         * Image fields keep what the server sent and are null when the keys are missing.
         */
        private String idCardImg;
        private String driverLicenseImg;
        /**
         * identityApprove and auditStatus are strings, so a status check compares the exact server
         * text.
         */
        private String identityApprove;
        private String auditStatus;

        public String getName() {
            return name;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getIdCardImg() {
            return idCardImg;
        }

        public String getDriverLicenseImg() {
            return driverLicenseImg;
        }

        public String getIdentityApprove() {
            return identityApprove;
        }

        public String getAuditStatus() {
            return auditStatus;
        }
    }
}
