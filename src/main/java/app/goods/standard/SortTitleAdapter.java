package app.goods.standard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import n.t.v_2;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.devio.as.proj.main.R$id;
import org.devio.HomeImgSortGoodsList;

import q.n.c.Intrinsics;
import q.n.c.k;

/**
 * Supplies tab titles and the indicator for the top detail bar. Titles come from the fragment's
 * tabTitles and goods from $goodsList, matched by index.
 */
public final class SortTitleAdapter extends s.a.a.a.f.a.b.a {
    public final List $goodsList;
    public final ProductDetailFragment fragment;

    public SortTitleAdapter(ProductDetailFragment productDetailFragment, List list) {
        this.fragment = productDetailFragment;
        this.$goodsList = list;
    }

    @Override
    public int a() {
        List<String> access$getTabTitles$p = this.fragment.tabTitles;
        return access$getTabTitles$p != null ? access$getTabTitles$p.size() : null;
    }

    @Override
    public s.a.a.a.f.a.b.c a(Context context) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }
        // Indicator in the same red as a selected title, offset one unit from the titles.
        s.a.a.a.f.a.c.a aVar = new s.a.a.a.f.a.c.a(context);
        aVar.setMode(2);
        aVar.setYOffset(v_2.a(context, 1.0d));
        aVar.setColors(Color.parseColor("#E94B4A"));
        return aVar;
    }

    @Override
    public s.a.a.a.f.a.b.d a(Context context, final int position) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }
        s.a.a.a.f.a.e.a aVar = new s.a.a.a.f.a.e.a(context);
        View inflate = LayoutInflater.from(context).inflate(2131493031, null);
        Intrinsics.a(inflate, "LayoutInflater.from(cont…pager_title_layout, null)");
        // Holds the title view so the anonymous listener below can reach it after this method
        // returns.
        final k objectHolder = new k();
        objectHolder.a = (TextView) inflate.findViewById(R$id.tv_test);
        TextView textView = (TextView) objectHolder.a;
        Intrinsics.a(textView, "tvTest");
        textView.setText(this.fragment.tabTitles.get(position));
        aVar.setContentView(inflate);
        // A deselected title turns grey. The selected one turns red and loads the goods at the
        // same index, so $goodsList must be at least as long as tabTitles.
        aVar.setOnPagerTitleChangeListener(new s.a.a.a.f.a.e.a.b() {
            @Override
            public void a(int index, int totalCount) {
                ((TextView) objectHolder.a).setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void a(int index, int totalCount, float leavePercent, boolean leftToRight) {}

            @Override
            public void b(int index, int totalCount) {
                ((TextView) objectHolder.a).setTextColor(Color.parseColor("#E94B4A"));
                SortTitleAdapter adapter = SortTitleAdapter.this;
                ProductDetailFragment.selectSortGoods(adapter.fragment, (HomeImgSortGoodsList) adapter.$goodsList.get(index));
            }

            @Override
            public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {}
        });
        // A click pushes this title's position to the top indicator with a zero scroll offset.
        aVar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((MagicIndicator) SortTitleAdapter.this.fragment._$_findCachedViewById(R$id.magic_indicator_top_detail)).b(position);
                ((MagicIndicator) SortTitleAdapter.this.fragment._$_findCachedViewById(R$id.magic_indicator_top_detail)).a(position, 0.0F, 0);
            }
        });
        return aVar;
    }
}
