// Stand-in (stubs/magicindicator) for MagicIndicator, written from the app's calls.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Unit conversion for the built-in views. */
public final class UIUtil {

    private UIUtil() {
    }

    /** dpValue density-independent pixels as whole pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
