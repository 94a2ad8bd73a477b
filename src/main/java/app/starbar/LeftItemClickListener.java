/*
 * Handles clicks on a left tab row: highlights that tab and scrolls the right grid so the matching
 * section header sits at the top.
 */
package app.starbar;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.devio.as.proj.main.R;

public final class LeftItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final StarbarActivity host;

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // Only the R.id.item child is handled; LeftTabAdapter registers it with
        // addOnClickListener.
        if (view.getId() == R.id.item) {
            LeftTabAdapter leftAdapter = host.leftAdapter;
            if (leftAdapter != null) {
                leftAdapter.selectTab(position);
            }
            StarbarActivity starbarActivity = host;
            LinearLayoutManager layoutManager = starbarActivity.layoutManager;
            if (layoutManager != null) {
                // sectionPositions maps a left index to its header position, e.g. [0, 2, 4];
                // layoutManager stays null until showRightItems runs.
                layoutManager.scrollToPositionWithOffset(starbarActivity.sectionPositions.get(position).intValue(), 0);
            }
        }
    }

    public LeftItemClickListener(StarbarActivity starbarActivity) {
        this.host = starbarActivity;
    }
}
