/*
 * Builds a vertical, centred column of four text views in code: the icon glyph, then the title,
 * the description and the action. Only the icon shows at first, and each setter fills its view and
 * makes it visible, so a page shows only the parts it sets.
 */
package org.devio.as.proj.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a page shows in place of its content: an icon-font glyph, a title, a description and, when
 * one is set, a help action.
 */
public class EmptyView extends LinearLayout {
    private final IconFontTextView icon;
    private final TextView title;
    private final TextView desc;
    private final IconFontTextView action;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new IconFontTextView(context, null);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        desc = new TextView(context);
        action = new IconFontTextView(context, null);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // All four views share the same centred, wrap-content layout, and the order of this array
        // is their order from top to bottom.
        for (TextView view : new TextView[]{icon, title, desc, action}) {
            view.setGravity(Gravity.CENTER);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // These stay hidden until setTitle, setDesc or setHelpAction fills them, and GONE frees
        // their space so the icon sits centred alone.
        title.setVisibility(GONE);
        desc.setVisibility(GONE);
        action.setVisibility(GONE);
    }

    public void setIcon(int iconRes) {
        icon.setText(iconRes);
    }

    public void setTitle(String text) {
        title.setText(text);
        title.setVisibility(VISIBLE);
    }

    public void setDesc(String text) {
        desc.setText(text);
        desc.setVisibility(VISIBLE);
    }

    /**
     * The text resource is an icon-font glyph, as for the icon, and this listener replaces any
     * listener set before.
     */
    public void setHelpAction(int actionRes, View.OnClickListener listener) {
        action.setText(actionRes);
        action.setOnClickListener(listener);
        action.setVisibility(VISIBLE);
    }
}
