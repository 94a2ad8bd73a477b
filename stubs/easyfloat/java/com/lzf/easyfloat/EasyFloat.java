// Stand-in (stubs/easyfloat) for EasyFloat (com.lzf.easyfloat), written from the app's calls.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

/**
 * Floats over the current activity: a view laid over the activity's screen at a gravity and
 * offset, dragged by the user and, with RESULT_HORIZONTAL, moved to the nearer side when let go.
 * Each float has a tag; a float is refused while another with its tag is shown.
 */
public class EasyFloat {
    private static final Map<String, FloatFrame> shown = new HashMap<>();

    public static Builder with(Context activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Context activity;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private View layoutView;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private String tag;

        public Builder(Context activity) {
            this.activity = activity;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        /** The float lies in the activity's window, which spans the status bar: immersed either way. */
        public Builder setImmersionStatusBar(boolean immersionStatusBar) {
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(View layoutView, OnInvokeView invokeView) {
            this.layoutView = layoutView;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void show() {
            String floatTag = tag != null ? tag : "default";
            Activity owner = (Activity) activity;
            FloatFrame other = shown.get(floatTag);
            // a float lives as long as its activity, in this run of the app
            if (other != null && !other.owner.isDestroyed() && other.owner.getApplication() == owner.getApplication()) {
                Log.w("EasyFloat", "A float with tag " + floatTag + " is shown already");
                return;
            }
            FloatFrame frame = new FloatFrame(owner, sidePattern);
            frame.addView(layoutView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            frame.setTranslationX(offsetX);
            frame.setTranslationY(offsetY);
            ((ViewGroup) owner.getWindow().getDecorView()).addView(frame, params);
            shown.put(floatTag, frame);
        }
    }

    /** The float's frame: passes taps to its view, and moves when dragged. */
    private static final class FloatFrame extends FrameLayout {
        final Activity owner;
        private final SidePattern sidePattern;
        private final int touchSlop;
        private float lastX;
        private float lastY;
        private float downX;
        private float downY;

        FloatFrame(Activity owner, SidePattern sidePattern) {
            super(owner);
            this.owner = owner;
            this.sidePattern = sidePattern;
            this.touchSlop = ViewConfiguration.get(owner).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
            }
            // a drag, not a tap, once the finger has moved past the slop
            return event.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (sidePattern == SidePattern.RESULT_HORIZONTAL) {
                        View parent = (View) getParent();
                        float left = getLeft() + getTranslationX();
                        boolean toLeft = left + getWidth() / 2f < parent.getWidth() / 2f;
                        setTranslationX(toLeft ? -getLeft() : parent.getWidth() - getRight());
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
