package app.home.goods;

import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import n.t.v_2;
import org.devio.ProStandardBean;

public final class SortItemClickListener implements View.OnClickListener {
    public final ProStandardGridItem holder;
    public final int position;

    public SortItemClickListener(ProStandardGridItem proStandardGridItem, int i) {
        this.holder = proStandardGridItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailFragment.ResultListener resultListener = this.holder.callback;
        if (resultListener != null) {
            ProStandardBean proStandardBean = this.holder.goods;
            int i = this.position;
            ProductDetailFragment.StandardsCallback.ItemSelectListener listener =
                    (ProductDetailFragment.StandardsCallback.ItemSelectListener) resultListener;
            if (proStandardBean == null) {
                q.n.c.d.a("homeImgSortGoodsList");
                throw null;
            }
            // Clear the selection on every item, then select the clicked one
            Iterable iterable = (ArrayList) listener.itemsRef.a;
            if (iterable != null) {
                int i2 = 0;
                for (Object obj : iterable) {
                    int i3 = i2 + 1;
                    if (i2 < 0) {
                        v_2.g();
                        throw null;
                    }
                    ProStandardBean proStandardBean2 = (ProStandardBean) obj;
                    ArrayList arrayList = (ArrayList) listener.itemsRef.a;
                    if (arrayList != null) {
                        ((ProStandardBean) arrayList.get(i2)).setTag(false);
                        i2 = i3;
                    } else {
                        q.n.c.d.a();
                        throw null;
                    }
                }
            }
            ArrayList arrayList2 = (ArrayList) listener.itemsRef.a;
            if (arrayList2 == null) {
                q.n.c.d.a();
                throw null;
            }
            ((ProStandardBean) arrayList2.get(i)).setTag(true);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.f fVar = SortItemClickListener.this.holder.adapter;
                if (fVar != null) {
                    fVar.a_4.a();
                }
            }
        }, 1000);
    }
}
