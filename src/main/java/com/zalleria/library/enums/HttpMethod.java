/*
 * Lists the two request methods, GET and POST.
 */
package com.zalleria.library.enums;

/**
 * 请求方式
 */
public enum HttpMethod {
    GET, POST
}
