/*
 * Stores and reads flags and strings in one private preferences file named "cache_file", resolving
 * the Application on first use when AppGlobals has none. Each call looks the preferences up again,
 * so a missing Application makes reads return false or null and writes do nothing.
 */
package app.core

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.common.AppGlobals

@SuppressLint("ApplySharedPref")
object PrefsHelper {
    fun getBoolean(key: String): Boolean {
        return getPreferences()?.getBoolean(key, false) ?: false
    }

    fun getString(key: String): String? {
        return getPreferences()?.getString(key, null)
    }

    fun getPreferences(): SharedPreferences? {
        if (AppGlobals.application == null) {
            try {
                // 通过反射获取当前 Application
                AppGlobals.application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null) as Application
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return AppGlobals.application?.let {
            // 文件名
            it.getSharedPreferences("cache_file", Context.MODE_PRIVATE)
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        // commit writes synchronously on the calling thread, and the lint suppression above covers
        // this.
        getPreferences()?.edit()?.putBoolean(key, value)?.commit()
    }

    fun putString(key: String, value: String) {
        getPreferences()?.edit()?.putString(key, value)?.commit()
    }

}
