/*
 * Runs a phone-number login screen: the user enters a number, requests an SMS code and submits
 * both, and a reply without a message is saved to preferences before the screen finishes with
 * RESULT_OK. onCreate styles the status bar, wires the back, next and send-SMS views to click
 * listeners told apart by an integer index, and attaches a text watcher to the phone field; each
 * of these receives the activity. startCountdown locks the send label for sixty seconds while it
 * requests the SMS. showLoginDialog checks the input and then calls either bindPhone or
 * checkPhoneNumber. The shared progressDialog is created only in checkPhoneNumber, and the other
 * paths dismiss it.
 */
package org.devio.`as`.proj.main.biz.account

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.base.BaseActivity
import app.ui.dialog.LoadingDialog
import app.core.ActivityStack
import app.core.PrefsHelper
import app.core.ToastHelper
import app.network.ApiClient
import app.net.api.AccountApi
import app.net.api.LoginApi
import app.net.call.Callback
import app.net.call.Response
import app.account.ui.PhoneNumberTextWatcher
import app.account.ui.WritePhoneNumberCallback
import org.devio.`as`.proj.common.ui.view.IconFontTextView
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.model.UserData
import com.google.gson.Gson
import unnamed.WritePhoneNumberClickListener

/*
 * 填写手机号登录
 */
@Route(path = "/hxhg/phone/number/login")
class WritePhoneNumberLoginActivity : BaseActivity() {
    /**
     * Shared loading dialog that stays null until checkPhoneNumber first runs, so the dismiss
     * calls elsewhere use ?. and do nothing before then.
     */
    var progressDialog: LoadingDialog? = null
    /**
     * Exposed as a plain field for Java callers; onActivityResult compares incoming results
     * against this value of 1000.
     */
    @JvmField
    val requestCode = 1000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the activity in the shared stack before any views exist.
        ActivityStack.instance.push(this)
        val decorView = window.decorView
        val systemUiVisibility = decorView.systemUiVisibility
        // The status bar can only take statusBarColor when the window draws system bar backgrounds
        // and the translucent status flag is off, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.WHITE
        // On API 23 and later the light-status-bar flag makes the bar's icons dark so they stay
        // visible on white; older versions keep their existing flags.
        decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else systemUiVisibility
        setContentView(R.layout.fragment_writephone_numberlogin)

        //返回
        findViewById<IconFontTextView>(R.id.img_back).setOnClickListener(WritePhoneNumberClickListener(0, this))

        //填写手机号
        findViewById<EditText>(R.id.ed_phone).addTextChangedListener(PhoneNumberTextWatcher(this))

        //下一步
        findViewById<View>(R.id.tv_next).setOnClickListener(WritePhoneNumberClickListener(1, this))


        // 发送短信验证提交给服务器    Send text message verification to the server
        findViewById<View>(R.id.tv_sendmsg_login).setOnClickListener(WritePhoneNumberClickListener(2, this))
    }

    /**
     * The view of this id in the screen, for the text watcher and the lookup callback.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    //提交手机号和验证码，保存返回的用户信息
    fun bindPhone(phoneNumber: String, codes: String) {
        // Creates a fresh LoginApi service on each call; the request runs asynchronously and both
        // outcomes are handled below.
        val api = ApiClient.createService(LoginApi::class.java)
        api.queryUserByCode(phoneNumber, codes).enqueue(object : Callback<UserData> {
            override fun onResponse(resp: Response<UserData>) {
                if (this@WritePhoneNumberLoginActivity.resources != null) {
                    if (resp.body != null) {
                        // A non-empty message is treated as a server-side refusal and is shown as
                        // a toast, and none of the user fields are saved.
                        if (!TextUtils.isEmpty(resp.body?.message)) {
                            showToast(resp.body?.message)
                        } else {
                            Log.d("HXHG", "绑定号码==1111===" + Gson().toJson(resp.body))
                            // Each field is written only when it is non-empty, so an empty value
                            // from the server keeps the previously stored value. For example,
                            // nickname "" leaves local_username unchanged.
                            if (!TextUtils.isEmpty(resp.body?.phonenumber)) {
                                PrefsHelper.putString("local_phonenumber", resp.body?.phonenumber
                                        ?: "")
                            }
                            if (!TextUtils.isEmpty(resp.body?.openid)) {
                                Log.d("HXHG", "绑定号码==openid===" + resp.body?.openid)
                                PrefsHelper.putString("local_openid", resp.body?.openid ?: "")
                            }
                            if (!TextUtils.isEmpty(resp.body?.unionid)) {
                                PrefsHelper.putString("local_unionid", resp.body?.unionid ?: "")
                            }
                            if (!TextUtils.isEmpty(resp.body?.nickname)) {
                                PrefsHelper.putString("local_username", resp.body?.nickname ?: "")
                            }

                            if (!TextUtils.isEmpty(resp.body?.invitationcode ?: "")) {
                                PrefsHelper.putString("local_invitationcode", resp.body?.invitationcode
                                        ?: "")
                            }
                        }
                        // Only a body without a message is a login, so only it gives the caller
                        // RESULT_OK; a message such as a wrong code keeps the screen open.
                        if (TextUtils.isEmpty(resp.body?.message)) {
                            // The result is set before finish so that the caller receives
                            // RESULT_OK with an empty Intent.
                            setResult(Activity.RESULT_OK, Intent())
                            this@WritePhoneNumberLoginActivity.finish()
                        }
                    }
                }
                // Dismisses the loading dialog for any response, including a null body.
                this@WritePhoneNumberLoginActivity.progressDialog?.dismiss()
            }

            // On a transport failure the dialog is closed and the failure text is shown with the
            // throwable's message appended.
            override fun onFailed(throwable: Throwable) {
                this@WritePhoneNumberLoginActivity.progressDialog?.dismiss()
                showToast(getString(R.string.text_fail) + throwable.message)
            }
        })
    }

    fun startCountdown(phone: String) {
        // The timer lasts 60000 ms and ticks every 1000 ms. It starts before sendSms, so the label
        // is locked no matter whether the request later succeeds.
        val mCountDownTimer: CountDownTimer = object : CountDownTimer(1000 * 60, 1000) {
            // Each tick disables the label and shows the retry text with the whole seconds left.
            // Integer division truncates, so 45300 ms shows 45.
            override fun onTick(millisUntilFinished: Long) {
                (findViewById<View>(R.id.tv_sendmsg_login) as TextView).isClickable = false
                (findViewById<View>(R.id.tv_sendmsg_login) as TextView).setTextColor(resources.getColor(R.color.brown))
                (findViewById<View>(R.id.tv_sendmsg_login) as TextView).text = String.format("%s%d", "重试", millisUntilFinished / 1000)
            }

            // When the minute ends, the label text returns to the send prompt and the label
            // becomes clickable again.
            override fun onFinish() {
                (findViewById<View>(R.id.tv_sendmsg_login) as TextView).setTextColor(resources.getColor(R.color.brown))
                (findViewById<View>(R.id.tv_sendmsg_login) as TextView).text = "发送短信验证码"
                (findViewById<View>(R.id.tv_sendmsg_login) as TextView).isClickable = true
            }
        }
        mCountDownTimer.start()
        val api = ApiClient.createService(LoginApi::class.java)
        api.sendSms(phone).enqueue(object : Callback<String> {
            // The reply body is ignored here; a response only closes the loading dialog.
            override fun onResponse(resp: Response<String>) {
                this@WritePhoneNumberLoginActivity.progressDialog?.dismiss()
            }

            override fun onFailed(throwable: Throwable) {
                this@WritePhoneNumberLoginActivity.progressDialog?.dismiss()
                showToast(getString(R.string.text_fail) + throwable.message)
            }
        })
    }

    fun showLoginDialog() {
        // Confirmation dialog with cancel and yes buttons; the cancel button only dismisses it.
        val dialog = Dialog(this, R.style.Theme_CustomDialog)
        val dialogView = View.inflate(this, R.layout.loginfail_dialog, null)
        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(true)
        val dialogWindow = dialog.window
                ?: throw NullPointerException()
        val tvCancelLogin = dialogView.findViewById<TextView>(R.id.tv_cancel_transfer)
        tvCancelLogin.setOnClickListener { dialog.dismiss() }
        val tvYesLogin = dialogView.findViewById<TextView>(R.id.tv_yes_transfer)
        tvYesLogin.setOnClickListener(object : View.OnClickListener {
            // Confirming ticks ck_checkbox and then chooses a path from the current text of
            // tv_next: the login text submits the code, and any other text looks the user up by
            // number.
            override fun onClick(v: View) {
                dialog.dismiss()
                val checkbox = findViewById<View>(R.id.ck_checkbox) as CheckBox
                checkbox.isChecked = true
                val loginStatus = (findViewById<View>(R.id.tv_next) as TextView).text.toString()
                //判断登录或者
                if (loginStatus.trim() == "登录") {
                    var phoneNumber = (findViewById<View>(R.id.ed_phone) as EditText).text.toString()
                    phoneNumber = phoneNumber.trim()
                    if (TextUtils.isEmpty(phoneNumber)) {
                        showToast("请输入号码！")
                        progressDialog?.dismiss()
                        return
                    }
                    // Length is checked after trimming, so a number with surrounding spaces and 11
                    // characters passes, while 10 characters shows the error toast.
                    if (phoneNumber.length != 11) {
                        showToast("输入号码错误！")
                        progressDialog?.dismiss()
                        return
                    }
                    var codes = (findViewById<View>(R.id.ed_verificode_wri) as EditText).text.toString()
                    codes = codes.trim()
                    if (TextUtils.isEmpty(codes)) {
                        showToast("请输入短信验证码！")
                        progressDialog?.dismiss()
                        return
                    }

                    //提交手机号和验证码
                    bindPhone(phoneNumber, codes)
                } else {

                    //根据手机号查询用户
                    checkPhoneNumber(this@WritePhoneNumberLoginActivity)
                }
            }
        })
        // The width matches the parent, the height wraps the content and the dialog is centered;
        // these attributes are applied before show.
        val params = dialogWindow.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialogWindow.attributes = params
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on RESULT_OK with non-null data whose request code equals this activity's
        // requestCode field.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == this.requestCode) {
                    val username = data.getStringExtra("username")
                    TextUtils.isEmpty(username)
                }
            }
        }
    }

    companion object {
        //根据手机号查询用户
        fun checkPhoneNumber(writePhoneNumberLoginActivity: WritePhoneNumberLoginActivity) {
            var phoneNumber = (writePhoneNumberLoginActivity.findViewById<View>(R.id.ed_phone) as EditText).text.toString()
            phoneNumber = phoneNumber.trim()
            // The loading dialog is built and its content view inflated only once, and later calls
            // reuse the same instance.
            if (writePhoneNumberLoginActivity.progressDialog == null) {
                writePhoneNumberLoginActivity.progressDialog = LoadingDialog(writePhoneNumberLoginActivity)
                writePhoneNumberLoginActivity.progressDialog?.contentView = ToastHelper.inflate(writePhoneNumberLoginActivity, R.layout.loading_dialog)
            }
            // Set to non-cancelable and shown before the request is sent, on every call.
            writePhoneNumberLoginActivity.progressDialog?.cancelable = false
            writePhoneNumberLoginActivity.progressDialog?.show()
            val api = ApiClient.createService(AccountApi::class.java)
            // The callback receives both the activity and the trimmed number that was queried.
            api.queryUserDataByPhone(phoneNumber).enqueue(WritePhoneNumberCallback(writePhoneNumberLoginActivity, phoneNumber))
        }
    }
}
