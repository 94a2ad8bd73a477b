/*
 * Opens the product detail route for the tapped sort entry. It passes the entry's bigclassic and
 * classicName, with position always set to 0.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import org.devio.as.proj.main.model.HxhgImgSort;

import app.route.RouteNavigator;
import app.route.RouteNavigator.RouteTarget;

public final class HotSortClickListener implements View.OnClickListener {
    public final SortGridItem.SortAdapter owner;
    public final int position;

    public HotSortClickListener(SortGridItem.SortAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The position is fixed when the listener is created, but the list is read when the click
        // happens. If the list changes in between, this picks up whatever entry is now at that
        // index. A null entry does nothing.
        HxhgImgSort sort = this.owner.getList().get(this.position);
        if (sort != null && !sort.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("bigclassic", sort.getBigclassic());
            bundle.putString("classicName", sort.getClassicName());
            bundle.putInt("position", 0);
            RouteNavigator.navigate(RouteNavigator.instance, this.owner.getContext(), bundle, RouteTarget.IMG_SORT_PRO_DETAIL, 0, 8);
        }

    }
}
