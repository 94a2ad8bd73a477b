/*
 * Opens the image sort product detail route when a home title item is clicked. The Bundle carries
 * a fixed bigclassic value, the item model's title id as classicName, and the clicked position;
 * getModel() must be non-null by click time.
 */
package app.home.items;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.route.RouteNavigator;

public final class ClassicSortClick implements View.OnClickListener {
    public final HomeTitleItem item;
    public final int position;
    public final Context context;

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("bigclassic", "B大类");
        bundle.putString("classicName", item.getModel().getTitleid());
        bundle.putInt("position", position);
        RouteNavigator.navigate(RouteNavigator.instance, context, bundle, RouteNavigator.RouteTarget.IMG_SORT_PRO_DETAIL, 0, 8);
    }

    public ClassicSortClick(HomeTitleItem item, int position, Context context) {
        this.item = item;
        this.position = position;
        this.context = context;
    }
}
