package ui.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a list page: its data, its layout (or a view it builds), and how it binds.
 */
public abstract class ListItemWrapper<DATA, VH extends RecyclerView.ViewHolder> {
    public DATA mData;
    /**
     * The adapter showing this item; set when the item is handed to it.
     */
    public ListItemAdapter owner;

    public ListItemWrapper(DATA data) {
        this.mData = data;
    }

    /**
     * The layout to inflate, used when getItemView gives no view.
     */
    public int getItemLayoutRes() {
        return -1;
    }

    public View getItemView(ViewGroup parent) {
        return null;
    }

    public abstract void onBindData(VH holder, int position);

    /**
     * Columns taken in a grid; 0 takes the whole row.
     */
    public int getSpanSize() {
        return 0;
    }

    public int getViewType() {
        return 0;
    }
}
