/*
 * Reacts to a click on one product standard by recording its name on the fragment and redrawing
 * the standards with that entry marked.
 */
package app.goods.standard;

import android.view.View;

import java.util.ArrayList;

import org.devio.as.proj.main.model.ProStandardBean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for one standard entry. position indexes into standards, the list captured when
 * the listener was built.
 */
public final class StandardClickListener implements View.OnClickListener {
    public final ArrayList standards;
    public final ProductDetailFragment fragment;
    public final int position;

    @Override
    public final void onClick(View view) {
        ProductDetailFragment productDetailFragment = this.fragment;
        String standarName = ((ProStandardBean) this.standards.get(this.position)).getStandarName();
        // A null name throws before standardName is changed, so the fragment keeps its previous
        // choice.
        if (standarName == null) {
            Intrinsics.checkNotNullParameter(standarName, "<set-?>");
            throw null;
        }
        productDetailFragment.standardName = standarName;
        ProductDetailFragment productDetailFragment2 = this.fragment;
        // The name comes from the captured list, but the redraw uses the fragment's current
        // standards field with the same position.
        ProductDetailFragment.renderStandards(productDetailFragment2, productDetailFragment2.standards, this.position);
    }

    public StandardClickListener(ProductDetailFragment fragment, ArrayList standards, int position) {
        this.fragment = fragment;
        this.standards = standards;
        this.position = position;
    }
}
