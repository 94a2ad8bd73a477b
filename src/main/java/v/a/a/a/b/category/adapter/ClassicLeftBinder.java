package v.a.a.a.b.category.adapter;

import android.widget.TextView;

import java.util.List;

import org.devio.WqyprivilegeclassicLeft;

import q.k;
import app.project.library.widget.list.ViewHolder;

public final class ClassicLeftBinder extends q.n.c.e implements q.n.b.c {
    public final List items;

    @Override
    public Object a(Object holderArg, Object positionArg) {
        // Binds the left-list title for this position; a missing text view is skipped.
        ViewHolder holder = (ViewHolder) holderArg;
        int position = ((Number) positionArg).intValue();
        // A null holder ends in a thrown exception before any item is read.
        if (holder == null) {
            q.n.c.d.a("holder");
            throw null;
        }
        // items must hold an entry at position or the list get throws.
        WqyprivilegeclassicLeft head = (WqyprivilegeclassicLeft) items.get(position);
        TextView name = (TextView) holder.findView(2131296620);
        if (name != null) {
            name.setText(head.getClassicName());
        }
        return k.a;
    }

    public ClassicLeftBinder(List items) {
        super(2);
        this.items = items;
    }
}
