package app.starbar;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.devio.as.proj.main.R;

public final class LeftItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final StarbarActivity host;

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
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
                linearLayoutManager2.scrollToPositionWithOffset(((Number) starbarActivity.sectionPositions.get(i)).intValue(), 0);
            }
        }
    }

    public LeftItemClickListener(StarbarActivity starbarActivity) {
        this.host = starbarActivity;
    }
}
