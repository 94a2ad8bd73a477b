/*
 * Makes a clicked standard-grid item the only selected one. It clears the tag on every
 * ProStandardBean in the select listener's shared item list, sets it on the entry at this
 * listener's position, and a second later asks the owning adapter to redraw. The selection lives
 * in the beans' tags, so the grid shows it only after that refresh.
 */
package app.home.goods;

import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.devio.as.proj.main.model.ProStandardBean;

public final class SortItemClickListener implements View.OnClickListener {
    public final ProStandardGridItem item;
    public final int position;

    public SortItemClickListener(ProStandardGridItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // When the item has no callback nothing is retagged, but the delayed refresh still runs.
        ProductDetailFragment.ResultListener resultListener = this.item.getCallback();
        if (resultListener != null) {
            ProStandardBean proStandardBean = this.item.getGoodsModel();
            // The callback must be an ItemSelectListener; any other ResultListener fails this
            // cast.
            ProductDetailFragment.ItemSelectListener listener =
                    (ProductDetailFragment.ItemSelectListener) resultListener;
            if (proStandardBean == null) {
                Intrinsics.checkNotNullParameter(proStandardBean, "homeImgSortGoodsList");
                throw null;
            }
            // Clear the selection on every item, then select the clicked one
            Iterable iterable = listener.itemsRef.element;
            if (iterable != null) {
                int index = 0;
                // The loop walks by index over the same list it retags, so each position from 0 to
                // size minus one is cleared.
                for (Object element : iterable) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ProStandardBean standard = (ProStandardBean) element;
                    ArrayList items = listener.itemsRef.element;
                    if (items != null) {
                        ((ProStandardBean) items.get(index)).setTag(false);
                        index = next;
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
            ArrayList items = listener.itemsRef.element;
            if (items == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ((ProStandardBean) items.get(this.position)).setTag(true);
        }
        // The refresh waits 1000 milliseconds on the looper of the thread that handled the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = SortItemClickListener.this.item.owner;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 1000);
    }
}
