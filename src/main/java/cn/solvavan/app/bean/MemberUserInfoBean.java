/*
 * Carries a member-info response: a code, a message and a nested DataEntity of profile fields, all
 * Strings that go in through setters and come out through getters. Its DataEntity holds the same
 * fields as LoginedBean.DataEntity plus nickName, totalRentHours and fuel. The two are still
 * separate types, so moving data between them means copying field by field. Nothing is set at
 * construction, so each field reads null until written. Both classes implement Serializable, so
 * the whole object can go through Java serialization.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

public class MemberUserInfoBean implements Serializable {

    private String code;
    private String message;
    /**
     * Null until setData runs. getData returns the stored object itself, so changes made through
     * it show up in this bean.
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
     * Separate from LoginedBean.DataEntity despite sharing its simple name, so code that imports
     * both must qualify one of them, for example MemberUserInfoBean.DataEntity.
     */
    public static class DataEntity implements Serializable {

        private String id;
        private String userName;
        /**
         * nickName is kept apart from userName; neither is derived from the other here.
         */
        private String nickName;
        private String invitationCode;
        private String imgPath;
        private String messsize;
        private String couponsize;
        private String integrate;
        private String emissions;
        private String remainMoney;
        private String mobile;
        private String identityApprove;
        private String auditStatus;
        /**
         * totalRentHours and fuel are Strings like the rest, so any sum or comparison must parse
         * them first. Integer.parseInt("12") gives 12, while null or "12.5" throws
         * NumberFormatException.
         */
        private String totalRentHours;
        private String fuel;

        public String getIdentityApprove() {
            return identityApprove;
        }

        public void setIdentityApprove(String identityApprove) {
            this.identityApprove = identityApprove;
        }

        /**
         * Setters store the argument as given with no check, so null or empty text overwrites an
         * earlier value.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setTotalRentHours(String totalRentHours) {
            this.totalRentHours = totalRentHours;
        }

        public void setFuel(String fuel) {
            this.fuel = fuel;
        }

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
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

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getTotalRentHours() {
            return totalRentHours;
        }

        public String getFuel() {
            return fuel;
        }
    }
}
