/*
 * Dispatches clicks on the write-phone-number screen by action code: 0 closes it, 1 handles the
 * main button, and 2 validates the number and starts the verification countdown. For action 1, the
 * button's current label decides the step. The login step checks the phone and the SMS code and
 * then calls bindPhone; the other step calls checkPhoneNumber. Both steps require the checkbox to
 * be ticked and call showLoginDialog otherwise. Target is cast to WritePhoneNumberLoginActivity
 * throughout, and progressDialog lives on that activity.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.biz.account.WritePhoneNumberLoginActivity
import app.ui.dialog.LoadingDialog
import app.core.ToastHelper

class WritePhoneNumberClickListener(val action: Int, val target: Any) : View.OnClickListener {

	override fun onClick(v: View) {
		when (action) {
			0 -> (target as WritePhoneNumberLoginActivity).finish()
			1 -> {
				val buttonText = (target as WritePhoneNumberLoginActivity).findViewById<TextView>(R.id.tv_next)
				.text.toString().trim()
				
				// The step depends on the trimmed label matching this fixed string exactly. Any
				// other label goes to the checkPhoneNumber path.
				if(buttonText == "登录"){
					// An unticked checkbox skips validation entirely and shows the login dialog
					// instead.
					if((target as WritePhoneNumberLoginActivity).findViewById<CheckBox>(R.id.ck_checkbox).isChecked){
					
						val phoneNumber = (target as WritePhoneNumberLoginActivity).findViewById<EditText>(R.id.ed_phone)
						.text.toString().trim()
					
						val verificode = (target as WritePhoneNumberLoginActivity).findViewById<EditText>(R.id.ed_verificode_wri)
						.text.toString().trim()
					
						// The checks run in order: empty phone, length other than 11, then empty
						// code. For example, 11 characters with a blank code shows the third
						// toast.
						when {
						
							TextUtils.isEmpty(phoneNumber) -> (target as WritePhoneNumberLoginActivity).showToast("请输入号码！")
						
							phoneNumber.length != 11 -> (target as WritePhoneNumberLoginActivity).showToast("输入号码错误！")
							
							TextUtils.isEmpty(verificode) -> (target as WritePhoneNumberLoginActivity).showToast("请输入短信验证码！")
						
							else -> {
								(target as WritePhoneNumberLoginActivity).bindPhone(phoneNumber, verificode)
								// The return skips the dismiss below. This branch never shows the
								// dialog itself, so the dismiss only hides one shown earlier, if
								// any.
								return
							}
						
						}
						
						(target as WritePhoneNumberLoginActivity).progressDialog?.dismiss()
					}else(target as WritePhoneNumberLoginActivity).showLoginDialog()
				
				}else{
					// On the non-login step, the whole activity is passed to checkPhoneNumber
					// rather than the field text.
					if((target as WritePhoneNumberLoginActivity).findViewById<CheckBox>(R.id.ck_checkbox).isChecked){
						
						WritePhoneNumberLoginActivity.checkPhoneNumber(
							target as WritePhoneNumberLoginActivity
						)
						
					}else(target as WritePhoneNumberLoginActivity).showLoginDialog()
				}
			}
			2 -> {
				// Unlike action 1, this branch creates the dialog if needed and shows it before
				// validating.
				if ((target as WritePhoneNumberLoginActivity).progressDialog == null) {
					(target as WritePhoneNumberLoginActivity).progressDialog = LoadingDialog(target as WritePhoneNumberLoginActivity)
					
					(target as WritePhoneNumberLoginActivity).progressDialog?.contentView =
						ToastHelper.inflate(target as WritePhoneNumberLoginActivity, R.layout.loading_dialog)
					
				}
				
				(target as WritePhoneNumberLoginActivity).progressDialog?.cancelable = false
				
				(target as WritePhoneNumberLoginActivity).progressDialog?.show()
				
				val phoneNumber = (target as WritePhoneNumberLoginActivity).findViewById<EditText>(R.id.ed_phone)
				.text.toString().trim()
				
				// For example, a 7-character entry fails the length check, shows a toast, and then
				// falls through to the dismiss.
				when {
					
					TextUtils.isEmpty(phoneNumber) -> {
						(target as WritePhoneNumberLoginActivity).showToast("请输入号码！")
					}
					
					phoneNumber.length != 11 -> {
						(target as WritePhoneNumberLoginActivity).showToast("输入号码错误！")
						
					}
					
					else -> {
						(target as WritePhoneNumberLoginActivity).startCountdown(phoneNumber)
						// Returning here leaves the dialog showing after startCountdown is called;
						// only the failure cases reach the dismiss.
						return
					}
					
				}
				
				(target as WritePhoneNumberLoginActivity).progressDialog?.dismiss()
				
			}
			else -> throw NullPointerException()
		}
	}
}
