package com.ixvera.healthy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A list kept as JSON in its own SharedPreferences file, one entry per tag.
 */
public class SpSaveListUtils {

    private final SharedPreferences sp;

    public SpSaveListUtils(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /** The stored list of type's entries, or an empty list when none is stored. */
    public <T> List<T> getDataList(String tag, Class<T> type) {
        String json = sp.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
