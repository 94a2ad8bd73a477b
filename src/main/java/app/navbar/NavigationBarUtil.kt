/*
 * Works out how many pixels the system navigation bar occupies, returning 0 when it is absent or
 * hidden. getVisibleNavBarHeight takes the platform height from getNavBarHeight, rules the bar out
 * through manufacturer-specific settings, then compares real and usable display metrics.
 * getRealScreenSize reports the full physical display size. The object keeps no state.
 */
package app.navbar

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import app.device.properties.PropertyReader

object NavigationBarUtil {
    fun getVisibleNavBarHeight(context: Context): Int {
        val navBarHeight = getNavBarHeight(context)
        // A platform height of zero skips every check and yields 0.
        val isVisible = if (navBarHeight != 0) {
            // Vendor settings that hide the navigation bar or replace it with gestures
            if (Build.MANUFACTURER.contains("HUAWEI") && Settings.Global.getInt(
                    context.contentResolver, "navigationbar_is_min", 0
                ) != 0
            ) {
                false
            } else {
                // A non-empty property together with a non-zero setting means the bar is hidden;
                // an empty property skips this case.
                if (!TextUtils.isEmpty(PropertyReader.getProperty("ro.miui.ui.version.name")) && Settings.Global.getInt(
                        context.contentResolver, "force_fsg_nav_bar", 0
                    ) != 0
                ) {
                    false
                } else if ((Build.MANUFACTURER.contains("VIVO") || Build.MANUFACTURER.contains(
                        "vivo"
                    )) && Settings.Secure.getInt(
                        context.contentResolver, "navigation_gesture_on", 0
                    ) != 0
                ) {
                    false
                } else {
                    val display = (context.getSystemService("window") as WindowManager).defaultDisplay

                    val realDisplayMetrics = DisplayMetrics()
                    display.getRealMetrics(realDisplayMetrics)

                    val realDisplayHeight = realDisplayMetrics.heightPixels
                    val realDisplayWidth = realDisplayMetrics.widthPixels
                    val displayMetrics = DisplayMetrics()

                    display.getMetrics(displayMetrics)
                    // Example: bar height 126 with usable height 2340 on a 2340 screen gives 2466
                    // > 2340, so the bar takes no space; usable height 2214 gives 2340, which
                    // passes on.
                    if (getNavBarHeight(context) + displayMetrics.heightPixels > realDisplayHeight) {
                        false
                    } else {
                        // The bar is shown if the usable area is smaller than the real screen
                        realDisplayWidth - displayMetrics.widthPixels > 0 || realDisplayHeight - displayMetrics.heightPixels > 0
                    }
                }
            }
        } else {
            false
        }
        return if (isVisible) getNavBarHeight(context) else 0
    }

    fun getNavBarHeight(context: Context): Int {
        val resources = context.resources
        // The ID is looked up by name at runtime; 0 means the resource is undefined, so 0 is
        // returned.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
        return 0
    }

    fun getRealScreenSize(context: Context): Point {
        val point = Point()
        (context.getSystemService("window") as WindowManager).defaultDisplay.getRealSize(point)
        return point
    }
}
