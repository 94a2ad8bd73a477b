/*
 * Splits a grid list into titled groups. A callback gives each adapter position a group key, and
 * neighbouring positions with equal keys belong to one group. getItemOffsets records where each
 * group starts in headerIndex and reserves a 40dp top gap for the group's first row. onDraw then
 * writes the key as a title above each recorded start. onDraw only finds starts that
 * getItemOffsets has already recorded, so layout must run before drawing.
 */
package v.a.a.a.b.category.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import common.util.ImageLoader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reserves space above the first items of each group and draws the group title there.
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Maps an adapter position to its group key, which is also the drawn title text; it is called
     * for each position and its neighbour.
     */
    public final Function1<? super Integer, String> callback;
    /**
     * Grid column count, used to give the gap to every cell in a group's first row.
     */
    public final int spanCount;
    /**
     * Group key mapped to the first position where that group began. Insertion order is kept, and
     * this class only adds entries.
     */
    public final Map<String, Integer> headerIndex;
    /**
     * Bold, filled, black, anti-aliased 15dp text paint, shared by all title draws.
     */
    public final Paint headerPaint;

    public StickyHeaderDecoration(Function1<? super Integer, String> callback, int spanCount) {
        super();
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        }
        this.callback = callback;
        this.spanCount = spanCount;
        headerIndex = new LinkedHashMap<>();
        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setStyle(Paint.Style.FILL);
        headerPaint.setColor(Color.BLACK);
        headerPaint.setFakeBoldText(true);
        headerPaint.setTextSize(ImageLoader.dpToPx(15.0F));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (outRect == null) {
            Intrinsics.checkNotNullParameter(outRect, "outRect");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        if (state == null) {
            Intrinsics.checkNotNullParameter(state, "state");
            throw null;
        }
        // A view not bound to a position returns a negative value, which the range check below
        // skips, leaving outRect untouched.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(adapter, "parent.adapter!!");
        if (position < adapter.getItemCount() && position >= 0) {
            String key = callback.invoke(position);
            // Position 0 is compared against null, so it starts a group unless its own key is
            // null.
            boolean sameGroup = TextUtils.equals(key, position > 0 ? callback.invoke(position - 1) : null);
            // Only the first start is kept, so a key that appears again later in a separate run
            // keeps its earlier start position.
            if (!sameGroup && !headerIndex.containsKey(key)) {
                headerIndex.put(key, position);
            }
            Integer headerPos = headerIndex.get(key);
            // Example: spanCount 3 and a group starting at 5 give offsets 0, 1, 2 for positions 5,
            // 6, 7, which get the gap, while 8 gets none. With no recorded start the offset counts
            // from 0.
            int offset = position - (headerPos != null ? headerPos.intValue() : 0);
            // items of the same group beyond the first row get no header space
            if (sameGroup && (offset < 0 || spanCount - 1 < offset)) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            // Group starts and the first spanCount items of a group reserve 40dp above them for
            // the title.
            outRect.set(0, ImageLoader.dpToPx(40.0F), 0, 0);
        }
    }

    /**
     * Draws titles under the item views, on each frame, for the visible children only.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (c == null) {
            Intrinsics.checkNotNullParameter(c, "c");
            throw null;
        }
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        if (state == null) {
            Intrinsics.checkNotNullParameter(state, "state");
            throw null;
        }
        int childCount = parent.getChildCount();
        // A group start that has scrolled off screen is not a child, so its title is not drawn;
        // the decoration does not hold the title at the top.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(adapter, "parent.adapter!!");
            if (position < adapter.getItemCount() && position >= 0) {
                String currentKey = callback.invoke(position);
                Integer startPosition = headerIndex.get(currentKey);
                // Only the child at the group's recorded start gets the title; the rest of its row
                // has the gap but no text.
                if (startPosition != null && startPosition.intValue() == position) {
                    Rect bounds = new Rect();
                    parent.getDecoratedBoundsWithMargins(view, bounds);
                    Rect textBounds = new Rect();
                    headerPaint.getTextBounds(currentKey, 0, currentKey.length(), textBounds);
                    // The text starts 16dp from the left. The baseline sits two text heights below
                    // the top of the decorated bounds, which include the 40dp gap. For example, a
                    // 20px text height puts the baseline 40px down.
                    c.drawText(currentKey, ImageLoader.dpToPx(16.0F), textBounds.height() * 2 + bounds.top, headerPaint);
                }
            }
        }
    }
}
