/*
 * A null-safe emptiness check and a builder that appends parameters to a URL.
 */
package com.zalleria.library.utils;

import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Only null and length 0 count as empty; a single space does not.
        return str == null || str.length() == 0;
    }

    /**
     * 带参数的请求地址（用于日志）
     */
    public static String getQueryUrl(String url, Map<String, String> params) {
        // With params a=1 and b=2 the result is url?a=1&b=2, in the map's iteration order. Null
        // params return url unchanged.
        StringBuilder sb = new StringBuilder(url);
        if (params != null) {
            char sep = '?';
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(sep).append(entry.getKey()).append('=').append(entry.getValue());
                sep = '&';
            }
        }
        return sb.toString();
    }
}
