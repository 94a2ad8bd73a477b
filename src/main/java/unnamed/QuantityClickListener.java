/*
 * Handles the minus and plus buttons of a recharge screen whose count lives in
 * RechargeFragment.num. Each click changes num and mirrors it into the row's tvNum view and the
 * fragment's tvAddnum field. It then writes money times num into the row's tvMoney and sets the
 * fragment's tv_money total, subtracting the parsed balance when check_money is ticked. tvNum and
 * tvMoney are reached through Kotlin Ref.ObjectRef boxes, so whatever views those boxes hold at
 * click time are the ones updated.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.order.ui.RechargeFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.devio.as.proj.main.R;

public final class QuantityClickListener implements View.OnClickListener {
    /**
     * 0 decreases and 1 increases; any other value reaches the default throw null.
     */
    public final int kind;
    public final Object fragment;
    /**
     * Ref.ObjectRef boxes whose element must hold the tvNum and tvMoney TextViews before the first
     * click; the listener keeps only the boxes, not the views.
     */
    public final Object numRef;
    public final Object moneyRef;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0: decrease the amount, 1: increase it
        switch (this.kind) {
            case 0:
                RechargeFragment rechargeFragment = (RechargeFragment) this.fragment;
                // num stays at least 1: a click at 1 returns without touching any view.
                if (rechargeFragment.num > 1) {
                    rechargeFragment.num--;
                    TextView rowNum = (TextView) ((Ref.ObjectRef) this.numRef).element;
                    Intrinsics.checkExpressionValueIsNotNull(rowNum, "tvNum");
                    rowNum.setText(String.valueOf(((RechargeFragment) this.fragment).num));
                    // If tvAddnum is not set yet, the branch ends in throw null after num and tvNum
                    // have already changed.
                    EditText tvAddnum = ((RechargeFragment) this.fragment).tvAddnum;
                    if (tvAddnum != null) {
                        tvAddnum.setText(String.valueOf(((RechargeFragment) this.fragment).num));
                        TextView rowMoney = (TextView) ((Ref.ObjectRef) this.moneyRef).element;
                        Intrinsics.checkExpressionValueIsNotNull(rowMoney, "tvMoney");
                        rowMoney.setText(String.valueOf(((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)));
                        // check_money and tv_money are looked up in the fragment's root view on
                        // every click; requireView throws IllegalStateException if the fragment
                        // has no view.
                        CheckBox checkMoney = (CheckBox) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.check_money);
                        Intrinsics.checkExpressionValueIsNotNull(checkMoney, "check_money");
                        if (checkMoney.isChecked()) {
                            TextView totalMoney = (TextView) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.tv_money);
                            Intrinsics.checkExpressionValueIsNotNull(totalMoney, "tv_money");
                            // With check_money ticked, the total is money times num minus the
                            // balance: money 50, num 3 and balance 20.5 give 129.5. parseFloat
                            // throws NumberFormatException for non-numeric balance text and
                            // NullPointerException for a null one.
                            totalMoney.setText(String.valueOf((((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)) - Float.parseFloat(((RechargeFragment) this.fragment).balance)));
                            return;
                        }
                        TextView totalMoney = (TextView) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.tv_money);
                        Intrinsics.checkExpressionValueIsNotNull(totalMoney, "tv_money");
                        // When unticked, the balance is ignored: money 50 and num 3 show 150.0.
                        totalMoney.setText(String.valueOf(((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvAddnum");
                    throw null;
                }
                return;
            case 1:
                ((RechargeFragment) this.fragment).num++;
                TextView rowNum = (TextView) ((Ref.ObjectRef) this.numRef).element;
                Intrinsics.checkExpressionValueIsNotNull(rowNum, "tvNum");
                rowNum.setText(String.valueOf(((RechargeFragment) this.fragment).num));
                EditText tvAddnum = ((RechargeFragment) this.fragment).tvAddnum;
                if (tvAddnum != null) {
                    tvAddnum.setText(String.valueOf(((RechargeFragment) this.fragment).num));
                    TextView rowMoney = (TextView) ((Ref.ObjectRef) this.moneyRef).element;
                    Intrinsics.checkExpressionValueIsNotNull(rowMoney, "tvMoney");
                    rowMoney.setText(String.valueOf(((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)));
                    CheckBox checkMoney = (CheckBox) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.check_money);
                    Intrinsics.checkExpressionValueIsNotNull(checkMoney, "check_money");
                    if (checkMoney.isChecked()) {
                        TextView totalMoney = (TextView) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.tv_money);
                        Intrinsics.checkExpressionValueIsNotNull(totalMoney, "tv_money");
                        totalMoney.setText(String.valueOf((((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)) - Float.parseFloat(((RechargeFragment) this.fragment).balance)));
                        return;
                    }
                    TextView totalMoney = (TextView) ((RechargeFragment) this.fragment).requireView().findViewById(R.id.tv_money);
                    Intrinsics.checkExpressionValueIsNotNull(totalMoney, "tv_money");
                    totalMoney.setText(String.valueOf(((RechargeFragment) this.fragment).money * ((float) ((RechargeFragment) this.fragment).num)));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvAddnum");
                throw null;
            default:
                throw null;
        }
    }

    public QuantityClickListener(int kind, Object fragment, Object numRef, Object moneyRef) {
        this.kind = kind;
        this.fragment = fragment;
        this.numRef = numRef;
        this.moneyRef = moneyRef;
    }
}
