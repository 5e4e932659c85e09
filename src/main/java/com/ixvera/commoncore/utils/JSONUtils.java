package com.ixvera.commoncore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's JSON answers: single fields as text, and beans or lists of beans with Gson.
 */
public class JSONUtils {

    private static final Gson GSON = new Gson();

    /** The value under key as text: numbers and strings as written, objects and arrays as JSON; "" if absent. */
    public static String getNoteJson(String json, String key) {
        try {
            JsonElement e = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (e == null || e.isJsonNull()) {
                return "";
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The bean, or null when the text is not that bean's JSON. */
    public static <T> T jsonString2Bean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The list; empty when the text is no JSON array of these beans. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> jsonString2Beans(String json, Class<T> clazz) {
        try {
            List<T> list = (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** The array under key as a list, or null when the key is missing or holds no array. */
    public static <T> List<T> parserArray(String json, String key, Class<T> clazz) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            JsonElement e = object.get(key);
            if (e == null || !e.isJsonArray()) {
                return null;
            }
            List<T> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) {
                list.add(GSON.fromJson(item, clazz));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
