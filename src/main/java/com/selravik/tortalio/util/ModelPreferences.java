/*
 * Saves lists as JSON strings in a private "MODEL_PREFERENCES" SharedPreferences file and loads
 * them back, using Gson for the conversion and one lazily created shared instance.
 */
package com.selravik.tortalio.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selravik.tortalio.IkeaApplication;

import java.lang.reflect.Type;
import java.util.List;

public class ModelPreferences {

    private static volatile ModelPreferences instance = null;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Gson gson;

    private ModelPreferences() {

        prefs = IkeaApplication.getInstance().getSharedPreferences("MODEL_PREFERENCES", Context.MODE_PRIVATE);
        editor = prefs.edit();
        gson = new GsonBuilder().create();
    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock ensure
     * only one instance is built and other threads see it fully constructed.
     */
    public static ModelPreferences getInstance() {

        if (instance == null) {
            synchronized (ModelPreferences.class) {
                if (instance == null) {
                    instance = new ModelPreferences();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null when nothing is stored under key; otherwise type must describe the full stored
     * list, element type included, so Gson can rebuild the elements.
     */
    public <T> List<T> getList(String key, Type type) {

        String list = prefs.getString(key, null);
        if (list != null) {
            return gson.fromJson(list, type);
        }
        return null;
    }

    public <T> void putList(String key, List<T> list) {

        String listString = gson.toJson(list);
        // commit writes synchronously on the calling thread, so the value is persisted when this
        // method returns.
        editor.putString(key, listString).commit();
    }

    public boolean getBoolean(final String key) {

        return prefs.getBoolean(key, false);
    }
}
