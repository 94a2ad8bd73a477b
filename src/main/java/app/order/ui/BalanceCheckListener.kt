package app.order.ui

import android.text.TextUtils
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import org.devio.`as`.proj.main.R

class BalanceCheckListener(private val fragment: RechargeFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        var ed_yuer = fragment.requireView().findViewById<EditText>(R.id.ed_yuer).text.toString()
        if (TextUtils.isEmpty(ed_yuer.trim())) {
            return
        }
        if (isChecked) {
            var temp = fragment.requireView().findViewById<TextView>(R.id.tv_money).text.toString()
            var money: Float
            if (temp.toFloat() > fragment.balance.toFloat()) {
                money = temp.toFloat() - fragment.balance.toFloat()
                fragment.deductAmount = fragment.balance.toFloat()
            } else {
                fragment.requireView().findViewById<EditText>(R.id.ed_yuer).setText((fragment.balance.toFloat() - temp.toFloat()).toString())
                money = 0f
                fragment.deductAmount = temp.toFloat()
            }
            fragment.requireView().findViewById<TextView>(R.id.tv_money).setText(money.toString())
        }else {
            var temp = fragment.requireView().findViewById<TextView>(R.id.tv_money).text.toString().toFloat()
            var money = temp + fragment.deductAmount;
            fragment.deductAmount = 0f
            fragment.requireView().findViewById<EditText>(R.id.ed_yuer).setText(fragment.balance)
            fragment.requireView().findViewById<TextView>(R.id.tv_money).setText(money.toString())
        }
    }


}
