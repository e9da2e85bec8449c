/*
 * Generic response of a code, a message and a date string.
 */
package cn.solvavan.app.bean;

/**
 * 通用的状态返回（date 为短信验证码）
 */
public class StatusBean {

    private String code;
    private String message;
    /**
     * Null unless the server includes this key.
     */
    private String date;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
