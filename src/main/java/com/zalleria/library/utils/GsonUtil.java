/*
 * Shares one Gson instance for turning objects into JSON and for parsing JSON into a given Type,
 * which may be generic.
 */
package com.zalleria.library.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
