package v.a.a.a.b.category.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import common.util.ImageLoader;

import org.devio.WqyprivilegeclassicRight;

import q.k;
import app.project.library.widget.list.ViewHolder;

public final class ClassicRightBinder extends q.n.c.e implements q.n.b.c {
    public final List items;

    @Override
    public Object a(Object holderArg, Object positionArg) {
        // Binds image and title of one right-hand item; each view is optional and skipped when
        // absent.
        ViewHolder holder = (ViewHolder) holderArg;
        int position = ((Number) positionArg).intValue();
        if (holder == null) {
            q.n.c.d.a("holder");
            throw null;
        }
        WqyprivilegeclassicRight item = (WqyprivilegeclassicRight) items.get(position);
        ImageView icon = (ImageView) holder.findView(2131296384);
        if (icon != null) {
            // The image comes from the item's order image URL through ImageLoader.
            ImageLoader.displayBackImageView(icon, item.getOrderitemimgurl());
        }
        TextView product = (TextView) holder.findView(2131296385);
        if (product != null) {
            product.setText(item.getProtitle());
        }
        return k.a;
    }

    public ClassicRightBinder(List items) {
        super(2);
        this.items = items;
    }
}
