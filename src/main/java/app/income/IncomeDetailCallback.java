package app.income;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.net.call.Callback;
import app.net.call.Response;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.me.AllIncomeDetailActivity;
import org.devio.as.proj.main.model.MeIncome;

/**
 * Fills the withdrawal totals on AllIncomeDetailActivity from a MeIncome response. A failure
 * leaves the views as they are.
 */
public final class IncomeDetailCallback implements Callback<MeIncome> {
    public final AllIncomeDetailActivity activity;

    @Override
    public void onFailed(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "throwable");
    }

    /**
     * Only the activity is kept. The string and holder arguments are not stored.
     */
    public IncomeDetailCallback(String str, AllIncomeDetailActivity allIncomeDetailActivity, Ref.ObjectRef objectHolder) {
        this.activity = allIncomeDetailActivity;
    }

    @Override
    public void onResponse(Response<MeIncome> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        if ((MeIncome) response.body != null) {
            // Any exception here is swallowed, such as a missing view or a null body. The screen
            // then keeps what it showed before.
            try {
                TextView textView = (TextView) this.activity.getCachedView(R.id.tv_canwithdraw);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_canwithdraw");
                MeIncome meIncome2 = (MeIncome) response.body;
                if (meIncome2 != null) {
                    textView.setText(String.valueOf(meIncome2.getWithdrawAllMoney()));
                    TextView textView2 = (TextView) this.activity.getCachedView(R.id.tv_alreadwithdraw);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_alreadwithdraw");
                    MeIncome meIncome3 = (MeIncome) response.body;
                    if (meIncome3 != null) {
                        // The amount follows the prefix: 12.5 shows as 已提现：¥12.5.
                        textView2.setText("已提现：¥" + String.valueOf(meIncome3.getWaitWithDrawMoney()));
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
