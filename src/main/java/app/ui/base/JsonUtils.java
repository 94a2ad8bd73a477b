package app.ui.base;

import app.logging.LogConfig;

import o.g.b.j;

public class JsonUtils extends LogConfig {
    public JsonUtils(App app) {

    }

    /**
     * A fresh j is created on every call; no state is kept.
     */
    public static String toJson(Object obj) {
        return new j().a(obj);
    }
}
