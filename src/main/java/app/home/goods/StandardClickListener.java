/*
 * Handles a tap on one spec row. It redraws the rows with that row's index chosen, which also
 * updates the fragment's prices, and then records that spec's name and brand on the fragment.
 */
package app.home.goods;

import android.view.View;

import java.util.ArrayList;

import org.devio.as.proj.main.model.ProStandardBean;

public final class StandardClickListener implements View.OnClickListener {
    public final ProductDetailFragment fragment;
    public final int position;
    public final ArrayList items;

    @Override
    public final void onClick(View it) {
        ProductDetailFragment.showStandards(this.fragment, this.fragment.standards, this.position);
        // items is the list the rows were drawn from, so the stored index is valid for it.
        this.fragment.standardName = ((ProStandardBean)this.items.get(this.position)).getStandarName();
        this.fragment.brandName = ((ProStandardBean)this.items.get(this.position)).getBrandName();
    }

    public StandardClickListener(ProductDetailFragment fragment, int position, ArrayList items) {
        this.fragment = fragment;
        this.position = position;
        this.items = items;
    }
}
