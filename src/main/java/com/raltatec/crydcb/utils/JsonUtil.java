package com.raltatec.crydcb.utils;

import com.google.gson.Gson;

import java.util.Map;

public class JsonUtil {
    /** The map as a JSON object. */
    public static String fromMap(Map map) {
        return new Gson().toJson(map);
    }
}
