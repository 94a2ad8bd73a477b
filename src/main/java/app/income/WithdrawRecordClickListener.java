/*
 * On any click, opens the ME_MY_WITHDRAW_record route through RouteNavigator from the given
 * WithDrawActivity, passing null and the fixed integers 1 and 2.
 */
package app.income;

import android.view.View;

import app.route.RouteNavigator;

import org.devio.as.proj.main.me.WithDrawActivity;

public final class WithdrawRecordClickListener implements  View.OnClickListener  {
    public final WithDrawActivity activity;

    @Override
    public final void onClick(View view) {
        RouteNavigator.navigate(RouteNavigator.instance, this.activity,  null,  RouteNavigator.RouteTarget.ME_MY_WITHDRAW_record, 1, 2);
    }

    public WithdrawRecordClickListener(WithDrawActivity activity) {
        this.activity = activity;
    }
}
