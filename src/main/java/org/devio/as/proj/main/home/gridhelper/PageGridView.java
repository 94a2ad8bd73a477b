package org.devio.as.proj.main.home.gridhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid shown a page at a time, ROWS by COLUMNS cells a page in reading order, swiped sideways
 * page by page; a PageIndicatorListener follows the pages.
 */
public class PageGridView extends RecyclerView {
    public static final int ROWS = 1;
    public static final int COLUMNS = 4;

    public interface PageIndicatorListener {
        void setIndicatorCount(int indicatorCount);

        void selectIndicator(int selectPosition);

        void deselectIndicator(int deselectPosition);
    }

    /**
     * The cells: item positions run along the rows of a page, then on to the next page.
     */
    public abstract static class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    }

    private PageAdapter pageAdapter;
    private PageIndicatorListener indicator;
    private int currentPage;

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, ROWS, HORIZONTAL, false));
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
        int perPage = ROWS * COLUMNS;
        return pageAdapter == null ? 0 : (pageAdapter.getItemCount() + perPage - 1) / perPage;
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
        if (state != SCROLL_STATE_IDLE || getWidth() == 0) {
            return;
        }
        // settle on the nearest page
        int offset = computeHorizontalScrollOffset();
        int page = Math.min(Math.round(offset / (float) getWidth()), Math.max(pageCount() - 1, 0));
        if (offset != page * getWidth()) {
            smoothScrollBy(page * getWidth() - offset, 0);
        }
        if (page != currentPage && indicator != null) {
            indicator.deselectIndicator(currentPage);
            indicator.selectIndicator(page);
        }
        currentPage = page;
    }

    /**
     * The grid lays cells out column by column; this maps each cell to the item in reading order
     * and leaves cells past the last item empty.
     */
    private final class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int EMPTY = -1;

        private int itemAt(int cell) {
            int perPage = ROWS * COLUMNS;
            int inPage = cell % perPage;
            int item = cell / perPage * perPage + inPage % ROWS * COLUMNS + inPage / ROWS;
            return item < pageAdapter.getItemCount() ? item : EMPTY;
        }

        @Override
        public int getItemCount() {
            return pageCount() * ROWS * COLUMNS;
        }

        @Override
        public int getItemViewType(int cell) {
            int item = itemAt(cell);
            return item == EMPTY ? EMPTY : pageAdapter.getItemViewType(item);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
