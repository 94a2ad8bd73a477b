/*
 * Builds the custom dialog window from the state held in its AlertController2. The constructor
 * creates the controller over this dialog and its window, and callers set controller fields before
 * the dialog is shown. onCreate then picks a layout by layoutMode and fills message, buttons,
 * title, custom view and list. It hides or removes whatever has no content and sets dividers
 * according to which buttons exist. Key events go first to the controller's scroll view, and
 * setTitle keeps the controller and any shown title view in sync.
 */
package app.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.devio.as.proj.main.R;

/**
 * 自定义弹窗，布局、内容与按钮由AlertController2控制
 **/
public class AlertDialog2 extends Dialog implements DialogInterface {
    public AlertController2 controller;
    /**
     * Returns 0, which is passed to Dialog as the theme, so the constructor's themeResId argument
     * never reaches the superclass.
     */
    public static int getDefaultTheme() {
        return 0;
    }

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown.
     */
    public boolean fullScreen;
    public Context ownerContext;

    public AlertDialog2(Context context, int themeResId) {
        super(context, getDefaultTheme());
        controller = new AlertController2(context, this, getWindow());
        ownerContext = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertController2 alert = controller;
        // requestFeature must run before setContentView below, or the window throws.
        alert.window.requestFeature(Window.FEATURE_NO_TITLE);
        // FLAG_ALT_FOCUSABLE_IM marks the window as not needing the input method, so it is set
        // only when no view inside contentView can take text input.
        if (alert.contentView == null || !AlertController2.hasTextEditor(alert.contentView)) {
            alert.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        // Transparent window background so only the inflated layout's own background shows.
        alert.window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        switch (alert.layoutMode){
            case 0: alert.window.setContentView(R.layout.alert_dialog_header_center); break;
            case 2: alert.window.setContentView(R.layout.alert_dialog_instruction); break;
            case 3: alert.window.setContentView(R.layout.alert_dialog_custom); break;
            default: alert.window.setContentView(R.layout.alert_dialog_default); break;
        }

        LinearLayout contentPanel = alert.window.findViewById(R.id.contentPanel);
        alert.scrollView = alert.window.findViewById(R.id.scrollView);
        alert.scrollView.setFocusable(false);

        // Special case for users that only want to display a String
        alert.messageView = alert.window.findViewById(R.id.message);
        if (alert.messageView != null) {
            // A plain message takes priority over messageSpannable, and gravity and text size are
            // applied only in that plain-text case.
            if(alert.message != null){
                alert.messageView.setText(alert.message);
                alert.messageView.setGravity(alert.messageGravity);
                if (alert.messageTextSize != 0) alert.messageView.setTextSize(alert.messageTextSize);
            }else if(alert.messageSpannable != null) {
                alert.messageView.setText(alert.messageSpannable);
                // LinkMovementMethod is what lets ClickableSpans inside the spannable receive
                // taps.
                alert.messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                alert.messageView.setVisibility(View.GONE);
                // With no message, the list (if any) replaces the scroll view; height 0 with
                // weight 1 lets the content panel take the remaining vertical space.
                alert.scrollView.removeView(alert.messageView);
                if (alert.listView != null) {
                    contentPanel.removeView(alert.window.findViewById(R.id.scrollView));
                    contentPanel.addView(alert.listView, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                    contentPanel.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0f));
                }else {
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }

        // 按钮位标记：1 = 确认, 2 = 取消, 4 = 中立
        int whichButtons = 0;
        // Each button is always wired to the shared listener; an empty text hides it and leaves
        // its bit clear in whichButtons.
        alert.positiveButton = alert.window.findViewById(R.id.button1);
        alert.positiveButton.setOnClickListener(controller.buttonClickListener);

        if (TextUtils.isEmpty(alert.positiveButtonText)) {
            alert.positiveButton.setVisibility(View.GONE);
        } else {
            alert.positiveButton.setText(alert.positiveButtonText);
            alert.positiveButton.setVisibility(View.VISIBLE);
            if (alert.buttonTextSize != 0) alert.positiveButton.setTextSize(alert.buttonTextSize);
            whichButtons = whichButtons | 1;
        }

        alert.negativeButton =  alert.window.findViewById(R.id.button2);
        alert.negativeButton.setOnClickListener(controller.buttonClickListener);
        if (TextUtils.isEmpty(alert.negativeButtonText)) {
            alert.negativeButton.setVisibility(View.GONE);

        } else {
            alert.negativeButton.setText(alert.negativeButtonText);
            alert.negativeButton.setVisibility(View.VISIBLE);
            if (alert.buttonTextSize != 0) alert.negativeButton.setTextSize(alert.buttonTextSize);
            whichButtons = whichButtons | 2;
        }

        alert.neutralButton = alert.window.findViewById(R.id.button3);
        alert.neutralButton.setOnClickListener(controller.buttonClickListener);
        if (TextUtils.isEmpty(alert.neutralButtonText)) {
            alert.neutralButton.setVisibility(View.GONE);
        } else {
            alert.neutralButton.setText(alert.neutralButtonText);
            alert.neutralButton.setVisibility(View.VISIBLE);
            if (alert.buttonTextSize != 0) alert.neutralButton.setTextSize(alert.buttonTextSize);
            whichButtons = whichButtons | 4;
        }

        View topDivider = alert.window.findViewById(R.id.top_divider);
        // Shown only when the neutral button sits beside positive or negative, e.g. 5 (positive
        // plus neutral) gives 4 and 1, so the divider is visible.
        if((whichButtons & 4) > 0 && (whichButtons & 3) > 0){
            topDivider.setVisibility(View.VISIBLE);
        }else{
            topDivider.setVisibility(View.GONE);
        }

        View bottomDivider = alert.window.findViewById(R.id.bottom_Divider);
        // Shown when positive is present alongside negative or neutral, e.g. 3 gives 2 and 1, so
        // it is visible, while 6 has no positive bit and hides it.
        if((whichButtons & 6) > 0 && (whichButtons & 1) > 0){
            bottomDivider.setVisibility(View.VISIBLE);
        }else{
            bottomDivider.setVisibility(View.GONE);
        }

        /*
         * If we only have one button, we will center a button
         * and show the empty space views.
         */
        if (whichButtons == 1) {
            // The values 1, 2 and 4 are exactly the single-button cases, and that one button is
            // centered between the spacers.
            alert.centerButton(alert.positiveButton);
        }else if(whichButtons == 2 || whichButtons == 4){
            alert.centerButton(whichButtons == 2 ? alert.negativeButton : alert.neutralButton);
        }


        boolean hasButtons = whichButtons != 0;

        /**设置parentPanel布局的左右边距*/
        if (alert.forceMargins) {
            ViewGroup calloutContainer = alert.window.findViewById(R.id.parentPanel);
            ViewGroup.LayoutParams params = calloutContainer.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) params;
                flp.leftMargin = alert.dpToPx(25);flp.rightMargin = alert.dpToPx(25);
                calloutContainer.requestLayout();
            }
        }

        /*
         * Only display icon or message panel if there is at least what to display
         */
        boolean hasContent = false;
        LinearLayout topPanel = alert.window.findViewById(R.id.topPanel);
        alert.titleDivider = topPanel.findViewById(R.id.titleDivider);
        // A customView replaces the title and icon in the top panel and counts as content even
        // when there is no title.
        if(alert.customView != null){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            topPanel.addView(alert.customView, params);
            alert.titleDivider.setVisibility(View.GONE);
            hasContent = true;
        }else{
            boolean hasTitle = !TextUtils.isEmpty(alert.title);
            alert.iconView = alert.window.findViewById(R.id.icon);
            if (!hasTitle) {
                alert.titleDivider.setVisibility(View.GONE);
                alert.iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            }else{
                alert.titleView = alert.window.findViewById(R.id.alertTitle);
                if (alert.titleTextSize != 0) alert.titleView.setTextSize(alert.titleTextSize);
                alert.titleView.setText(alert.title);
                // iconId above 0 wins over a Drawable. An iconId of exactly 0 hides the icon and
                // gives its padding to the title, while the default -1 with no Drawable leaves the
                // layout's icon as it is.
                if (alert.iconId > 0) {
                    alert.iconView.setImageResource(alert.iconId);
                } else if (alert.icon != null) {
                    alert.iconView.setImageDrawable(alert.icon);
                } else if (alert.iconId == 0) {
                    alert.titleView.setPadding(alert.iconView.getPaddingLeft(),
                            alert.iconView.getPaddingTop(),
                            alert.iconView.getPaddingRight(),
                            alert.iconView.getPaddingBottom());
                    alert.iconView.setVisibility(View.GONE);
                }
                hasContent = true;
            }
        }

        View buttonPanel = alert.window.findViewById(R.id.buttonPanel);
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
        }


        // Only display the custom panel if there is one to display.
        if (alert.contentView != null) {
            FrameLayout customPanel = alert.window.findViewById(R.id.customPanel);
            FrameLayout custom = alert.window.findViewById(R.id.custom);
            custom.addView(alert.contentView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            // Padding goes on the inner custom frame, and only when viewSpacingSpecified was set.
            if (alert.viewSpacingSpecified) {
                custom.setPadding(alert.paddingLeft, alert.paddingTop, alert.paddingRight,alert.paddingBottom);
            }
            if (alert.listView != null) {
                // With a list also present, weight 0 keeps the custom panel from competing with
                // the list for the remaining height.
                LinearLayout.LayoutParams cp = (LinearLayout.LayoutParams) customPanel.getLayoutParams();
                cp.weight = 0;
            }
        }else{
            alert.window.findViewById(R.id.customPanel).setVisibility(View.GONE);
        }

        if (hasContent) {
            // With both a header and body content, the scrollIndicatorUp divider is shown. With a
            // header only, the title divider gets a 4.5dp bottom margin instead, e.g. density 2.0
            // gives 9.5, truncated to 9px.
            if (alert.message != null || alert.contentView != null) {
                View divider = alert.window.findViewById(R.id.scrollIndicatorUp);
                divider.setVisibility(View.VISIBLE);
            } else {
                if(alert.titleDivider != null){
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) alert.titleDivider.getLayoutParams();
                    lp.bottomMargin = (int)(alert.context.getResources().getDisplayMetrics().density * 4.5f + 0.5f);
                    alert.titleDivider.requestFocus();
                }
            }
        }

        //设置messageView的最小高度
        int minHeight= alert.messageView.getMinHeight();
        // When there is no header at all, the message's minimum height grows by 1.8 times, e.g.
        // 100px becomes 180px.
        if(!hasContent && minHeight > 0){
            minHeight = (int)(minHeight*1.8);
            alert.messageView.setMinHeight(minHeight);
        }

        // 将按钮移动到列表视图
        if(hasButtons && alert.listView != null) {
            ((ViewGroup)alert.window.findViewById(R.id.parentPanel)).removeView(buttonPanel);
            // A list footer needs AbsListView params, so the button panel is detached from
            // parentPanel, given them, and its buttonsContainer is hidden before it is added.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            buttonPanel.setLayoutParams(lp);
            buttonPanel.findViewById(R.id.buttonsContainer).setVisibility(View.GONE);
            alert.listView.addFooterView(buttonPanel);
        }

        if (alert.listView != null) {
            if(alert.adapter != null) {
                alert.listView.setAdapter(alert.adapter);
                // The adapter must be set first, because checking and selecting a position needs
                // an attached adapter.
                if (alert.checkedItem > -1) {
                    alert.listView.setItemChecked(alert.checkedItem, true);
                    alert.listView.setSelection(alert.checkedItem);
                }
            }
        }

        if(fullScreen) {
            // FLAG_FULLSCREEN goes on the owning Activity's window, not the dialog's, and only
            // when the context is an Activity.
            if(ownerContext !=null && (ownerContext instanceof Activity)) {
                final Window win = ((Activity) ownerContext).getWindow();
                win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scroll view gets the first chance at each key so it can scroll long content;
        // unhandled keys fall through to the normal Dialog handling.
        boolean handled = controller.scrollView != null && controller.scrollView.executeKeyEvent(event);
        if (handled) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled =  controller.scrollView != null && controller.scrollView.executeKeyEvent(event);
        if (handled) return true;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Besides the Dialog title, this updates the controller so a title set before onCreate is
        // used there and one set afterwards reaches the visible title view.
        super.setTitle(title);
        AlertController2 alert = controller;
        alert.title = title;
        if (alert.titleView != null) {
            alert.titleView.setText(title);
        }
    }
}
