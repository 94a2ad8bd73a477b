// Stand-in (stubs/mob) for MobSDK's logger com.mob.tools.MobLog, written from the app's calls: it
// writes to logcat.
package com.mob.tools;

import android.util.Log;

public final class MobLog {
    private static final String TAG = "MobLog";
    private static final MobLog INSTANCE = new MobLog();

    public static MobLog getInstance() {
        return INSTANCE;
    }

    public void d(String message) {
        Log.d(TAG, message);
    }

    public void i(String message) {
        Log.i(TAG, message);
    }

    public void d(Throwable throwable, String format, Object... args) {
        Log.d(TAG, String.format(format, args), throwable);
    }
}
