/*
 * Handles the account service's reply during registration by sending the user on to one of two
 * login routes. A non-200 code navigates straight to the SMS login target. A 200 code first shows
 * a dialog whose positive button navigates to the phone-number login target and whose negative
 * button only closes it. Both routes pass the trimmed phone field under the key "phonenumber".
 */
package app.account.ui

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.net.call.Callback
import app.net.call.Response
import app.route.RouteNavigator
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.biz.account.RegisterActivity
import org.devio.`as`.proj.main.model.UserData

internal class RegisterCallback(val activity: RegisterActivity) : Callback<UserData> {

    override fun onResponse(response: Response<UserData>) {
        if (response.code != 200){
                val bundle = Bundle()
                val  phonenumber = activity.findViewById<EditText>(R.id.ed_phone).text.toString().trim()
                bundle.putString("phonenumber", phonenumber)
                RouteNavigator.instance.navigate(activity, bundle, RouteNavigator.RouteTarget.HXHG_PHONEMSG_LOGIN, -1)

          } else{
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("手机号已注册")

            builder.setNegativeButton(
                "取消",
                RegisterCallback.CancelClickListener()
            )

            // Declared locally so it can read activity from the enclosing callback; the phone
            // field is read again when the button is tapped, not when the dialog opens.
            class OkClickListener : DialogInterface.OnClickListener {

                override fun onClick(dialogInterface: DialogInterface, which: Int) {
                    dialogInterface.dismiss()
                    val bundle = Bundle()
                    val  phonenumber = activity.findViewById<EditText>(R.id.ed_phone).text.toString().trim()
                    bundle.putString("phonenumber", phonenumber)
                    RouteNavigator.instance.navigate(activity, bundle, RouteNavigator.RouteTarget.HXHG_PHONENUMBER_LOGIN, -1)
                }
            }

            builder.setPositiveButton("去登录", OkClickListener())
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

     internal class CancelClickListener : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }

    /**
     * Only logs, so no dialog, route or message follows a failed call.
     */
    override fun onFailed(throwable: Throwable) {
        Log.d("HXHG", "onFailed")
    }

}
