package com.example.administrator.zhengxinguoxue.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists kept as JSON in a SharedPreferences file, one per tag. A list is read back as maps of its
 * fields' names to their values; an absent tag, or one saved as null, reads as an empty list.
 */
public class ListDataSave {
    private final SharedPreferences preferences;

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public <T> void setDataList(String tag, List<T> datalist) {
        preferences.edit().putString(tag, datalist == null ? null : new Gson().toJson(datalist)).apply();
    }

    public <T> List<T> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<Map<String, String>> list = new Gson().fromJson(json, new TypeToken<List<Map<String, String>>>() {
        }.getType());
        @SuppressWarnings("unchecked")
        List<T> result = (List<T>) (list == null ? new ArrayList<>() : list);
        return result;
    }
}
