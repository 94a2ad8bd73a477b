package com.app.util.window;

import android.view.Window;

/**
 * Status bar set-up of the screens: window flags to add and clear, and the bar's colour. The
 * callers set the light-status-bar flag themselves.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void transparencyTheme(Window window, int addFlags, int clearFlags, int statusBarColor) {
        window.addFlags(addFlags);
        window.clearFlags(clearFlags);
        window.setStatusBarColor(statusBarColor);
    }
}
