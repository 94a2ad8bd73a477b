/*
 * SMS verification step of the login flow at the ARouter path "/hxhg/use/phonemsg/login". onCreate
 * registers the activity with ActivityStack, styles the status bar, inflates the layout, then lets
 * ARouter fill phoneNumber from the intent and shows it. It hooks the code field, the send button,
 * the next button and the back control to listeners that each receive this activity.
 * startCountdownAndSendCode locks tv_sendmsg for a 60-second countdown and sends the SMS request
 * through LoginApi.sendSms. A successful reply dismisses whatever LoadingDialog was last stored
 * through setLoadingDialog.
 */
package org.devio.as.proj.main.biz.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Arrays;
import java.util.HashMap;

import app.ui.base.BaseActivity;
import app.core.ActivityStack;
import app.network.ApiClient;
import app.net.api.LoginApi;
import app.net.call.Callback;
import app.net.call.Response;

import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;

import com.app.util.window.StatusBarUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

import unnamed.VerificationCodeClickListener;

import app.account.ui.VerificationCodeTextWatcher;
import app.ui.dialog.LoadingDialog;

@Route(path = "/hxhg/use/phonemsg/login")
public final class WriteVerificationCodeLoginActivity extends BaseActivity {
    /**
     * Filled by ARouter injection in onCreate; until then, or if no extra is supplied, it holds ""
     * or null.
     */
    @Autowired
    public String phoneNumber = "";
    public final int requestCode = 1000;
    public HashMap cachedViews;
    /**
     * Not created here; onResponse dismisses it only if something stored one first through
     * setLoadingDialog.
     */
    public LoadingDialog loadingDialog;

    /**
     * Looks up a view by resource id once and keeps it in cachedViews; null results are retried on
     * the next call. It only finds views after setContentView.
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
        // The activity is pushed onto the shared ActivityStack as soon as it is created.
        ActivityStack.instance.push(this);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        // The snapshot is taken before transparencyTheme, and the value written next is built from
        // it, so any system UI flags set by that helper are overwritten.
        int systemUiVisibility = decorView.getSystemUiVisibility();
        StatusBarUtils.transparencyTheme(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, Color.WHITE);
        // Dark status bar icons (light status bar flag) from API 23 on
        decorView.setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility);
        setContentView(R.layout.activity_phone_msg_login);
        // Must run after setContentView and before tv_phonenumber.setText, because it is the step
        // that assigns phoneNumber from the "phonenumber" extra.
        ARouter.getInstance().inject(this);
        TextView tv_phonenumber = (TextView) getCachedView(R.id.tv_phonenumber);
        Intrinsics.checkExpressionValueIsNotNull(tv_phonenumber, "tv_phonenumber");
        tv_phonenumber.setText(this.phoneNumber);
        ((EditText) getCachedView(R.id.ed_verificode)).addTextChangedListener(new VerificationCodeTextWatcher(this));
        ((TextView) getCachedView(R.id.tv_sendmsg)).setOnClickListener(new VerificationCodeClickListener(0, this));
        ((TextView) getCachedView(R.id.tv_next)).setOnClickListener(new VerificationCodeClickListener(1, this));
        ((IconFontTextView) getCachedView(R.id.action_back_finish)).setOnClickListener(new VerificationCodeClickListener(2, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The body runs only when the result is RESULT_OK, data is non-null and the request code
        // equals 1000; the bitwise AND of the three 0/1 flags must be 1.
        if (((resultCode == Activity.RESULT_OK ? 1 : 0) & (data != null ? 1 : 0) & (requestCode == this.requestCode ? 1 : 0)) != 0) {
            TextUtils.isEmpty(data.getStringExtra("username"));
        }
    }

    /**
     * Read by the sendSms callback at the moment the reply arrives, so a dialog set after the
     * request was sent is still dismissed.
     */
    public final LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public final void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    /**
     * Starts the countdown before sending the request, so the button is locked even if the request
     * fails. Each call starts its own timer and sends its own SMS request.
     */
    public final void startCountdownAndSendCode(String phonenumber) {
        // Runs for 60000 ms with a tick every 1000 ms, on the thread that starts it.
        new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView tv_sendmsg = (TextView) WriteVerificationCodeLoginActivity.this.getCachedView(R.id.tv_sendmsg);
                Intrinsics.checkExpressionValueIsNotNull(tv_sendmsg, "tv_sendmsg");
                // The button is disabled on every tick, so a second tap during the countdown
                // cannot start another send through this view.
                tv_sendmsg.setClickable(false);
                ((TextView) WriteVerificationCodeLoginActivity.this.getCachedView(R.id.tv_sendmsg)).setTextColor(WriteVerificationCodeLoginActivity.this.getResources().getColor(R.color.brown));
                TextView tv_sendmsg2 = (TextView) WriteVerificationCodeLoginActivity.this.getCachedView(R.id.tv_sendmsg);
                Intrinsics.checkExpressionValueIsNotNull(tv_sendmsg2, "tv_sendmsg");
                // The seconds are taken by whole-number division. For example, 59400 ms left gives
                // 59400 / 1000 = 59, so the text reads "重试59". The last tick shows a small number
                // before onFinish restores the label.
                String format = String.format("%s%d", Arrays.copyOf(new Object[]{"重试", Long.valueOf(millisUntilFinished / 1000)}, 2));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                tv_sendmsg2.setText(format);
            }

            @Override
            public void onFinish() {
                ((TextView) WriteVerificationCodeLoginActivity.this.getCachedView(R.id.tv_sendmsg)).setTextColor(WriteVerificationCodeLoginActivity.this.getResources().getColor(R.color.brown));
                TextView tv_sendmsg = (TextView) WriteVerificationCodeLoginActivity.this.getCachedView(R.id.tv_sendmsg);
                Intrinsics.checkExpressionValueIsNotNull(tv_sendmsg, "tv_sendmsg");
                // Restores the idle label once the 60 seconds have passed.
                tv_sendmsg.setText("发送短信验证码");
                TextView tv_sendmsg2 = (TextView) WriteVerificationCodeLoginActivity.this.getCachedView(R.id.tv_sendmsg);
                Intrinsics.checkExpressionValueIsNotNull(tv_sendmsg2, "tv_sendmsg");
                // Re-enables the button, so a new countdown and request can start from the next
                // tap.
                tv_sendmsg2.setClickable(true);
            }
        }.start();

        ApiClient.INSTANCE.createService(LoginApi.class).sendSms(phonenumber).enqueue(new Callback<String>() {
            @Override
            public void onFailed(Throwable throwable) {
                // A failed request leaves the countdown running and does not touch the loading
                // dialog.
                Intrinsics.checkParameterIsNotNull(throwable, "throwable");
            }

            @Override
            public void onResponse(Response<String> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // Any response, whatever its content, dismisses the current loading dialog if one
                // is stored; the String body is not read here.
                LoadingDialog loadingDialog = WriteVerificationCodeLoginActivity.this.getLoadingDialog();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
