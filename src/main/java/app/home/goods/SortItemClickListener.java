package app.home.goods;

import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.devio.as.proj.main.model.ProStandardBean;

public final class SortItemClickListener implements View.OnClickListener {
    public final ProStandardGridItem holder;
    public final int position;

    public SortItemClickListener(ProStandardGridItem proStandardGridItem, int i) {
        this.holder = proStandardGridItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailFragment.ResultListener resultListener = this.holder.getCallback();
        if (resultListener != null) {
            ProStandardBean proStandardBean = this.holder.getGoodsModel();
            int i = this.position;
            ProductDetailFragment.ItemSelectListener listener =
                    (ProductDetailFragment.ItemSelectListener) resultListener;
            if (proStandardBean == null) {
                Intrinsics.checkNotNullParameter(proStandardBean, "homeImgSortGoodsList");
                throw null;
            }
            // Clear the selection on every item, then select the clicked one
            Iterable iterable = (ArrayList) listener.itemsRef.element;
            if (iterable != null) {
                int i2 = 0;
                for (Object obj : iterable) {
                    int i3 = i2 + 1;
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ProStandardBean proStandardBean2 = (ProStandardBean) obj;
                    ArrayList arrayList = (ArrayList) listener.itemsRef.element;
                    if (arrayList != null) {
                        ((ProStandardBean) arrayList.get(i2)).setTag(false);
                        i2 = i3;
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
            ArrayList arrayList2 = (ArrayList) listener.itemsRef.element;
            if (arrayList2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ((ProStandardBean) arrayList2.get(i)).setTag(true);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter fVar = SortItemClickListener.this.holder.owner;
                if (fVar != null) {
                    fVar.notifyDataSetChanged();
                }
            }
        }, 1000);
    }
}
