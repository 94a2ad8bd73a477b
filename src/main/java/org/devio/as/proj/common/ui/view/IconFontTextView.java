/*
 * Displays text in the icon font loaded from the app's assets, so glyph codes in the text render
 * as icons.
 */
package org.devio.as.proj.common.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description: a text view for Font which is icon resource.
 */
public final class IconFontTextView extends AppCompatTextView {
    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typeface is loaded from the asset file each time a view is built.
        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
        setTypeface(iconFont);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
