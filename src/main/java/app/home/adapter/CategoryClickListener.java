/*
 * Opens the product sort detail screen when a goods item is clicked. The click passes the item's
 * brand name and its adapter position through the route navigator.
 */
package app.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import app.route.RouteNavigator;
import kotlin.TuplesKt;

public final class CategoryClickListener implements View.OnClickListener {
    public final GoodsItemAdapter owner;
    public final int position;
    public final Context context;

    @Override
    public final void onClick(View view) {
        Bundle bundle = BundleKt.bundleOf(TuplesKt.to("bigclassic", "A\u5927\u7c7b"));
        // The position is fixed when the listener is built, so the name comes from whatever item
        // sits at that index in the owner's dataList at click time.
        bundle.putString("classicName", owner.dataList.get(position).getAbrandname());
        bundle.putInt("position", position);
        // The context captured at construction is the one the navigation starts from.
        RouteNavigator.navigate(RouteNavigator.instance, context, bundle, RouteNavigator.RouteTarget.IMG_SORT_PRO_DETAIL, 0, 8);
    }

    public CategoryClickListener(GoodsItemAdapter owner, int position, Context context) {
        this.owner = owner;
        this.position = position;
        this.context = context;
    }
}
