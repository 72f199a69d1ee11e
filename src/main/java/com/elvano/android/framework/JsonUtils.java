/*
 * Parses text into the project's JSONObject by wrapping fastjson's result, and serializes objects
 * with fastjson.
 */
package com.elvano.android.framework;

import com.alibaba.fastjson.JSON;
import com.elvano.android.framework.json.JSONObject;

/**
 * JSON 读写, 交给 fastjson.
 */
public class JsonUtils {

    public static JSONObject parseObject(String text) {
        com.alibaba.fastjson.JSONObject obj = JSON.parseObject(text);
        // A null result is passed through rather than wrapped.
        return obj == null ? null : new JSONObject(obj);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
