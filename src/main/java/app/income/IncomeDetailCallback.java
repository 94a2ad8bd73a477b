/*
 * Fills two income TextViews on an AllIncomeDetailActivity from a MeIncome response, and a failure
 * changes nothing. Each view is looked up through the activity's getCachedView. The withdrawable
 * amount is written before the withdrawn label, so the two views are filled in that order.
 */
package app.income;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.net.call.Callback;
import app.net.call.Response;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.me.AllIncomeDetailActivity;
import org.devio.as.proj.main.model.MeIncome;

public final class IncomeDetailCallback implements Callback<MeIncome> {
    public final AllIncomeDetailActivity activity;

    @Override
    public void onFailed(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    }

    /**
     * Only the activity is kept; phoneNumber and invitationCodeRef are accepted but not stored, so
     * they play no part in onResponse.
     */
    public IncomeDetailCallback(String phoneNumber, AllIncomeDetailActivity activity, Ref.ObjectRef invitationCodeRef) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<MeIncome> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        if (response.body != null) {
            // Any exception in this block is swallowed, including a missing view or a failed null
            // check. The first view may already be set when the second fails, so the screen can
            // end up only partly updated.
            try {
                TextView canWithdrawView = (TextView) this.activity.getCachedView(R.id.tv_canwithdraw);
                Intrinsics.checkExpressionValueIsNotNull(canWithdrawView, "tv_canwithdraw");
                MeIncome canWithdrawBody = response.body;
                if (canWithdrawBody != null) {
                    canWithdrawView.setText(String.valueOf(canWithdrawBody.getWithdrawAllMoney()));
                    TextView alreadyWithdrawView = (TextView) this.activity.getCachedView(R.id.tv_alreadwithdraw);
                    Intrinsics.checkExpressionValueIsNotNull(alreadyWithdrawView, "tv_alreadwithdraw");
                    MeIncome alreadyWithdrawBody = response.body;
                    if (alreadyWithdrawBody != null) {
                        // The withdrawn label is built from getWaitWithDrawMoney, while the
                        // withdrawable view above uses getWithdrawAllMoney from the same body.
                        alreadyWithdrawView.setText("已提现：¥" + String.valueOf(alreadyWithdrawBody.getWaitWithDrawMoney()));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (Exception unused) {
            }
        }
    }
}
