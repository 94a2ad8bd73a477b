/*
 * Applies or withdraws the account balance against the amount due when the balance checkbox of a
 * RechargeFragment toggles, rewriting the amount and balance fields on screen. It reads the
 * fragment's balance and writes its deductAmount, which the fragment later sends with the order.
 */
package app.order.ui

import android.text.TextUtils
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import org.devio.`as`.proj.main.R

class BalanceCheckListener(private val fragment: RechargeFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        var balanceText = fragment.requireView().findViewById<EditText>(R.id.ed_yuer).text.toString()
        // While the balance field is blank, toggling does nothing and deductAmount stays
        // unchanged.
        if (TextUtils.isEmpty(balanceText.trim())) {
            return
        }
        if (isChecked) {
            var totalText = fragment.requireView().findViewById<TextView>(R.id.tv_money).text.toString()
            var money: Float
            // Example: due 30 and balance 20 gives 10 due and deductAmount 20, while due 15 and
            // balance 20 gives 0 due, deductAmount 15 and 5.0 shown as the remaining balance.
            if (totalText.toFloat() > fragment.balance.toFloat()) {
                money = totalText.toFloat() - fragment.balance.toFloat()
                fragment.deductAmount = fragment.balance.toFloat()
            } else {
                fragment.requireView().findViewById<EditText>(R.id.ed_yuer).setText((fragment.balance.toFloat() - totalText.toFloat()).toString())
                money = 0f
                fragment.deductAmount = totalText.toFloat()
            }
            fragment.requireView().findViewById<TextView>(R.id.tv_money).setText(money.toString())
        }else {
            var total = fragment.requireView().findViewById<TextView>(R.id.tv_money).text.toString().toFloat()
            // Unchecking adds the deducted part back, so 10 + 20 restores the due amount of 30.
            var money = total + fragment.deductAmount;
            fragment.deductAmount = 0f
            fragment.requireView().findViewById<EditText>(R.id.ed_yuer).setText(fragment.balance)
            fragment.requireView().findViewById<TextView>(R.id.tv_money).setText(money.toString())
        }
    }


}
