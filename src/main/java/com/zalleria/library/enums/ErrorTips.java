/*
 * Pairs each network error code with a message for the user; getNetErrMsg looks a code up.
 */
package com.zalleria.library.enums;

/**
 * 网络异常的提示信息
 */
public enum ErrorTips {
    CONNECT_TIME_OUT(ErrorCode.CONNECT_TIME_OUT, "连接超时，请检查网络"),
    SOCKET_TIME_OUT(ErrorCode.SOCKET_TIME_OUT, "网络超时，请稍候再试"),
    CONNECT_ERR(ErrorCode.CONNECT_ERR, "服务器连接失败，请稍候再试"),
    UNKNOW_HOST_ERR(ErrorCode.UNKNOW_HOST_ERR, "网络异常，请检查网络设置");

    private final String code;
    private final String msg;

    ErrorTips(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * 网络异常代码对应的提示，其他代码返回 null
     */
    public static String getNetErrMsg(String code) {
        // Scans the four constants in declared order and returns the message of the first one
        // whose code equals the argument.
        for (ErrorTips tips : values()) {
            if (tips.code.equals(code)) {
                return tips.msg;
            }
        }
        return null;
    }
}
