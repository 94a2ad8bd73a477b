/*
 * Robolectric test of the all-income screen. It seeds an inviter whose invitee has a paid order,
 * opens the screen from the me tab, checks the income row and totals, and follows the withdraw
 * button to the withdraw screen.
 */
package org.devio.as.proj.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.devio.as.proj.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppTest;
import support.Invitation;
import support.MainScreen;
import support.Shop;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class AllIncomeDetailActivityTest extends AppTest {
    @Test
    public void anInviteesPaidOrderShowsAsIncomeWithTheTotalsAndWithdrawOpensTheWithdrawScreen() {
        Invitation.inviterWithIncome("13800000011", "13800000012");
        MainScreen me = new MainScreen("我的");

        me.page().requireView().findViewById(R.id.rl_allincome).performClick();
        AllIncomeDetailActivity detail = Started.launch(me.activity, AllIncomeDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        TextView available = detail.findViewById(R.id.tv_canwithdraw);
        // Both the single bound row and the withdrawable figure are needed before the row texts
        // and totals are read.
        Shop.idleUntil(() -> rows.getChildCount() == 1 && available.getText().toString().equals("1.5"));

        List<String> row = Views.texts(rows.getChildAt(0));
        // The row's first text is the invitee label, which ends in the last four digits 0012 of
        // the invitee's number.
        assertEquals("用户0012", row.get(0));
        assertTrue(row.containsAll(List.of("¥1.5", "积分2")));
        // Nothing has been withdrawn yet, so this total is zero.
        assertEquals("已提现：¥0.0", ((TextView) detail.findViewById(R.id.tv_alreadwithdraw)).getText().toString());

        detail.findViewById(R.id.tv_withdraw).performClick();
        // The test ends once the withdraw screen launches from this click.
        Started.launch(detail, WithDrawActivity.class);
    }
}
