package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.order.ui.RechargeFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.devio.as.proj.main.R;

/**
 * Amount stepper for RechargeFragment. numRef and moneyRef are Ref.ObjectRef holders whose element
 * is read on each click, so they show the TextView assigned at that moment.
 */
public final class QuantityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;
    public final Object numRef;
    public final Object moneyRef;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0: decrease the amount, 1: increase it
        switch (this.kind) {
            case 0:
                RechargeFragment rechargeFragment = (RechargeFragment) this.fragment;
                // The amount never goes below 1, so minus at 1 does nothing.
                if (rechargeFragment.num > 1) {
                    rechargeFragment.num--;
                    TextView tv_num = (TextView) ((Ref.ObjectRef) this.numRef).element;
                    Intrinsics.checkExpressionValueIsNotNull(tv_num, "tvNum");
                    tv_num.setText(String.valueOf(((RechargeFragment) this.fragment).num));
                    // If tvAddnum is not set yet, the branch ends in throw null after num and tvNum
                    // have already changed.
                    EditText editText = ((RechargeFragment) this.fragment).tvAddnum;
                    if (editText != null) {
                        editText.setText(String.valueOf(((RechargeFragment) this.fragment).num));
                        TextView tv_money = (TextView) ((Ref.ObjectRef) this.moneyRef).element;
                        Intrinsics.checkExpressionValueIsNotNull(tv_money, "tvMoney");
                        // tvMoney always shows the gross total, money × num, for example 2.5 × 3 →
                        // "7.5".
                        tv_money.setText(String.valueOf(((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)));
                        CheckBox check_money = (CheckBox) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.check_money);
                        Intrinsics.checkExpressionValueIsNotNull((Object) check_money, "check_money");
                        // Only tv_money subtracts the balance when check_money is checked, for
                        // example 2.5 × 3 − "1.5" → "6.0". balance must parse as a float, or
                        // parseFloat throws.
                        if (check_money.isChecked()) {
                            TextView tv_money2 = (TextView) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.tv_money);
                            Intrinsics.checkExpressionValueIsNotNull((Object) tv_money2, "tv_money");
                            tv_money2.setText(String.valueOf((((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)) - Float.parseFloat(((RechargeFragment) this.fragment).balance)));
                            return;
                        }
                        TextView tv_money3 = (TextView) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.tv_money);
                        Intrinsics.checkExpressionValueIsNotNull((Object) tv_money3, "tv_money");
                        tv_money3.setText(String.valueOf(((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvAddnum");
                    throw null;
                }
                return;
            case 1:
                RechargeFragment rechargeFragment2 = (RechargeFragment) this.fragment;
                // There is no upper limit on the amount.
                rechargeFragment2.num++;
                TextView tv_num2 = (TextView) ((Ref.ObjectRef) this.numRef).element;
                Intrinsics.checkExpressionValueIsNotNull(tv_num2, "tvNum");
                tv_num2.setText(String.valueOf(((RechargeFragment) this.fragment).num));
                EditText editText2 = ((RechargeFragment) this.fragment).tvAddnum;
                if (editText2 != null) {
                    editText2.setText(String.valueOf(((RechargeFragment) this.fragment).num));
                    TextView tv_money4 = (TextView) ((Ref.ObjectRef) this.moneyRef).element;
                    Intrinsics.checkExpressionValueIsNotNull(tv_money4, "tvMoney");
                    tv_money4.setText(String.valueOf(((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)));
                    CheckBox check_money2 = (CheckBox) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.check_money);
                    Intrinsics.checkExpressionValueIsNotNull((Object) check_money2, "check_money");
                    if (check_money2.isChecked()) {
                        TextView tv_money5 = (TextView) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.tv_money);
                        Intrinsics.checkExpressionValueIsNotNull((Object) tv_money5, "tv_money");
                        tv_money5.setText(String.valueOf((((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)) - Float.parseFloat(((RechargeFragment) this.fragment).balance)));
                        return;
                    }
                    TextView tv_money6 = (TextView) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.tv_money);
                    Intrinsics.checkExpressionValueIsNotNull((Object) tv_money6, "tv_money");
                    tv_money6.setText(String.valueOf(((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvAddnum");
                throw null;
            default:
                throw null;
        }
    }

    public QuantityClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.fragment = obj;
        this.numRef = obj2;
        this.moneyRef = obj3;
    }
}
