/*
 * Looks up Toast's private mTN field, and the mHandler field on mTN's type, by reflection when the
 * class loads. Also offers a helper that inflates a layout by resource id.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHelper {
    public static Field toastTn;
    public static Field handlerField;
    // Reflective access to Toast internals; failures are ignored.
    static {
        // If a lookup throws, toastTn or handlerField (or both) stay null, so users must
        // null-check them.
        try {
            toastTn = Toast.class.getDeclaredField("mTN");
            toastTn.setAccessible(true);

            Class<?> tnClass = toastTn.getType();
            handlerField = tnClass.getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public static View inflate(Context context, int id) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, the layout_ attributes on the layout's root element are not applied.
        return inflater.inflate(id, null);
    }
}
