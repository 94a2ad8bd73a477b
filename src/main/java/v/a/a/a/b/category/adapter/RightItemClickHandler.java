/*
 * Handles a click on a right-column product entry by opening the category product detail screen.
 * The Bundle carries the entry's classic and brand name, the owner's tabs as JSON, and a start
 * position.
 */
package v.a.a.a.b.category.adapter;

import android.os.Bundle;

import java.util.List;

import com.google.gson.Gson;

import org.devio.as.proj.main.model.WqyprivilegeclassicRight;

import app.route.RouteNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.item.ViewHolder;

public final class RightItemClickHandler extends Lambda implements Function2 {
    public final CategoryFragment owner;
    public final List items;

    @Override
    public Object invoke(Object holderArg, Object positionArg) {
        ViewHolder holder = (ViewHolder) holderArg;
        int position = ((Number) positionArg).intValue();
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        WqyprivilegeclassicRight item = (WqyprivilegeclassicRight) items.get(position);
        Bundle extras = new Bundle();
        // The entry's cclassic value, not its product title, becomes the bigclassic extra.
        extras.putString("bigclassic", item.getCclassic());
        extras.putString("classicName", item.getCbrandname());
        // The tabs are serialized to a JSON string with a fresh Gson on each click, since a Bundle
        // cannot hold the object directly.
        extras.putString("tabs", new Gson().toJson(owner.tabs));
        // The start position is always 0, whatever the clicked item's index.
        extras.putInt("position", 0);
        // owner.getContext() is read at click time and uses the fragment's current context.
        RouteNavigator.navigate(RouteNavigator.instance, owner.getContext(), extras, RouteNavigator.RouteTarget.CATEGORY_PRO_DETAIL, 0, 8);
        return Unit.INSTANCE;
    }

    public RightItemClickHandler(CategoryFragment owner, List items) {
        super(2);
        this.owner = owner;
        this.items = items;
    }
}
