/*
 * Dispatches clicks on the phone-and-password login screen by the action code given at
 * construction. 0 toggles password visibility, 1 routes to the forgot-password screen, 2 switches
 * to code login, and 3 closes the screen with a result. 4 validates the input and starts a login,
 * and 5 and 6 open the same web page through ARouter. Each branch treats target as a
 * PhoneAndPwdLoginActivity and works on its views, its passwordVisible flag, its progressDialog
 * and its requestCode. Any other action code throws.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.biz.account.PhoneAndPwdLoginActivity
import app.core.ToastHelper
import app.route.RouteNavigator
import app.ui.dialog.LoadingDialog

class PhoneAndPwdLoginClickListener(val action: Int, val target: Any) : View.OnClickListener {

	override fun onClick(v: View) {
		when (action) {
			0 -> {
				// The cast throws ClassCastException if target is not a PhoneAndPwdLoginActivity.
				val act: PhoneAndPwdLoginActivity = target as PhoneAndPwdLoginActivity
				
				// toggles whether the password is shown in plain text
				if(!act.passwordVisible){
					// passwordVisible true means the password is shown in plain text; the icon and
					// transformation are switched together so they stay in step with the flag.
					act.passwordVisible = true
					act.findViewById<ImageView>(R.id.img_nosee).setBackgroundResource(R.drawable.pwd_shown)
					act.findViewById<EditText>(R.id.ed_password).transformationMethod =
						HideReturnsTransformationMethod.getInstance()
				}else{
					act.passwordVisible = false
					act.findViewById<ImageView>(R.id.img_nosee).setBackgroundResource(R.drawable.pwd_hidden)
					act.findViewById<EditText>(R.id.ed_password).transformationMethod =
						PasswordTransformationMethod.getInstance()
				}
			}
			1 -> {
				val act: PhoneAndPwdLoginActivity = target as PhoneAndPwdLoginActivity
				
				// The activity's own requestCode is handed on to the forgot-password route,
				// together with a null extra argument.
				RouteNavigator.instance.navigate(act, null, RouteNavigator.RouteTarget.HXHG_PHONENUMBER_FORGET, act.requestCode)
			}
			2 -> {
				val act: PhoneAndPwdLoginActivity = target as PhoneAndPwdLoginActivity
				PhoneAndPwdLoginActivity.openCodeLogin(act)
			}
			3 -> {
				val act: PhoneAndPwdLoginActivity = target as PhoneAndPwdLoginActivity
				// As on the forgot-password screen, requestCode is reused as the result code and
				// an empty Intent is returned.
				act.setResult(act.requestCode, Intent())
				act.finish()
			}
			4 -> {
				val phoneNumber = (target as PhoneAndPwdLoginActivity).findViewById<EditText>(R.id.ed_phonelogin)
				.text.toString().trim()
			
				val password = (target as PhoneAndPwdLoginActivity).findViewById<EditText>(R.id.ed_password)
				.text.toString().trim()
				
				// The phone is checked before the password. Unlike the other screens, this one has
				// no 11-character length check, so any non-empty number reaches loginWithPhone.
				when {
					
					TextUtils.isEmpty(phoneNumber) -> (target as PhoneAndPwdLoginActivity).showToast("请输入号码！")
					
					TextUtils.isEmpty(password) -> (target as PhoneAndPwdLoginActivity).showToast("请输入密码！")
					
					else -> {
						// The dialog is created lazily and kept on the activity, and later logins
						// reuse it.
						if ((target as PhoneAndPwdLoginActivity).progressDialog == null) {
							
							(target as PhoneAndPwdLoginActivity).progressDialog = LoadingDialog(target as PhoneAndPwdLoginActivity)
							
							(target as PhoneAndPwdLoginActivity).progressDialog?.contentView =
								ToastHelper.inflate(target as PhoneAndPwdLoginActivity, R.layout.loading_dialog)
							
						}
						
						(target as PhoneAndPwdLoginActivity).progressDialog?.cancelable = false
						
						(target as PhoneAndPwdLoginActivity).progressDialog?.show()
						
						(target as PhoneAndPwdLoginActivity).loginWithPhone(phoneNumber, password)
						
					}
					
				}
				
			}
			5 -> {
				// The page address is passed to the web route under the "url" key of the Bundle.
				val params  = Bundle().apply {
					putString("url", "https://web.example/gzh/#/pages/user/member-rules")
				}
				
				val act: PhoneAndPwdLoginActivity = target as PhoneAndPwdLoginActivity
				
				// The postcard is built from the web route's path and carries the url Bundle.
				val postcard = ARouter.getInstance().build(RouteNavigator.RouteTarget.HXHG_WEB_WEBACTIVITY.path).with(params)
				if (act !is Activity) {
					postcard.navigation(act)
				} else {
					// The web screen is opened for a result with request code 1.
					postcard.navigation(act, 1)
				}
			}
			6 -> {
				// This branch repeats action 5, with the same url and the same route.
				val params  = Bundle().apply {
					putString("url", "https://web.example/gzh/#/pages/user/member-rules")
				}
				
				val act: PhoneAndPwdLoginActivity = target as PhoneAndPwdLoginActivity
				
				val postcard = ARouter.getInstance().build(RouteNavigator.RouteTarget.HXHG_WEB_WEBACTIVITY.path).with(params)
				if (act !is Activity) {
					postcard.navigation(act)
				} else {
					postcard.navigation(act, 1)
				}
			}
			else -> throw NullPointerException()
		}
	}
}
