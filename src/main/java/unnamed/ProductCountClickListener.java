package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.home.goods.ProductDetailFragment;
import app.route.RouteNavigator;
import kotlin.jvm.internal.Intrinsics;
import org.devio.as.proj.main.R;

/**
 * Buy and count controls on the product page. The tv_num text is the only record of the count, so
 * it must hold a decimal integer or parseInt throws.
 */
public final class ProductCountClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // 0: buy, 1: decrease the count, 2: increase the count
        if (i == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("ordersortid", ((ProductDetailFragment) this.fragment).orderSortId);
            TextView tv_num = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_num);
            Intrinsics.checkExpressionValueIsNotNull(tv_num, "tv_num");
            bundle.putInt("num", Integer.parseInt(tv_num.getText().toString()));
            bundle.putString("prostandard", ((ProductDetailFragment) this.fragment).standardName);
            // "proIds" carries brandName and "brandname" carries cBrandName. The keys must match
            // what the ORDER_BUY destination reads.
            bundle.putString("proIds", ((ProductDetailFragment) this.fragment).brandName);
            bundle.putString("brandname", ((ProductDetailFragment) this.fragment).cBrandName);
            Object obj = this.fragment;
            float f = ((ProductDetailFragment) obj).nowPrice;
            // money is the unit price, nowPrice; the buy page multiplies it by the count.
            bundle.putFloat("money", f);
            RouteNavigator.navigate(RouteNavigator.instance, ((ProductDetailFragment) this.fragment).getContext(), bundle, RouteNavigator.RouteTarget.ORDER_BUY, 0, 8);
        } else if (i == 1) {
            TextView tv_num3 = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_num);
            Intrinsics.checkExpressionValueIsNotNull(tv_num3, "tv_num");
            int parseInt = Integer.parseInt(tv_num3.getText().toString());
            // The count never goes below 1.
            if (parseInt > 1) {
                int i2 = parseInt - 1;
                TextView tv_num4 = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_num);
                Intrinsics.checkExpressionValueIsNotNull(tv_num4, "tv_num");
                tv_num4.setText(String.valueOf(i2));
                TextView tv_pro_money = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_pro_money);
                Intrinsics.checkExpressionValueIsNotNull(tv_pro_money, "tv_pro_money");
                // Every derived amount is recomputed from the new count. With nowPrice 12.5 and
                // count 2, tv_pro_now_money shows "25.0" and tv_fumoney shows "¥ 25.0".
                tv_pro_money.setText(String.valueOf(((ProductDetailFragment) this.fragment).originPrice * ((float) i2)));
                TextView tv_pro_now_money = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_pro_now_money);
                Intrinsics.checkExpressionValueIsNotNull(tv_pro_now_money, "tv_pro_now_money");
                tv_pro_now_money.setText(String.valueOf(((ProductDetailFragment) this.fragment).nowPrice * ((float) i2)));
                TextView tv_returnmoney = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_returnmoney);
                Intrinsics.checkExpressionValueIsNotNull(tv_returnmoney, "tv_returnmoney");
                tv_returnmoney.setText(String.valueOf(((ProductDetailFragment) this.fragment).returnMoney * ((float) i2)));
                TextView tv_prointernel = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_prointernel);
                Intrinsics.checkExpressionValueIsNotNull(tv_prointernel, "tv_prointernel");
                tv_prointernel.setText(String.valueOf(((float) i2) * ((ProductDetailFragment) this.fragment).integral));
                TextView tv_fumoney = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_fumoney);
                Intrinsics.checkExpressionValueIsNotNull(tv_fumoney, "tv_fumoney");
                tv_fumoney.setText("¥ " + (((ProductDetailFragment) this.fragment).nowPrice * ((float) i2)));
                TextView tv_coupsemoney = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_coupsemoney);
                Intrinsics.checkExpressionValueIsNotNull(tv_coupsemoney, "tv_coupsemoney");
                tv_coupsemoney.setText("优惠¥ " + ((((ProductDetailFragment) this.fragment).originPrice - ((ProductDetailFragment) this.fragment).nowPrice) * ((float) i2)));
            }
        } else if (i == 2) {
            TextView tv_num5 = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_num);
            Intrinsics.checkExpressionValueIsNotNull(tv_num5, "tv_num");
            String obj2 = tv_num5.getText().toString();
            // There is no upper limit, so a count of 2147483647 would wrap to -2147483648.
            int i3 = Integer.parseInt(obj2) + 1;
            TextView tv_num6 = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_num);
            Intrinsics.checkExpressionValueIsNotNull(tv_num6, "tv_num");
            tv_num6.setText(String.valueOf(i3));
            TextView tv_pro_now_money2 = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_pro_now_money);
            Intrinsics.checkExpressionValueIsNotNull(tv_pro_now_money2, "tv_pro_now_money");
            tv_pro_now_money2.setText(String.valueOf(((float) i3) * ((ProductDetailFragment) this.fragment).nowPrice));
            TextView tv_pro_money2 = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_pro_money);
            Intrinsics.checkExpressionValueIsNotNull(tv_pro_money2, "tv_pro_money");
            tv_pro_money2.setText(String.valueOf(((float) i3) * ((ProductDetailFragment) this.fragment).originPrice));
            TextView tv_returnmoney2 = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_returnmoney);
            Intrinsics.checkExpressionValueIsNotNull(tv_returnmoney2, "tv_returnmoney");
            tv_returnmoney2.setText(String.valueOf(((float) i3) * ((ProductDetailFragment) this.fragment).returnMoney));
            TextView tv_prointernel2 = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_prointernel);
            Intrinsics.checkExpressionValueIsNotNull(tv_prointernel2, "tv_prointernel");
            tv_prointernel2.setText(String.valueOf(((float) i3) * ((ProductDetailFragment) this.fragment).integral));
            TextView tv_fumoney2 = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_fumoney);
            Intrinsics.checkExpressionValueIsNotNull(tv_fumoney2, "tv_fumoney");
            tv_fumoney2.setText("¥ " + (((ProductDetailFragment) this.fragment).nowPrice * ((float) i3)));
            TextView tv_coupsemoney2 = (TextView) ((ProductDetailFragment) this.fragment).findCachedViewById(R.id.tv_coupsemoney);
            Intrinsics.checkExpressionValueIsNotNull(tv_coupsemoney2, "tv_coupsemoney");
            tv_coupsemoney2.setText("优惠¥ " + ((((ProductDetailFragment) this.fragment).originPrice - ((ProductDetailFragment) this.fragment).nowPrice) * ((float) i3)));
        } else {
            // Any kind other than 0, 1 or 2 ends in a NullPointerException.
            throw null;
        }
    }

    public ProductCountClickListener(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }
}
