/*
 * Binds one left-column category entry to its list row view. It reads the entry at the given
 * position and writes its classic name into the row's text view.
 */
package v.a.a.a.b.category.adapter;

import android.widget.TextView;

import java.util.List;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.WqyprivilegeclassicLeft;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.item.ViewHolder;

/**
 * A two-argument function object (holder, position) that returns Unit, as the super(2) arity
 * shows. It reads from the list captured at construction.
 */
public final class ClassicLeftBinder extends Lambda implements Function2 {
    public final List items;

    @Override
    public Object invoke(Object holderArg, Object positionArg) {
        ViewHolder holder = (ViewHolder) holderArg;
        int position = ((Number) positionArg).intValue();
        // checkNotNullParameter throws for a null holder, so the throw after it is never reached.
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        WqyprivilegeclassicLeft head = (WqyprivilegeclassicLeft) items.get(position);
        TextView name = (TextView) holder.findView(R.id.classic_left_name);
        // A row layout without this id is skipped quietly rather than failing.
        if (name != null) {
            name.setText(head.getClassicName());
        }
        return Unit.INSTANCE;
    }

    public ClassicLeftBinder(List items) {
        super(2);
        this.items = items;
    }
}
