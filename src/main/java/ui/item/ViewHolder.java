/*
 * A row holder that remembers findViewById results per id in a SparseArray, so repeated binds of a
 * recycled row look up each child once. ListItemAdapter builds all its holders as this class.
 */
package ui.item;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public final View containerView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
        this.containerView = itemView;
    }

    /**
     * findViewById on the row, remembered for the next bind.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = containerView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
