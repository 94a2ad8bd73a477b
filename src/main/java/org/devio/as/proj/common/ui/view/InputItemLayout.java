/*
 * Builds a horizontal form row in code: a title TextView on the left and an EditText taking the
 * remaining width, each styled from its own text-appearance style named by XML attributes. The
 * constructor adds both children in that order, then loads optional top and bottom line styles and
 * sets up a Paint for each enabled line. onDraw paints the enabled lines along the row's top and
 * bottom edges. Attributes left out of the XML or the styles fall back to fixed defaults.
 */
package org.devio.as.proj.common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import org.devio.as.proj.main.R;

public final class InputItemLayout extends LinearLayout {
    public TextView titleView;
    public EditText editText;
    public LineStyle topLine;
    public LineStyle bottomLine;
    /**
     * Configured only when the matching line is enabled; otherwise it keeps just the anti-alias
     * flag and is never drawn with.
     */
    public Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final EditText getEditText() {
        return this.editText;
    }

    @SuppressLint("CustomViewStyleable")
    public final LineStyle loadLineStyle(int resId) {
        LineStyle lineStyle = new LineStyle();
        // The TypedArray is recycled once the five values are copied out, before the style is
        // returned.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(resId, R.styleable.lineAppearance);
        lineStyle.color = typedArray.getColor(R.styleable.lineAppearance_color, ContextCompat.getColor(this.getContext(), R.color.color_d1d2));
        lineStyle.height = typedArray.getDimensionPixelOffset(R.styleable.lineAppearance_height, 0);
        lineStyle.leftMargin = typedArray.getDimensionPixelOffset(R.styleable.lineAppearance_leftMargin, 0);
        lineStyle.rightMargin = typedArray.getDimensionPixelOffset(R.styleable.lineAppearance_rightMargin, 0);
        lineStyle.enabled = typedArray.getBoolean(R.styleable.lineAppearance_enable, false);
        typedArray.recycle();
        return lineStyle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The top line runs along y = 0 from leftMargin to width minus rightMargin; with width
        // 1080 and margins 30 and 0 it spans x = 30 to x = 1080.
        if (this.topLine.enabled) {
            canvas.drawLine(this.topLine.leftMargin, 0.0F,
                    getMeasuredWidth() - this.topLine.rightMargin, 0.0F, this.topPaint);
        }
        // The bottom line sits at height minus line height; a 100 px row with a 2 px line draws at
        // y = 98.
        if (this.bottomLine.enabled) {
            canvas.drawLine(this.bottomLine.leftMargin, getHeight() - this.bottomLine.height,
                    getMeasuredWidth() - this.bottomLine.rightMargin, getHeight() - this.bottomLine.height, this.bottomPaint);
        }
    }

    public InputItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A non-null divider makes LinearLayout clear its will-not-draw flag, which lets onDraw
        // run and paint the lines.
        setDividerDrawable(new ColorDrawable());
        setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING);
        setOrientation(LinearLayout.HORIZONTAL);
        // This array stays open through the title, input and line sections because each reads from
        // it; it is recycled at the very end.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputItemLayout);

        String title = typedArray.getString(R.styleable.InputItemLayout_title);
        int titleTextAppearance = typedArray.getResourceId(R.styleable.InputItemLayout_titleTextAppearance, 0);
        // Title color, size and minimum width come from a separate style resource; missing entries
        // fall back to color_565, 15sp and 0.
        TypedArray titleTypedArray = this.getContext().obtainStyledAttributes(titleTextAppearance, R.styleable.titleTextAppearance);
        int titleColor = titleTypedArray.getColor(R.styleable.titleTextAppearance_titleColor, this.getResources().getColor(R.color.color_565));
        // The 15sp default is converted to pixels with the display metrics; at a scaled density of
        // 3.0 it becomes 45 px.
        int titleSize = titleTypedArray.getDimensionPixelSize(R.styleable.titleTextAppearance_titleSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.0F, this.getResources().getDisplayMetrics()));
        int minWidth = titleTypedArray.getDimensionPixelOffset(R.styleable.titleTextAppearance_minWidth, 0);
        this.titleView = new TextView(this.getContext());
        // The size is already in pixels, so PX units keep it from being scaled a second time.
        this.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        this.getTitleView().setTextColor(titleColor);
        // Full row height plus vertical centering keeps the title in the middle of the row.
        this.getTitleView().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.getTitleView().setMinWidth(minWidth);
        this.getTitleView().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.getTitleView().setText(title);
        this.addView(this.getTitleView());
        titleTypedArray.recycle();

        String hint = typedArray.getString(R.styleable.InputItemLayout_hint);
        int inputTextAppearance = typedArray.getResourceId(R.styleable.InputItemLayout_inputTextAppearance, 0);
        // Mapped below: 0 is plain text, 1 is password text, 2 is numbers; any other value leaves
        // the EditText's own input type.
        int type = typedArray.getInteger(R.styleable.InputItemLayout_inputType, 0);
        TypedArray inputTypedArray = this.getContext().obtainStyledAttributes(inputTextAppearance, R.styleable.inputTextAppearance);
        int hintColor = inputTypedArray.getColor(R.styleable.inputTextAppearance_hintColor, ContextCompat.getColor(this.getContext(), R.color.color_d1d2));
        int inputColor = inputTypedArray.getColor(R.styleable.inputTextAppearance_inputColor, ContextCompat.getColor(this.getContext(), R.color.color_565));
        int textSize = inputTypedArray.getDimensionPixelSize(R.styleable.inputTextAppearance_textSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.0F, this.getResources().getDisplayMetrics()));
        // Defaults to 20 characters; the LengthFilter cuts typed or pasted text beyond that
        // length.
        int maxInputLength = typedArray.getInteger(R.styleable.InputItemLayout_maxInputLength, 20);
        this.editText = new EditText(this.getContext());
        this.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        this.getEditText().setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Zero-content width plus weight 1 gives the edit text all the width left after the title.
        layoutParams.weight = 1.0F;
        this.getEditText().setLayoutParams(layoutParams);
        this.getEditText().setHint(hint);
        this.getEditText().setTextColor(inputColor);
        this.getEditText().setHintTextColor(hintColor);
        this.getEditText().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // A transparent background drops the EditText's default underline, so only the row's own
        // lines show.
        this.getEditText().setBackgroundColor(Color.TRANSPARENT);
        this.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (type == 0) {
            this.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type == 1) {
            this.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (type == 2) {
            this.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        this.addView(this.getEditText());
        inputTypedArray.recycle();

        int topResId = typedArray.getResourceId(R.styleable.InputItemLayout_topLineAppearance, 0);
        int bottomResId = typedArray.getResourceId(R.styleable.InputItemLayout_bottomLineAppearance, 0);
        // Both styles are always loaded, even when no line attribute is set, so onDraw can read
        // them without null checks.
        this.topLine = this.loadLineStyle(topResId);
        this.bottomLine = this.loadLineStyle(bottomResId);
        if (this.topLine.enabled) {
            this.topPaint.setColor(this.topLine.color);
            this.topPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The stroke width equals the line height in pixels, so the line is as thick as its
            // style says.
            this.topPaint.setStrokeWidth(this.topLine.height);
        }
        if (this.bottomLine.enabled) {
            this.bottomPaint.setColor(this.bottomLine.color);
            this.bottomPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.bottomPaint.setStrokeWidth(this.bottomLine.height);
        }
        typedArray.recycle();
    }

    public InputItemLayout(Context context) {
        this(context, null);
    }

    public InputItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Holds the resolved color, pixel sizes and on/off flag for one line, filled by loadLineStyle.
     */
    public final class LineStyle {
        public int color;
        public float height;
        public float leftMargin;
        public float rightMargin;
        public boolean enabled;
    }
}
