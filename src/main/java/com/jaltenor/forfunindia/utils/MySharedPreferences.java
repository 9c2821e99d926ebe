/*
 * Single wrapper around the app's private SharedPreferences file, taken from the application
 * context. Strings are read and written directly. Objects are stored as Gson JSON strings under a
 * key and read back into a given class.
 */
package com.jaltenor.forfunindia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jaltenor.forfunindia.MyApplication;
import com.jaltenor.forfunindia.SimpleClasses.Constants;

/**
 * The app's preferences: strings, and objects stored as Gson JSON.
 */
public class MySharedPreferences {

    /**
     * Rebuilt whenever the application instance changes, so it never holds an old context.
     */
    private static MySharedPreferences instance;

    private final Context context;
    private final SharedPreferences preferences;

    /**
     * Private, so getInstance() is the only way to get one.
     */
    private MySharedPreferences(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(Constants.pref_name, Context.MODE_PRIVATE);
    }

    /** The preferences of the running application. */
    public static synchronized MySharedPreferences getInstance() {
        // Compares by reference with the current application object.
        if (instance == null || instance.context != MyApplication.getInstance()) {
            instance = new MySharedPreferences(MyApplication.getInstance());
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as "", not null.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() writes in the background, but reads that follow in this process already see the
        // new value.
        preferences.edit().putString(key, value).apply();
    }

    public <T> T getObj(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // Returns null for a missing key; anything else is parsed with a new Gson into the given
        // type.
        return json == null ? null : new Gson().fromJson(json, type);
    }

    public void setObj(String key, Object value) {
        preferences.edit().putString(key, new Gson().toJson(value)).apply();
    }
}
