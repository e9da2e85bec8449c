/*
 * Holds a login response as a three-part envelope: a code string, a message string and a nested
 * DataEntity with the account's details. Values go in only through setters and come out through
 * getters. No constructor sets anything, so every field reads null until its setter runs. The
 * envelope and DataEntity both implement Serializable, so a whole instance can be written with
 * Java serialization. No method checks or converts a value.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * 登录返回的数据
 */
public class LoginedBean implements Serializable {

    /**
     * Kept as a String, so callers must compare it with equals rather than ==; it stays null until
     * setCode is called.
     */
    private String code;
    private String message;
    /**
     * Nested payload that stays null unless setData is called, so chains such as
     * getData().getUserName() need a null check first.
     */
    private DataEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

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
     * Static nested, so it needs no LoginedBean instance and can be built on its own. It must
     * itself be Serializable, because otherwise serializing a LoginedBean whose data is set would
     * throw NotSerializableException.
     */
    public static class DataEntity implements Serializable {

        private String id;
        private String userName;
        private String invitationCode;
        private String imgPath;
        private String messsize;
        private String couponsize;
        private String integrate;
        private String emissions;
        /**
         * Every field here is a String, including amounts such as remainMoney. Arithmetic
         * therefore needs parsing, for example new BigDecimal("12.50"), which throws on null or
         * non-numeric text.
         */
        private String remainMoney;
        private String mobile;
        private String identityApprove;
        private String auditStatus;

        public String getIdentityApprove() {
            return identityApprove;
        }

        public void setIdentityApprove(String identityApprove) {
            this.identityApprove = identityApprove;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setMesssize(String messsize) {
            this.messsize = messsize;
        }

        public void setCouponsize(String couponsize) {
            this.couponsize = couponsize;
        }

        public void setIntegrate(String integrate) {
            this.integrate = integrate;
        }

        public void setEmissions(String emissions) {
            this.emissions = emissions;
        }

        public void setRemainMoney(String remainMoney) {
            this.remainMoney = remainMoney;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getMesssize() {
            return messsize;
        }

        public String getCouponsize() {
            return couponsize;
        }

        public String getIntegrate() {
            return integrate;
        }

        public String getEmissions() {
            return emissions;
        }

        public String getRemainMoney() {
            return remainMoney;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
