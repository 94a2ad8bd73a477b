/*
 * Handles the buy, decrease and increase clicks on a product detail fragment, using the tv_num
 * view as the only store of the chosen count. Buying parses that count and sends it, with the
 * fragment's order sort id, standard, brand fields and price, to the buy route. The count buttons
 * parse tv_num, write the new count back, and recompute five money views and the points view as
 * per-unit fragment values times the count. The fragment's unit prices must therefore be set
 * before any click.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.home.goods.ProductDetailFragment;
import app.route.RouteNavigator;
import kotlin.jvm.internal.Intrinsics;
import org.devio.as.proj.main.R;

public final class ProductCountClickListener implements View.OnClickListener {
    /**
     * Selects the branch; any value other than 0, 1 or 2 reaches throw null and throws a
     * NullPointerException.
     */
    public final int kind;
    public final Object fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        // 0: buy, 1: decrease the count, 2: increase the count
        if (kind == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("ordersortid", ((ProductDetailFragment) this.fragment).orderSortId);
            TextView tv_num = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_num);
            Intrinsics.checkExpressionValueIsNotNull(tv_num, "tv_num");
            // parseInt throws NumberFormatException unless tv_num holds a plain integer, so the
            // view must start with a number before the buy button works.
            bundle.putInt("num", Integer.parseInt(tv_num.getText().toString()));
            bundle.putString("prostandard", ((ProductDetailFragment) this.fragment).standardName);
            // The bundle keys do not match the field names: proIds carries brandName and brandname
            // carries cBrandName.
            bundle.putString("proIds", ((ProductDetailFragment) this.fragment).brandName);
            bundle.putString("brandname", ((ProductDetailFragment) this.fragment).cBrandName);
            // money is the unit price, nowPrice; the buy page multiplies it by the count.
            bundle.putFloat("money", ((ProductDetailFragment) this.fragment).nowPrice);
            RouteNavigator.navigate(RouteNavigator.instance, ((ProductDetailFragment) this.fragment).getContext(), bundle, RouteNavigator.RouteTarget.ORDER_BUY, 0, 8);
        } else if (kind == 1) {
            TextView tv_num = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_num);
            Intrinsics.checkExpressionValueIsNotNull(tv_num, "tv_num");
            int count = Integer.parseInt(tv_num.getText().toString());
            // The count never drops below 1. At 1 the click changes nothing; at 2 it becomes 1 and
            // every total is recomputed.
            if (count > 1) {
                int newCount = count - 1;
                TextView tv_num_new = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_num);
                Intrinsics.checkExpressionValueIsNotNull(tv_num_new, "tv_num");
                tv_num_new.setText(String.valueOf(newCount));
                TextView tv_pro_money = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_pro_money);
                Intrinsics.checkExpressionValueIsNotNull(tv_pro_money, "tv_pro_money");
                // Each total is a unit value times the new count, formatted by
                // String.valueOf(float). For example, originPrice 10.5 with newCount 3 gives 31.5,
                // and a whole result keeps its .0, so nowPrice 8 gives 24.0.
                tv_pro_money.setText(String.valueOf(((ProductDetailFragment) this.fragment).originPrice * ((float) newCount)));
                TextView tv_pro_now_money = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_pro_now_money);
                Intrinsics.checkExpressionValueIsNotNull(tv_pro_now_money, "tv_pro_now_money");
                tv_pro_now_money.setText(String.valueOf(((ProductDetailFragment) this.fragment).nowPrice * ((float) newCount)));
                TextView tv_returnmoney = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_returnmoney);
                Intrinsics.checkExpressionValueIsNotNull(tv_returnmoney, "tv_returnmoney");
                tv_returnmoney.setText(String.valueOf(((ProductDetailFragment) this.fragment).returnMoney * ((float) newCount)));
                TextView tv_prointernel = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_prointernel);
                Intrinsics.checkExpressionValueIsNotNull(tv_prointernel, "tv_prointernel");
                tv_prointernel.setText(String.valueOf(((float) newCount) * ((ProductDetailFragment) this.fragment).integral));
                TextView tv_fumoney = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_fumoney);
                Intrinsics.checkExpressionValueIsNotNull(tv_fumoney, "tv_fumoney");
                // tv_fumoney repeats the tv_pro_now_money figure with a yen prefix.
                tv_fumoney.setText("¥ " + (((ProductDetailFragment) this.fragment).nowPrice * ((float) newCount)));
                TextView tv_coupsemoney = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_coupsemoney);
                Intrinsics.checkExpressionValueIsNotNull(tv_coupsemoney, "tv_coupsemoney");
                // The discount is (originPrice - nowPrice) times the count; with 10.5, 8 and 3 the
                // label shows 7.5.
                tv_coupsemoney.setText("优惠¥ " + ((((ProductDetailFragment) this.fragment).originPrice - ((ProductDetailFragment) this.fragment).nowPrice) * ((float) newCount)));
            }
        } else if (kind == 2) {
            TextView tv_num = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_num);
            Intrinsics.checkExpressionValueIsNotNull(tv_num, "tv_num");
            // No upper limit is enforced; each click adds one to the parsed count.
            int newCount = Integer.parseInt(tv_num.getText().toString()) + 1;
            TextView tv_num_new = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_num);
            Intrinsics.checkExpressionValueIsNotNull(tv_num_new, "tv_num");
            tv_num_new.setText(String.valueOf(newCount));
            // Recomputes the same six views as the decrease branch in a different order. The
            // results match, since each value depends only on newCount and a fragment field.
            TextView tv_pro_now_money = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_pro_now_money);
            Intrinsics.checkExpressionValueIsNotNull(tv_pro_now_money, "tv_pro_now_money");
            tv_pro_now_money.setText(String.valueOf(((float) newCount) * ((ProductDetailFragment) this.fragment).nowPrice));
            TextView tv_pro_money = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_pro_money);
            Intrinsics.checkExpressionValueIsNotNull(tv_pro_money, "tv_pro_money");
            tv_pro_money.setText(String.valueOf(((float) newCount) * ((ProductDetailFragment) this.fragment).originPrice));
            TextView tv_returnmoney = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_returnmoney);
            Intrinsics.checkExpressionValueIsNotNull(tv_returnmoney, "tv_returnmoney");
            tv_returnmoney.setText(String.valueOf(((float) newCount) * ((ProductDetailFragment) this.fragment).returnMoney));
            TextView tv_prointernel = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_prointernel);
            Intrinsics.checkExpressionValueIsNotNull(tv_prointernel, "tv_prointernel");
            tv_prointernel.setText(String.valueOf(((float) newCount) * ((ProductDetailFragment) this.fragment).integral));
            TextView tv_fumoney = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_fumoney);
            Intrinsics.checkExpressionValueIsNotNull(tv_fumoney, "tv_fumoney");
            tv_fumoney.setText("¥ " + (((ProductDetailFragment) this.fragment).nowPrice * ((float) newCount)));
            TextView tv_coupsemoney = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_coupsemoney);
            Intrinsics.checkExpressionValueIsNotNull(tv_coupsemoney, "tv_coupsemoney");
            tv_coupsemoney.setText("优惠¥ " + ((((ProductDetailFragment) this.fragment).originPrice - ((ProductDetailFragment) this.fragment).nowPrice) * ((float) newCount)));
        } else {
            throw null;
        }
    }

    public ProductCountClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
