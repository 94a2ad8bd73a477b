/*
 * Screen for resetting a password. The phone-number field gets a text watcher, and each clickable
 * view gets a listener that receives this activity, with an index telling the shared listener
 * class which view it serves. sendSmsCode starts the request and only closes progressDialog on
 * either answer, so a caller must show and store that dialog first.
 */
package org.devio.as.proj.main.biz.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import app.account.ui.ForgetPasswordTextWatcher;
import app.net.api.LoginApi;
import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.ui.base.BaseActivity;
import app.ui.dialog.LoadingDialog;

import org.devio.as.proj.main.R;

import unnamed.ForgetPasswordClickListener;

/**
 * Sets a new password for a phone number with an SMS code; finishes with RESULT_OK once it is set.
 */
@Route(path = "/hxhg/forgetpwd")
public final class ForgetPasswordActivity extends BaseActivity {
    public final int requestCode = 1000;
    /**
     * True while the password shows in plain text.
     */
    public boolean passwordVisible;
    public LoadingDialog progressDialog;
    public HashMap cachedViews;

    /**
     * Looks each view up once and then reuses it, keyed by its resource id boxed as an Integer. A
     * missing id maps to null, so it is searched for again on the next call.
     */
    public View findCachedView(int resId) {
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
        setContentView(R.layout.activity_forget_password);
        ((EditText) findCachedView(R.id.ed_phonenumber_forget)).addTextChangedListener(new ForgetPasswordTextWatcher(this));
        // The index, 0 to 2, is the only thing that tells the shared listener which of these three
        // views was clicked. The submit view uses the other ForgetPasswordClickListener class.
        findCachedView(R.id.img_nosee).setOnClickListener(new ForgetPasswordClickListener(0, this));
        findCachedView(R.id.tv_sendmsg).setOnClickListener(new ForgetPasswordClickListener(1, this));
        findCachedView(R.id.action_back).setOnClickListener(new ForgetPasswordClickListener(2, this));
        findCachedView(R.id.tv_login_forget).setOnClickListener(new app.account.ui.ForgetPasswordClickListener(this));
    }

    /**
     * Sends the SMS code to this number; the loading dialog closes when the server answers.
     */
    public final void sendSmsCode(String phonenumber) {
        // The response body is not read here: both success and failure only dismiss the dialog.
        ApiClient.instance.createService(LoginApi.class).sendSms(phonenumber).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response) {
                progressDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable throwable) {
                progressDialog.dismiss();
            }
        });
    }
}
