package v.a.a.a.b.category.adapter;

import android.os.Bundle;

import java.util.List;

import o.g.b.j;

import org.devio.WqyprivilegeclassicRight;

import app.route.RouteNavigator;

import q.k;
import app.project.library.widget.list.ViewHolder;

public final class RightItemClickHandler extends q.n.c.e implements q.n.b.c {
    public final ClassicFragment owner;
    public final List items;

    @Override
    public Object a(Object holderArg, Object positionArg) {
        ViewHolder holder = (ViewHolder) holderArg;
        int position = ((Number) positionArg).intValue();
        if (holder == null) {
            q.n.c.d.a("holder");
            throw null;
        }
        // Opens the product detail for the clicked right-hand item.
        WqyprivilegeclassicRight item = (WqyprivilegeclassicRight) items.get(position);
        Bundle b = new Bundle();
        b.putString("bigclassic", item.getCclassic());
        b.putString("classicName", item.getCbrandname());
        // owner.tabs travel as a string so the destination gets the same tab set.
        b.putString("tabs", new j().a(owner.tabs));
        // The detail screen always opens at position 0, whatever item was clicked.
        b.putInt("position", 0);
        RouteNavigator.navigate(RouteNavigator.INSTANCE, owner.getContext(), b, RouteNavigator.Destination.CATEGORY_PRO_DETAIL, 0, 8);
        return k.a;
    }

    public RightItemClickHandler(ClassicFragment owner, List items) {
        super(2);
        this.owner = owner;
        this.items = items;
    }
}
