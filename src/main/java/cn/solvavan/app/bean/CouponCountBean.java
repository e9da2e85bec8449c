/*
 * Parses only the response code and message; Gson ignores any other keys in the JSON.
 */
package cn.solvavan.app.bean;

/**
 * 优惠券数量
 */
public class CouponCountBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
