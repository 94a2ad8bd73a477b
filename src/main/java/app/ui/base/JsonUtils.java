package app.ui.base;

import app.logging.LogConfig;

import com.google.gson.Gson;

public class JsonUtils extends LogConfig {
    public JsonUtils(App app) {

    }

    /**
     * A fresh Gson is created on every call; no state is kept.
     */
    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }
}
