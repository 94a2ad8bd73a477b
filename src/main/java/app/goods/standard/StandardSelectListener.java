package app.goods.standard;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import org.devio.as.proj.main.model.ProStandardBean;

/**
 * The listener of the spec items built in ProductDetailFragment.loadItemDetail. It holds the
 * standards of those items; StandardTagClickListener marks the tapped one in it.
 */
public final class StandardSelectListener implements ProductDetailFragment.ItemListener {
    public final Ref.ObjectRef<ArrayList<ProStandardBean>> standards;

    public StandardSelectListener(Ref.ObjectRef<ArrayList<ProStandardBean>> standards) {
        this.standards = standards;
    }
}
