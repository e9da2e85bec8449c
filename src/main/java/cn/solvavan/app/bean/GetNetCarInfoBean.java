/*
 * Reads only the code and message of the response; any other keys are dropped when parsing.
 */
package cn.solvavan.app.bean;

/**
 * 网点车辆信息
 */
public class GetNetCarInfoBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
