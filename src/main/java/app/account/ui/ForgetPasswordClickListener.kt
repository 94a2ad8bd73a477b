/*
 * Validates the reset-password form in a fixed order, then sends the phone number, password and
 * SMS code to the account service and reports the outcome on the owning activity. The activity
 * supplies the input fields, the toast helper and a progressDialog field. This listener fills that
 * field lazily and reuses it, so the dialog outlives a single click. The callback either closes
 * the screen with RESULT_OK or dismisses the dialog and shows the failure reason.
 */
package app.account.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.core.ToastHelper
import app.net.call.Callback
import app.net.call.Response
import app.network.ApiClient
import app.net.api.AccountApi
import app.ui.dialog.LoadingDialog
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.biz.account.ForgetPasswordActivity
import org.devio.`as`.proj.main.model.UserData

internal class ForgetPasswordClickListener(val activity: ForgetPasswordActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        // Each check below stops at the first failure with a toast, so no request is sent until
        // every field passes.
        val phonenumber = activity.findViewById<EditText>(R.id.ed_phonenumber_forget).text
            .toString().trim()
        if (TextUtils.isEmpty(phonenumber)) {
            activity.showToast("请输入号码！")
            return
        }
        // Length is counted after trim, which removes only outer whitespace, so any inner spaces
        // still count toward the 11.
        if (phonenumber.length != 11) {
            activity.showToast("输入号码错误！")
            return
        }
        val pwd = activity.findViewById<EditText>(R.id.ed_password).text.toString().trim()
        if (TextUtils.isEmpty(pwd)) {
            activity.showToast("请输入密码！")
            return
        }
        val checkPwd = activity.findViewById<EditText>(R.id.ed_password_1).text.toString().trim()
        if (TextUtils.isEmpty(checkPwd)) {
            activity.showToast("请输入密码！")
            return
        }
        if (pwd != checkPwd) {
            activity.showToast("密码不一致！")
            return
        }
        val smsCode = activity.findViewById<EditText>(R.id.ed_invi).text.toString().trim()
        if (TextUtils.isEmpty(smsCode)) {
            activity.showToast("请输入验证码！")
            return
        }
        // The dialog is created once per activity and reused on later clicks; it is made
        // non-cancelable so it stays up until a callback dismisses it.
        if (null == activity.progressDialog){
            activity.progressDialog = LoadingDialog(activity)
            activity.progressDialog?.contentView = ToastHelper.inflate(activity, R.layout.hxhg_loading_corner)
        }
        activity.progressDialog?.cancelable = false
        activity.progressDialog?.show()

        ApiClient
            .createService(AccountApi::class.java)
            .updatePasswordByPhone( phonenumber, checkPwd, smsCode)
            .enqueue(object : Callback<UserData> {
                override fun onResponse(response: Response<UserData>) {
                    // Only status 200 counts as success, and it hands RESULT_OK with an empty
                    // Intent back to the caller before finishing.
                    if (response.code == 200){
                        activity.setResult(Activity.RESULT_OK, Intent())
                        activity.finish()
                    } else {
                        activity.progressDialog?.dismiss()
                        activity.showToast(activity.getString(R.string.text_fail) + response.reason)
                    }
                }

                override fun onFailed(throwable: Throwable) {
                    activity.progressDialog?.dismiss()
                    activity.showToast(activity.getString(R.string.text_fail) + throwable.message)
                }
            })
    }


}
