/*
 * Binds one right-column product entry to its grid cell. It loads the entry's order image URL into
 * the image view and shows its product title in the text view.
 */
package v.a.a.a.b.category.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import common.util.ImageLoader;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.WqyprivilegeclassicRight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.item.ViewHolder;

/**
 * Same (holder, position) function shape as the left binder. The list is captured once, so later
 * changes to that list show up on the next bind.
 */
public final class ClassicRightBinder extends Lambda implements Function2 {
    public final List items;

    @Override
    public Object invoke(Object holderArg, Object positionArg) {
        ViewHolder holder = (ViewHolder) holderArg;
        int position = ((Number) positionArg).intValue();
        // Kotlin-style null check; the call throws, so the following throw is never reached.
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        WqyprivilegeclassicRight item = (WqyprivilegeclassicRight) items.get(position);
        ImageView icon = (ImageView) holder.findView(R.id.classic_item_image);
        // Each missing view is skipped on its own, so a cell can show a title without an image or
        // the reverse.
        if (icon != null) {
            ImageLoader.loadImage(icon, item.getOrderitemimgurl());
        }
        TextView title = (TextView) holder.findView(R.id.classic_item_title);
        if (title != null) {
            title.setText(item.getProtitle());
        }
        return Unit.INSTANCE;
    }

    public ClassicRightBinder(List items) {
        super(2);
        this.items = items;
    }
}
