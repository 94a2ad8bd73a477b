/*
 * Checks the withdraw form of a WithDrawActivity and, when account, name and amount are all
 * non-empty, saves account and name to PrefsHelper and sends them, with the amount and the stored
 * phone number, through LoginApi.uploadWithdraw. A LoadingDialog kept on the activity is built
 * once, shown non-cancelable before the request, and closed by the response or failure callback or
 * straight away when no phone is stored.
 */
package app.income

import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.core.PrefsHelper
import app.core.ToastHelper
import app.net.call.Callback
import app.net.call.Response
import app.network.ApiClient
import app.net.api.LoginApi
import app.ui.dialog.LoadingDialog
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.me.WithDrawActivity
import org.devio.`as`.proj.main.model.UserData

class WithdrawClickListener(
    private val activity: WithDrawActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Fields are trimmed, so a field holding only spaces counts as empty in the checks below.
        val account = activity.findViewById<EditText>(R.id.ed_withdraw_account).text.toString().trim()
        val name = activity.findViewById<EditText>(R.id.ed_withdraw_name).text.toString().trim()
        val money = activity.findViewById<EditText>(R.id.ed_withdraw_money).text.toString().trim()
        val phone = PrefsHelper.getString("local_phonenumber")
        // Checks run in the order account, name, money; only the first empty field gets a toast,
        // and nothing is saved or sent.
        when {
            account.isEmpty() -> Toast.makeText(activity, "账号不能为空！", Toast.LENGTH_LONG).show()
            name.isEmpty() -> Toast.makeText(activity, "姓名不能为空！", Toast.LENGTH_LONG).show()
            money.isEmpty() -> Toast.makeText(activity, "请输入金额！", Toast.LENGTH_LONG).show()
            else -> {
                // Saved before any request is made, so the values stay stored even when the call
                // fails or no phone exists.
                PrefsHelper.putString("local_account", account)
                PrefsHelper.putString("local_name", name)
                // Built only on the first valid click; later clicks reuse the same dialog and
                // content view.
                if (activity.loadingDialog == null) {
                    activity.loadingDialog = LoadingDialog(activity)
                    activity.loadingDialog?.contentView = ToastHelper.inflate(activity, R.layout.loading_dialog_layout1)
                }
                // Non-cancelable, so the dialog stays until a callback or the no-phone branch
                // dismisses it.
                activity.loadingDialog?.cancelable = false
                activity.loadingDialog?.show()
                if (phone != null) {
                    ApiClient.createService(LoginApi::class.java)
                        .uploadWithdraw(phone, account, name, money)
                        .enqueue(object : Callback<UserData> {
                            override fun onResponse(response: Response<UserData>) {
                                try {
                                    // Any exception here, including one from the !! on the dialog,
                                    // is caught and ignored, and the message toast is skipped.
                                    activity.loadingDialog!!.dismiss()
                                    Toast.makeText(activity, response.body?.message, Toast.LENGTH_LONG).show()
                                } catch (e: Exception) {
                                }
                            }

                            override fun onFailed(throwable: Throwable) {
                                activity.loadingDialog?.dismiss()
                                // Toast text is the text_fail string followed directly by the
                                // throwable's message.
                                Toast.makeText(activity, activity.getString(R.string.text_fail) + throwable.message, Toast.LENGTH_LONG).show()
                            }
                        })
                } else {
                    // Without a stored phone no request goes out, so the dialog closes at once.
                    activity.loadingDialog?.dismiss()
                }
            }
        }
    }
}
