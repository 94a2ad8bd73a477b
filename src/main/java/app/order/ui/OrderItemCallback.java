/*
 * Turns the product-detail reply into one quantity row for a RechargeFragment. The bean is stored
 * on the fragment, and a row is inflated showing the image, the fragment's proStandard as title,
 * the comment, the unit money and the count. The fragment's own total field gets num times money.
 * The minus and plus areas get a QuantityClickListener before the row is appended to ln_pros. The
 * count and price views sit in Ref.ObjectRef boxes so both listeners share them. A null body or a
 * failure adds nothing.
 */
package app.order.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.call.Callback;
import app.net.call.Response;
import kotlin.jvm.internal.Ref;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.WqyOrderItemLibraryBean;
import common.util.ImageLoader;
import unnamed.QuantityClickListener;

public final class OrderItemCallback implements Callback<WqyOrderItemLibraryBean> {
    public final RechargeFragment fragment;

    @Override
    public void onResponse( Response<WqyOrderItemLibraryBean> response)
    {
        WqyOrderItemLibraryBean item = response.body;
        if(item!=null)
        {
            fragment.libraryItem = item;
            View view= LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_buycount,null);
            Ref.ObjectRef tvNum = new Ref.ObjectRef<TextView>();
            tvNum.element = (TextView) view.findViewById(R.id.tv_num);
            Ref.ObjectRef tvMoney =new Ref.ObjectRef<TextView>(); tvMoney.element = (TextView) view.findViewById(R.id.tv_money);
             // Kept on the fragment so code outside this row can update the count it shows.
             fragment.tvAddnum = view.findViewById(R.id.tv_addnum);
            ImageLoader.loadImage(view.findViewById(R.id.img_pro),item.getProhomeimgurl());
            ((TextView) view.findViewById(R.id.tv_title)).setText(fragment.proStandard);
            ((TextView) view.findViewById(R.id.tv_comment)).setText(item.getProcomment());
            ((TextView) tvMoney.element).setText(String.valueOf(fragment.money));
            ((TextView) tvNum.element).setText(String.valueOf(fragment.num));
            fragment.tvAddnum.setText(String.valueOf(fragment.num));
            ((TextView) fragment.requireView().findViewById(R.id.tv_money)).setText(String.valueOf(fragment.num * fragment.money));
            ((LinearLayout) view.findViewById(R.id.ln_sub)).setOnClickListener(new QuantityClickListener(0, fragment,   tvNum,  tvMoney));
            ((LinearLayout) view.findViewById(R.id.ln_add)).setOnClickListener(new QuantityClickListener(1, fragment, tvNum, tvMoney));
            ((LinearLayout) fragment.requireView().findViewById(R.id.ln_pros)).addView(view);
        }
    }

    @Override
    public void onFailed(Throwable throwable)
    {
    }

    public OrderItemCallback(RechargeFragment fragment)
    {
        this.fragment = fragment;
    }
}
