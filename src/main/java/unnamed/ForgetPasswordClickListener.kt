/*
 * Handles clicks on the forgot-password screen; the action code given at construction picks the
 * behaviour: 0 toggles password visibility, 1 checks the phone number and asks for an SMS code,
 * and 2 closes the screen. Every branch casts target to ForgetPasswordActivity. The listener keeps
 * no state of its own; it reads and writes that activity's passwordVisible flag and
 * progressDialog.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.biz.account.ForgetPasswordActivity
import app.ui.dialog.LoadingDialog
import app.core.ToastHelper

class ForgetPasswordClickListener(val action: Int, val target: Any) : View.OnClickListener {

	override fun onClick(v: View) {

		when (action) {
			0 -> {
				// The cast throws ClassCastException if the listener was built with a target that
				// is not a ForgetPasswordActivity.
				val act: ForgetPasswordActivity = target as ForgetPasswordActivity

				// toggles whether the password is shown in plain text
				if(!act.passwordVisible){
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
				val act: ForgetPasswordActivity = target as ForgetPasswordActivity

				// The loading dialog is created once and stored on the activity, so later clicks
				// reuse the same instance.
				if (act.progressDialog == null) {
					act.progressDialog = LoadingDialog(act)
					act.progressDialog?.contentView = ToastHelper.inflate(act, R.layout.loading_dialog)
				}

				// The dialog is made non-cancelable and shown before validation, so it is up even
				// when the input turns out to be invalid.
				act.progressDialog?.cancelable = false
				act.progressDialog?.show()


				val phoneNumber = act.findViewById<EditText>(R.id.ed_phonenumber_forget)
					.text.toString().trim()
				// The trimmed number is checked first for emptiness and then for length; for
				// example, a 10-character entry fails the length check and shows a toast.
				when {
					TextUtils.isEmpty(phoneNumber) -> act.showToast("请输入号码！")

					phoneNumber.length != 11 -> act.showToast("输入号码错误！")
					else -> {
						// The return skips the dismiss below, so the dialog stays showing after
						// sendSmsCode is called.
						act.sendSmsCode(phoneNumber)
						return
					}
				}

				// This is reached only when validation failed, and it hides the dialog shown
				// above.
				act.progressDialog?.dismiss()

			}
			2 -> {
				val act: ForgetPasswordActivity = target as ForgetPasswordActivity
				// The activity's requestCode is passed as the result code, together with an empty
				// Intent.
				act.setResult(act.requestCode, Intent())
				act.finish()
			}
			else -> {
				throw NullPointerException()
			}
		}

	}

}
