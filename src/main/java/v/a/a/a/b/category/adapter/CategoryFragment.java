/*
 * Shows a two-pane catalogue: a vertical list of the classes of the fixed big class BIG_CLASSIC,
 * and a three-column grid of the goods of one class. onViewCreated wires both RecyclerViews to
 * ItemAdapter over the fragment's own tabs and rightItems lists, then calls loadLeftItems. The
 * reply to loadLeftItems fills tabs and starts loadRightItems for the first class. loadRightItems
 * stores its reply in classicMap and hands it to showRightItems, which refills rightItems in
 * place, sets the title and swaps in a fresh header decoration. The adapters hold these same list
 * objects, so changes must mutate the lists and then notify.
 */
package v.a.a.a.b.category.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.WqyprivilegeclassicLeft;
import org.devio.as.proj.main.model.WqyprivilegeclassicRight;

import app.net.api.PrivilegeApi;
import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.ui.base.BaseFragment2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.item.ViewHolder;

/**
 * The 分类 tab: the classes of one big class on the left, the goods of the chosen class on the
 * right, in a grid with a header above each brand's goods.
 */
public class CategoryFragment extends BaseFragment2 {
    /**
     * Sent as the big class of both requests, so the classes and the goods shown here all come
     * from this one big class.
     */
    public static final String BIG_CLASSIC = "C大类";
    /**
     * The span lookup and the header decoration both use this column count, which keeps the
     * headers in line with the rows.
     */
    public static final int SPAN_COUNT = 3;

    /** Goods already loaded, by classicId. */
    public final Map<String, List<WqyprivilegeclassicRight>> classicMap = new HashMap<>();
    /** The left classes; they also go to the product detail as its tab set. */
    public final List<WqyprivilegeclassicLeft> tabs = new ArrayList<>();
    /**
     * The right adapter, its binder, its click handler, the span lookup and the header decoration
     * all read this same list object, so it is only cleared and refilled.
     */
    public final List<WqyprivilegeclassicRight> rightItems = new ArrayList<>();
    public RecyclerView leftList;
    public RecyclerView rightList;
    public TextView titleView;
    /**
     * Null until the first goods list is shown; replaced on each later one.
     */
    public StickyHeaderDecoration headerDecoration;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classic;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        leftList = view.findViewById(R.id.classic_left_list);
        rightList = view.findViewById(R.id.classic_right_list);
        titleView = view.findViewById(R.id.classic_title);
        view.findViewById(R.id.classic_toggle).setOnClickListener(new ToggleClickListener(this));
        leftList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The left binder and click handler get the tabs list itself, so they see the classes that
        // loadLeftItems adds later.
        leftList.setAdapter(new ItemAdapter(R.layout.item_classic_left, tabs, new ClassicLeftBinder(tabs), new LeftItemClickHandler(this, tabs)));
        GridLayoutManager grid = new GridLayoutManager(getContext(), SPAN_COUNT);
        // Each brand's goods start a new row, below its header: a brand's last item takes the rest
        // of its row.
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example with SPAN_COUNT 3 and one brand at positions 0 to 4: positions 0 to 3
                // are followed by the same brand and take 1 column each. Position 4 is the brand's
                // last, so first walks back to 0; 4 % 3 is 1, so it takes 2 and fills the second
                // row to 3. A brand of one item takes all 3 columns.
                String brand = rightItems.get(position).getAbrandname();
                // Only an item followed by one of the same brand takes a single column; the list's
                // last item always falls through to the row-fill rule.
                if (position + 1 < rightItems.size() && brand.equals(rightItems.get(position + 1).getAbrandname())) {
                    return 1;
                }
                // Walk back to the brand's first position to find how far into its rows this item
                // sits.
                int first = position;
                while (first > 0 && brand.equals(rightItems.get(first - 1).getAbrandname())) {
                    first--;
                }
                return SPAN_COUNT - (position - first) % SPAN_COUNT;
            }
        });
        rightList.setLayoutManager(grid);
        rightList.setAdapter(new ItemAdapter(R.layout.item_classic_right, rightItems, new ClassicRightBinder(rightItems), new RightItemClickHandler(this, rightItems)));
        loadLeftItems();
    }

    public void loadLeftItems() {
        ApiClient.createService(PrivilegeApi.class).getPrivilegeClassics(BIG_CLASSIC).enqueue(new Callback<List<WqyprivilegeclassicLeft>>() {
            @Override
            public void onResponse(Response<List<WqyprivilegeclassicLeft>> response) {
                // The reply is asynchronous: a failed call or an empty body leaves the class list
                // as it was, and isAlive keeps a late reply away from views that may be gone.
                if (!response.isSuccessful() || response.body == null || !isAlive()) {
                    return;
                }
                // Replacing rather than appending means a repeated load shows no duplicate
                // classes.
                tabs.clear();
                tabs.addAll(response.body);
                leftList.getAdapter().notifyDataSetChanged();
                // The first class's goods show until another class is clicked.
                if (!tabs.isEmpty()) {
                    loadRightItems(tabs.get(0).getClassicId(), tabs.get(0).getClassicName());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    /**
     * Loads the goods of one class, keeps them in classicMap under classicId and shows them.
     */
    public void loadRightItems(String classicId, String classicName) {
        // The request names the class by classicName; classicId is used only as the key in
        // classicMap.
        ApiClient.createService(PrivilegeApi.class).getPrivilegeItemsByCategory(BIG_CLASSIC, classicName).enqueue(new Callback<List<WqyprivilegeclassicRight>>() {
            @Override
            public void onResponse(Response<List<WqyprivilegeclassicRight>> response) {
                if (!response.isSuccessful() || response.body == null) {
                    return;
                }
                // The reply is stored even when the fragment is no longer alive; only the view
                // update is skipped.
                classicMap.put(classicId, response.body);
                if (isAlive()) {
                    showRightItems(CategoryFragment.this, response.body, classicName);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    /**
     * Touches titleView and rightList without checks, so the fragment's views must already exist
     * when it is called.
     */
    public static void showRightItems(CategoryFragment fragment, List<WqyprivilegeclassicRight> list, String classicName) {
        fragment.rightItems.clear();
        fragment.rightItems.addAll(list);
        fragment.titleView.setText(classicName);
        // The decoration remembers where each header starts, so each list gets a new one.
        if (fragment.headerDecoration != null) {
            fragment.rightList.removeItemDecoration(fragment.headerDecoration);
        }
        // The lambda reads rightItems at call time, so the decoration maps header positions over
        // whatever list is currently shown.
        fragment.headerDecoration = new StickyHeaderDecoration(position -> fragment.rightItems.get(position).getAbrandname(), SPAN_COUNT);
        fragment.rightList.addItemDecoration(fragment.headerDecoration);
        // Notifying after the decoration swap lets the next layout pass draw headers for the new
        // positions.
        fragment.rightList.getAdapter().notifyDataSetChanged();
    }

    /** Shows or hides the left class list. */
    public static void toggle(CategoryFragment fragment) {
        // Any state other than VISIBLE, INVISIBLE included, turns the list VISIBLE.
        fragment.leftList.setVisibility(fragment.leftList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Rows of one layout over a list: bind fills row position, click answers a click on it.
     */
    public static final class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {
        public final int layoutId;
        /**
         * Held by reference: getItemCount reads the live size, so owners refill the list in place
         * and then notify.
         */
        public final List<?> items;
        public final Function2<? super ViewHolder, ? super Integer, Unit> bind;
        public final Function2<? super ViewHolder, ? super Integer, Unit> click;

        public ItemAdapter(int layoutId, List<?> items, Function2<? super ViewHolder, ? super Integer, Unit> bind,
                           Function2<? super ViewHolder, ? super Integer, Unit> click) {
            this.layoutId = layoutId;
            this.items = items;
            this.bind = bind;
            this.click = click;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            // The position is read when the click happens, not when the holder is made, because a
            // holder is rebound to other positions as rows scroll.
            holder.itemView.setOnClickListener(v -> click.invoke(holder, holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bind.invoke(holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
