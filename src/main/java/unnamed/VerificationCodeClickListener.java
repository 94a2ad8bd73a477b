/*
 * Handles the resend, submit and close buttons of a phone verification-code screen, reading and
 * writing state on WriteVerificationCodeLoginActivity. Resend and submit first make sure the
 * activity holds a LoadingDialog, creating and inflating one on first use, then mark it
 * non-cancelable and show it. Resend then asks the activity to start its countdown and send a code
 * to its phone number. Submit checks the typed code and enqueues a login request whose callback
 * receives the activity. Which request is sent depends on whether a unionid is stored in
 * PrefsHelper.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.account.ui.PhoneLoginCallback;
import app.account.ui.VerificationCodeBindCallback;
import app.core.PrefsHelper;
import app.core.ToastHelper;
import app.network.ApiClient;
import app.net.api.LoginApi;
import app.ui.dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.WriteVerificationCodeLoginActivity;

public final class VerificationCodeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0: resend the code, 1: submit the binding, 2: close the screen
        switch (this.kind) {
            case 0:
                // The dialog is created once and then reused by both buttons; case 1 repeats the
                // same block.
                if (((WriteVerificationCodeLoginActivity) this.activity).getLoadingDialog() == null) {
                    WriteVerificationCodeLoginActivity context = (WriteVerificationCodeLoginActivity) this.activity;
                    context.setLoadingDialog(new LoadingDialog(context));
                    LoadingDialog newDialog = ((WriteVerificationCodeLoginActivity) this.activity).getLoadingDialog();
                    if (newDialog != null) {
                        newDialog.contentView = ToastHelper.inflate((WriteVerificationCodeLoginActivity) this.activity, R.layout.loading_dialog);
                    }
                }
                LoadingDialog resendDialog = ((WriteVerificationCodeLoginActivity) this.activity).getLoadingDialog();
                if (resendDialog != null) {
                    // cancelable is cleared before show on every click, including when an existing
                    // dialog is reused.
                    resendDialog.cancelable = false;
                }
                LoadingDialog resendDialogToShow = ((WriteVerificationCodeLoginActivity) this.activity).getLoadingDialog();
                if (resendDialogToShow != null) {
                    resendDialogToShow.show();
                }
                WriteVerificationCodeLoginActivity writeVerificationCodeLoginActivity = (WriteVerificationCodeLoginActivity) this.activity;
                // The code is sent to the phone number held by the activity; the dialog shown
                // above is not dismissed here.
                writeVerificationCodeLoginActivity.startCountdownAndSendCode(writeVerificationCodeLoginActivity.phoneNumber);
                return;
            case 1:
                if (((WriteVerificationCodeLoginActivity) this.activity).getLoadingDialog() == null) {
                    WriteVerificationCodeLoginActivity context = (WriteVerificationCodeLoginActivity) this.activity;
                    context.setLoadingDialog(new LoadingDialog(context));
                    LoadingDialog newDialog = ((WriteVerificationCodeLoginActivity) this.activity).getLoadingDialog();
                    if (newDialog != null) {
                        newDialog.contentView = ToastHelper.inflate((WriteVerificationCodeLoginActivity) this.activity, R.layout.loading_dialog);
                    }
                }
                LoadingDialog submitDialog = ((WriteVerificationCodeLoginActivity) this.activity).getLoadingDialog();
                if (submitDialog != null) {
                    submitDialog.cancelable = false;
                }
                LoadingDialog submitDialogToShow = ((WriteVerificationCodeLoginActivity) this.activity).getLoadingDialog();
                if (submitDialogToShow != null) {
                    submitDialogToShow.show();
                }
                final WriteVerificationCodeLoginActivity loginActivity = (WriteVerificationCodeLoginActivity) this.activity;
                String phoneNumber = loginActivity.phoneNumber;
                EditText ed_verificode = (EditText) loginActivity.getCachedView(R.id.ed_verificode);
                Intrinsics.checkExpressionValueIsNotNull(ed_verificode, "ed_verificode");
                String code = ed_verificode.getText().toString();
                // An empty code stops here, since TextUtils.isEmpty covers both null and the empty
                // string. A toast is shown and the dialog just shown is dismissed, so no request
                // is sent.
                if (TextUtils.isEmpty(code)) {
                    loginActivity.showToast("请输入验证码!");
                    loginActivity.getLoadingDialog().dismiss();
                    return;
                }
                // openid and unionid are read from PrefsHelper under local_openid and
                // local_unionid; only unionid decides which request is sent.
                String openId = PrefsHelper.INSTANCE.getString("local_openid");
                String unionId = PrefsHelper.INSTANCE.getString("local_unionid");
                Log.d("HXHG", "绑定号码[openid]=====" + openId);
                Log.d("HXHG", "绑定号码[unionid]=====" + unionId);
                Log.d("HXHG", "绑定号码[phonenumber]=====" + phoneNumber);
                EditText ed_invitation = (EditText) loginActivity.getCachedView(R.id.ed_invitation);
                Intrinsics.checkExpressionValueIsNotNull(ed_invitation, "ed_invitation");
                Log.d("HXHG", "绑定号码[ed_invitation.text.toString()]=====" + ed_invitation.getText().toString());
                // Without a unionid the phone is bound without WeChat data
                if (TextUtils.isEmpty(unionId)) {
                    // The phone-only path sends phone, code, password and invitation text;
                    // PhoneLoginCallback receives the activity to handle the response.
                    LoginApi loginApi = ApiClient.instance.createService(LoginApi.class);
                    EditText ed_pwd = (EditText) loginActivity.getCachedView(R.id.ed_pwd);
                    Intrinsics.checkExpressionValueIsNotNull(ed_pwd, "ed_pwd");
                    String password = ed_pwd.getText().toString();
                    EditText ed_invitation2 = (EditText) loginActivity.getCachedView(R.id.ed_invitation);
                    Intrinsics.checkExpressionValueIsNotNull(ed_invitation2, "ed_invitation");
                    loginApi.wechatPhoneLogin(phoneNumber, code, password, ed_invitation2.getText().toString()).enqueue(new PhoneLoginCallback(loginActivity));
                    return;
                }
                LoginApi loginApi = ApiClient.instance.createService(LoginApi.class);
                // String.valueOf never yields null, so a missing openid is sent as the text null.
                String openIdText = String.valueOf(openId);
                EditText ed_invitation3 = (EditText) loginActivity.getCachedView(R.id.ed_invitation);
                Intrinsics.checkExpressionValueIsNotNull(ed_invitation3, "ed_invitation");
                String invitation = ed_invitation3.getText().toString();
                String unionIdText = String.valueOf(unionId);
                EditText ed_pwd = (EditText) loginActivity.getCachedView(R.id.ed_pwd);
                Intrinsics.checkExpressionValueIsNotNull(ed_pwd, "ed_pwd");
                // The argument order is phone, code, openid, invitation, unionid, password; keep
                // it matched to LoginApi.wechatUserLogin when editing.
                loginApi.wechatUserLogin(phoneNumber, code, openIdText, invitation, unionIdText, ed_pwd.getText().toString()).enqueue(new VerificationCodeBindCallback(loginActivity));
                return;
            case 2:
                ((WriteVerificationCodeLoginActivity) this.activity).finish();
                return;
            default:
                // Any kind other than 0, 1 or 2 throws a NullPointerException via throw null.
                throw null;
        }
    }

    public VerificationCodeClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
