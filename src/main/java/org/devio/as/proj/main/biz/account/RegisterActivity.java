/*
 * Registration screen at the ARouter path "/hxhg/account/register" that collects a phone number.
 * onCreate pushes the activity onto ActivityStack, styles the status bar, inflates the layout and
 * hooks the phone field, clear, next and back controls to listeners that each receive this
 * activity. requestVerificationCode reads the number from ed_phone, stops with a toast if it is
 * empty, and otherwise sends it to LoginApi.queryUserRegister with a RegisterCallback handling the
 * reply. showPrivacyDialog's confirm button ticks ck_checkbox and then runs
 * requestVerificationCode. Every view lookup goes through getCachedView.
 */
package org.devio.as.proj.main.biz.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import app.ui.base.BaseActivity;
import app.core.ActivityStack;
import app.network.ApiClient;
import app.net.api.LoginApi;

import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;

import com.app.util.window.StatusBarUtils;

import kotlin.jvm.internal.Intrinsics;

import unnamed.RegisterClickListener;

import app.account.ui.RegisterCallback;
import app.account.ui.RegisterTextWatcher;

@Route(path = "/hxhg/account/register")
public final class RegisterActivity extends BaseActivity {
    /**
     * onActivityResult compares incoming request codes against this fixed value of 1000.
     */
    public final int requestCode = 1000;
    /**
     * Maps a layout resource id, stored as a boxed Integer, to the View found for it;
     * getCachedView creates the map on first use.
     */
    public HashMap cachedViews;

    /**
     * Returns the cached view for resId, or looks it up with findViewById and stores the result. A
     * null result is stored too, but the null check below repeats the lookup on the next call.
     * Calls made before setContentView therefore find nothing but do not block later lookups.
     */
    public View getCachedView(int resId) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(resId));
        if (view == null) {
            view = findViewById(resId);
            cachedViews.put(resId, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the app-wide ActivityStack before any UI setup.
        ActivityStack.instance.push(this);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        // The flags are read before StatusBarUtils.transparencyTheme runs, and the value written
        // two lines down is built from this snapshot. Any system UI flags that call sets on the
        // decor view are therefore replaced.
        int systemUiVisibility = decorView.getSystemUiVisibility();
        StatusBarUtils.transparencyTheme(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, Color.WHITE);
        // Dark status bar icons (light status bar flag) from API 23 on
        decorView.setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility);
        // The layout must be set before the getCachedView calls below; otherwise findViewById
        // returns null and the casts lead to a NullPointerException.
        setContentView(R.layout.activity_register);
        ((EditText) getCachedView(R.id.ed_phone)).addTextChangedListener(new RegisterTextWatcher(this));
        ((ImageView) getCachedView(R.id.img_clear)).setOnClickListener(new RegisterClickListener(0, this));
        ((TextView) getCachedView(R.id.tv_next)).setOnClickListener(new RegisterClickListener(1, this));
        ((IconFontTextView) getCachedView(R.id.action_back)).setOnClickListener(new RegisterClickListener(2, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each condition is turned into 1 or 0 and the results are combined with a bitwise AND, so
        // the body runs only when all three hold: RESULT_OK, non-null data and request code 1000.
        // For example, RESULT_OK with request code 999 gives 1 & 1 & 0 = 0, so the body is
        // skipped.
        if (((resultCode == Activity.RESULT_OK ? 1 : 0) & (data != null ? 1 : 0) & (requestCode == this.requestCode ? 1 : 0)) != 0) {
            TextUtils.isEmpty(data.getStringExtra("username"));
        }
    }

    /**
     * Static, taking the activity as a parameter, so that listeners and the dialog's confirm
     * handler can start the request.
     */
    public static final void requestVerificationCode(RegisterActivity activity) {
        EditText phone = (EditText) activity.getCachedView(R.id.ed_phone);
        Intrinsics.checkExpressionValueIsNotNull(phone, "ed_phone");
        String phonenumber = phone.getText().toString();
        // An empty field shows a short toast and sends nothing; the number is sent exactly as
        // typed, with no format check.
        if (TextUtils.isEmpty(phonenumber)) {
            Toast.makeText(activity, "请输入号码！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request runs asynchronously through enqueue, and RegisterCallback receives this
        // activity so it can act on the reply.
        ApiClient.INSTANCE.createService(LoginApi.class).queryUserRegister(phonenumber).enqueue(new RegisterCallback(activity));
    }

    /**
     * Builds and shows the privacy dialog each time it is called; a fresh Dialog instance is
     * created on every call.
     */
    public final void showPrivacyDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_CustomDialog);
        View dialogView = View.inflate(this, R.layout.dialog_privacy, null);
        dialog.setContentView(dialogView);
        // A tap outside the dialog closes it without ticking the checkbox or sending a request.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Throws a NullPointerException if the dialog has no window, before any listener is
        // attached.
        if (dialogWindow == null) {
            Intrinsics.throwNpe();
        }
        ((TextView) dialogView.findViewById(R.id.dialog_back)).setOnClickListener(new DismissClickListener(dialog));
        ((TextView) dialogView.findViewById(R.id.dialog_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                CheckBox ck_checkbox = (CheckBox) RegisterActivity.this.getCachedView(R.id.ck_checkbox);
                Intrinsics.checkExpressionValueIsNotNull(ck_checkbox, "ck_checkbox");
                ck_checkbox.setChecked(true);
                RegisterActivity.requestVerificationCode(RegisterActivity.this);
            }
        });
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        Intrinsics.checkExpressionValueIsNotNull(params, "dialogWindow.getAttributes()");
        // The dialog spans the full screen width, takes the height of its content and is centred;
        // setAttributes applies these values before show.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        dialog.show();
    }
}
