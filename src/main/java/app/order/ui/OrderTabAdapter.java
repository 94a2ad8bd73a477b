package app.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.devio.as.proj.main.R;

/**
 * Builds the MagicIndicator tab views from the owner's tabTitles, in the same order as the pager
 * pages.
 */
public final class OrderTabAdapter extends s.a.a.a.f.a.b.a {
    public final OrderListFragment owner;


    @Override
    public int a() {
        List<String> titles = this.owner.tabTitles;
        return titles != null ? titles.size() : null;
    }

    @Override
    public s.a.a.a.f.a.b.c a(Context context) {
        if (context == null) {
            q.n.c.d.a("context");
            throw null;
        }
        s.a.a.a.f.a.c.a indicator = new s.a.a.a.f.a.c.a(context);
        indicator.setMode(2);
        indicator.setYOffset(n.t.v_2.a(context, 3.0D));
        indicator.setColors(Color.parseColor("#E94B4A"));
        return indicator;
    }

    /**
     * The title view for a tab position. Its text comes from tabTitles at the same index the pager
     * uses.
     */
    @Override
    public s.a.a.a.f.a.b.d a(Context context, final int index) {
        if (context == null) {
            q.n.c.d.a("context");
            throw null;
        }
        s.a.a.a.f.a.e.b titleView = new s.a.a.a.f.a.e.b(context);
        titleView.setText(this.owner.tabTitles.get(index));
        titleView.setNormalColor(Color.parseColor("#999999"));
        titleView.setSelectedColor(Color.parseColor("#E94B4A"));
        titleView.setTextSize(14.0F);
        // index is final, so each listener keeps its own position. The pager is looked up through
        // the owner's view cache when the tab is clicked, not when the view is built.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ViewPager viewPager = (ViewPager) OrderTabAdapter.this.owner.findCachedView(R.id.view_pager);
                q.n.c.d.a(viewPager, "view_pager");
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    public OrderTabAdapter(OrderListFragment owner) {
        this.owner = owner;
    }
}
