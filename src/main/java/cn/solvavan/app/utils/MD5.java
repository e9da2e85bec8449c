/*
 * Signs request parameters. getToken joins the interface path with every key=value pair in key
 * order, appends IConfig.SING_KEY and returns the lowercase hex MD5 of that text. The two other
 * entry points only choose the path: an empty one, or the Task's URL.
 */
package cn.solvavan.app.utils;

import com.zalleria.library.IConfig;
import com.zalleria.library.enums.Task;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：接口路径 + 按键名排序的参数 + 签名key（IConfig.SING_KEY）的 MD5
 */
public class MD5 {

    public static String getToken(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        // Copying into a TreeMap sorts the keys, so the signature does not depend on the map's own
        // order. For example, {b=2, a=1} on path p gives "pa=1&b=2&" before the key.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // With no parameters, only the path and the key are hashed.
        return md5(sb.append(IConfig.SING_KEY).toString());
    }

    public static String getToken(HashMap<String, String> params) {
        return getToken("", params);
    }

    public static String getSpToken(Task task, HashMap<String, String> params) {
        return getToken(task.getUrl(), params);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so -1 prints as "ff". Two digits
                // per byte give 32 hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
