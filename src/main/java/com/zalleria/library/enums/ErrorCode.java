/*
 * Holds the string result codes used by the server and the client, and maps network exceptions
 * onto the negative client-side codes. getErrCode tests the throwable's class in a fixed order and
 * falls back to SYSTEM_ERR when no branch matches.
 */
package com.zalleria.library.enums;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * @ClassName: ErrorCode
 * @Description: 异常标识符
 */
public class ErrorCode {
    /**
     * HandlerRequestErr treats only this code as success; every other value is a failure.
     */
    public static final String SUCCESS = "10000"; // 请求返回的结果成功
    public static final String PARAM_EXCEPTION = "10001"; // 参数错误

    public static final String REQUEST_ILLEGAL = "10002";// 非法请求
    public static final String CHECK_ERR = "10003";// 检验失败
    public static final String PARAM_NULL = "100011";// 参数为空
    public static final String SYSTEM_ERR = "20000"; // 综合代码
    public static final String CONNECT_TIME_OUT = "-102"; // 连接超时
    public static final String SOCKET_TIME_OUT = "-103"; // Socket超时
    public static final String CONNECT_ERR = "-104";// 服务器连接失败
    public static final String UNKNOW_HOST_ERR = "-105"; // 域名解析失败
    public static final String JSON_ERR = "-101";// 解析出错
    /**
     * 判断出错代码
     *
     * @param t
     * @return
     */
    public static String getErrCode(Throwable t) {
        // Starts at SYSTEM_ERR so that unmatched types and a null throwable both fall through.
        // Example: UnknownHostException gives "-105", and a null argument fails every instanceof
        // and gives "20000".
        String code = ErrorCode.SYSTEM_ERR;
        if (t instanceof ConnectTimeoutException) {
            code = ErrorCode.CONNECT_TIME_OUT;
        } else if (t instanceof SocketTimeoutException) {
            code = ErrorCode.SOCKET_TIME_OUT;
        } else if (t instanceof UnknownHostException) {
            code = ErrorCode.UNKNOW_HOST_ERR;
        } else if (t instanceof ConnectException) {
            code = ErrorCode.CONNECT_ERR;
        }
        return code;
    }
}
