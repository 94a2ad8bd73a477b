package com.app.util.window;

import android.view.Window;

/**
 * Status-bar colouring of a screen's window; the callers set the light-status-bar flag themselves.
 */
public final class StatusBarUtils {
    public static void transparencyTheme(Window window, int addFlags, int clearFlags, int statusBarColor) {
        window.addFlags(addFlags);
        window.clearFlags(clearFlags);
        window.setStatusBarColor(statusBarColor);
    }
}
