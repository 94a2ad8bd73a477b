/*
 * Lays the PageAdapter's items out in a horizontal list where each cell is a quarter of the list's
 * width, and pads the last page with blank cells so every page is full. When a swipe comes to
 * rest, the list snaps to the nearest whole page and tells the indicator which page is now
 * selected. setAdapter and setPageIndicator both resend the page count and the current page, so
 * they can be called in either order.
 */
package org.devio.as.proj.main.home.gridhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of cells shown COLUMNS at a time, swiped sideways page by page; a PageIndicatorListener
 * follows the pages.
 */
public class PageGridView extends RecyclerView {
    public static final int COLUMNS = 4;

    public interface PageIndicatorListener {
        void setIndicatorCount(int indicatorCount);

        void selectIndicator(int selectPosition);

        void deselectIndicator(int deselectPosition);
    }

    /**
     * The cells, COLUMNS a page.
     */
    public abstract static class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    }

    /**
     * The caller's adapter; the RecyclerView itself always holds a CellAdapter that wraps it.
     */
    private PageAdapter pageAdapter;
    private PageIndicatorListener indicator;
    /**
     * Index of the page the list last settled on. It starts at 0, and setAdapter does not reset
     * it.
     */
    private int currentPage;

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void setAdapter(PageAdapter adapter) {
        this.pageAdapter = adapter;
        super.setAdapter(new CellAdapter());
        updateIndicator();
    }

    public void setPageIndicator(PageIndicatorListener indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    private int pageCount() {
        // Rounds up: 9 items give (9 + 3) / 4 = 3 pages, and 0 items give 0 pages.
        return pageAdapter == null ? 0 : (pageAdapter.getItemCount() + COLUMNS - 1) / COLUMNS;
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.setIndicatorCount(pageCount());
            indicator.selectIndicator(currentPage);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a finished scroll snaps, and a zero width would divide by zero below.
        if (state != SCROLL_STATE_IDLE || getWidth() == 0) {
            return;
        }
        // settle on the nearest page
        int offset = computeHorizontalScrollOffset();
        // With a width of 1000 and an offset of 1400, 1.4 rounds to page 1, so the list scrolls
        // back by 400; the clamp keeps the page within the real pages. The snap scroll ends in
        // another idle state, which finds the offset exact and stops.
        int page = Math.min(Math.round(offset / (float) getWidth()), Math.max(pageCount() - 1, 0));
        if (offset != page * getWidth()) {
            smoothScrollBy(page * getWidth() - offset, 0);
        }
        // The indicator changes only when the page changes: first the old position is deselected,
        // then the new one is selected.
        if (page != currentPage && indicator != null) {
            indicator.deselectIndicator(currentPage);
            indicator.selectIndicator(page);
        }
        currentPage = page;
    }

    /**
     * Fills the last page with empty cells past the last item.
     */
    private final class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int EMPTY = -1;

        private int itemAt(int cell) {
            // Cells at or past the item count are padding, for example cells 9 to 11 when there
            // are 9 items.
            return cell < pageAdapter.getItemCount() ? cell : EMPTY;
        }

        @Override
        public int getItemCount() {
            return pageCount() * COLUMNS;
        }

        @Override
        public int getItemViewType(int cell) {
            int item = itemAt(cell);
            return item == EMPTY ? EMPTY : pageAdapter.getItemViewType(item);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Padding cells get a bare View, which still takes a cell's width so the page stays
            // full.
            RecyclerView.ViewHolder holder = viewType == EMPTY
                    ? new RecyclerView.ViewHolder(new View(parent.getContext())) {
                    }
                    : pageAdapter.onCreateViewHolder(parent, viewType);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params == null) {
                params = new RecyclerView.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // the width the grid is being laid out with, known while it measures
            params.width = getLayoutManager().getWidth() / COLUMNS;
            holder.itemView.setLayoutParams(params);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int cell) {
            int item = itemAt(cell);
            if (item != EMPTY) {
                pageAdapter.onBindViewHolder(holder, item);
            }
        }
    }
}
