// Stand-in (stubs/magicindicator) for MagicIndicator, written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * A line under the current title that slides (and blends colour) towards the next title while the
 * pager scrolls. Its width is a fixed 10dp centred on the title (MODE_EXACTLY, the only mode).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private List<PositionData> positions = Collections.emptyList();
    private List<Integer> colors = Collections.emptyList();
    private float yOffset;
    private final float lineHeight;
    private final float lineWidth;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        // Only MODE_EXACTLY passes here. The library also accepts MODE_MATCH_EDGE and
        // MODE_WRAP_CONTENT, but either one throws in this stub.
        if (mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    /** The gap in pixels between the line and the bottom edge. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /** The line colours, used in turn by title index. */
    public void setColors(Integer... colors) {
        this.colors = colors == null ? Collections.<Integer>emptyList() : Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList == null ? Collections.<PositionData>emptyList() : dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        int index = Math.max(0, Math.min(position, last));
        PositionData current = positions.get(index);
        PositionData next = positions.get(Math.min(index + 1, last));
        float left = edge(current, true) + (edge(next, true) - edge(current, true)) * positionOffset;
        float right = edge(current, false) + (edge(next, false) - edge(current, false)) * positionOffset;
        float bottom = getHeight() - yOffset;
        lineRect.set(left, bottom - lineHeight, right, bottom);
        if (!colors.isEmpty()) {
            int from = colors.get(index % colors.size());
            int to = colors.get((index + 1) % colors.size());
            paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, from, to));
        }
        canvas.drawRect(lineRect, paint);
    }

    private float edge(PositionData data, boolean left) {
        return data.centerX() + (left ? -lineWidth : lineWidth) / 2f;
    }
}
