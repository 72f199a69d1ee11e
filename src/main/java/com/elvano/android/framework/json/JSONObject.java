/*
 * Project-named subclass of fastjson's JSONObject that adds no behavior; its map constructor lets
 * JsonUtils wrap a parsed fastjson object.
 */
package com.elvano.android.framework.json;

import java.util.Map;

/**
 * JSON 对象, 即 fastjson 的 JSONObject.
 */
public class JSONObject extends com.alibaba.fastjson.JSONObject {

    private static final long serialVersionUID = 1L;

    public JSONObject() {
        super();
    }

    public JSONObject(Map<String, Object> map) {
        super(map);
    }
}
