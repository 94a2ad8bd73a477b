/*
 * Handles a tap on a standard tag in a list row. The row's select listener clears the tag flag on
 * every standard in its shared list and sets it only at the tapped position, which leaves exactly
 * one entry tagged. One second later, the row's owning adapter is told that its whole data set
 * changed, so the rows redraw with the new flags.
 */
package app.goods.standard;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.devio.as.proj.main.model.ProStandardBean;

public final class StandardTagClickListener implements View.OnClickListener {
    public final ProStandardItem item;
    public final int position;

    public StandardTagClickListener(ProStandardItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ProStandardItem item = this.item;
        ProductDetailFragment.ItemListener itemListener = item.getCallback();
        // With no callback the flags stay as they are, but the delayed refresh below is still
        // posted.
        if (itemListener != null) {
            ProStandardBean goods = item.getGoodsModel();
            int selected = this.position;
            // The only listener implementation; its selection logic runs here directly.
            StandardSelectListener selectListener = (StandardSelectListener) itemListener;
            // A null goods model throws before any flag changes.
            if (goods == null) {
                Intrinsics.checkNotNullParameter(goods, "homeImgSortGoodsList");
                throw null;
            }
            ArrayList standards = selectListener.standards.element;
            if (standards != null) {
                int index = 0;
                // Every entry is reset by index; the negative check only trips if the count
                // overflows int.
                for (Object next : standards) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ArrayList standards2 = selectListener.standards.element;
                    if (standards2 != null) {
                        ((ProStandardBean) standards2.get(index)).setTag(false);
                        index = nextIndex;
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
            // selected must be a valid index into the standards list, or this throws.
            ArrayList standards3 = selectListener.standards.element;
            if (standards3 != null) {
                ((ProStandardBean) standards3.get(selected)).setTag(true);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the UI thread. A null owner skips the refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = StandardTagClickListener.this.item.owner;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 1000L);
    }
}
