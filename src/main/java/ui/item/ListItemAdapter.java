/*
 * Lets different ListItemWrapper subclasses share one list. View types are handed out on first
 * sight: the first item of a given class and getViewType becomes the prototype whose view or
 * layout builds every holder of that type. Each bind is then passed to the item itself. In a
 * GridLayoutManager, the item's span size decides its width.
 */
package ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ListItemWrapper rows; each item class and view type gets its own view type here.
 */
public class ListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<ListItemWrapper<?, ?>> items = new ArrayList<>();
    /**
     * An item's index in this list is its view type. The list is never cleared, so view types stay
     * the same across setItems calls.
     */
    private final List<ListItemWrapper<?, ?>> typePrototypes = new ArrayList<>();
    private RecyclerView attachedParent;

    public ListItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<? extends ListItemWrapper<?, ?>> items) {
        this.items.clear();
        for (ListItemWrapper<?, ?> item : items) {
            // Sets owner on each item before the list refreshes, so the items being bound can
            // reach this adapter.
            item.owner = this;
            this.items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * The RecyclerView this adapter is attached to, or null before that.
     */
    public RecyclerView getAttachedParent() {
        return attachedParent;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItemWrapper<?, ?> item = items.get(position);
        for (int type = 0; type < typePrototypes.size(); type++) {
            ListItemWrapper<?, ?> prototype = typePrototypes.get(type);
            // A match needs both the same class and the same getViewType. For example, two
            // subclasses that both use view type 0 get types 0 and 1.
            if (prototype.getClass() == item.getClass() && prototype.getViewType() == item.getViewType()) {
                return type;
            }
        }
        typePrototypes.add(item);
        return typePrototypes.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemWrapper<?, ?> prototype = typePrototypes.get(viewType);
        View view = prototype.getItemView(parent);
        // getItemView comes first; getItemLayoutRes is inflated, without attaching to the parent,
        // only when it returns null.
        if (view == null) {
            view = inflater.inflate(prototype.getItemLayoutRes(), parent, false);
        }
        return new ViewHolder(view);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ListItemWrapper) items.get(position)).onBindData(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        attachedParent = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if the layout manager was set before the adapter was
        // attached.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int span = items.get(position).getSpanSize();
                    // A span of 0 or less takes the full row: with 3 spans, a span of 0 returns 3.
                    return span <= 0 ? grid.getSpanCount() : span;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        attachedParent = null;
    }
}
