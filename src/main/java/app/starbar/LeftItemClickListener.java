package app.starbar;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.devio.as.proj.main.R;

public final class LeftItemClickListener implements o.d.a.c.a.b.b_2 {
    public final StarbarActivity host;

    @Override
    public final void a(o.d.a.c.a.b<Object, o.d.a.c.a.d> adapter, View view, int i) {
        q.n.c.d.a(view, "view");
        // Only clicks on the row view registered in LeftTabAdapter count.
        if (view.getId() == R.id.item) {
            LeftTabAdapter leftTabAdapter2 = host.leftAdapter;
            if (leftTabAdapter2 != null) {
                leftTabAdapter2.selectTab(i);
            }
            StarbarActivity starbarActivity = host;
            LinearLayoutManager linearLayoutManager2 = starbarActivity.layoutManager;
            if (linearLayoutManager2 != null) {
                // sectionPositions needs an entry for every tab index, or get throws
                // IndexOutOfBoundsException.
                linearLayoutManager2.f(((Number) starbarActivity.sectionPositions.get(i)).intValue(), 0);
            }
        }
    }

    public LeftItemClickListener(StarbarActivity starbarActivity) {
        this.host = starbarActivity;
    }
}
