/*
 * Shows a two-pane screen: a left tab list of StartLeft entries and a right two-column grid of
 * goods split into sections. onCreate sets up the window, the back button and the left list, and
 * requests the left data. LeftDataCallback stores that data and calls loadRightItems, which pairs
 * each right entry with the left entry at the same index, builds rightItems and sectionPositions,
 * and calls showRightItems. Left tab clicks then scroll the grid through layoutManager and
 * sectionPositions.
 */
package app.starbar;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.StartLeft;
import org.devio.as.proj.main.model.StartRight;

import app.net.call.Callback;
import app.net.call.Response;
import app.ui.base.BaseActivity;
import app.network.ApiClient;
import app.net.api.HomeApi;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/home/starbar")
public final class StarbarActivity extends BaseActivity {
    /**
     * Created by showRightItems, so it is null until the right data has loaded.
     */
    public GridLayoutManager layoutManager;
    public LeftTabAdapter leftAdapter;
    /**
     * Set by LeftDataCallback; it is null in onCreate, which then gives the adapter an empty list.
     */
    public List<StartLeft> leftItems;

    /**
     * Lazily created map from view id to the View found for it, read by findCachedView.
     */
    public HashMap viewCache;
    /**
     * Flat list of headers and goods in display order, appended to by loadRightItems.
     */
    public final ArrayList<StarbarSection> rightItems = new ArrayList<>();
    public final List<Integer> sectionPositions = new ArrayList();

    @Override
    public void onCreate(Bundle bundle) {
        // Window and status bar setup runs before super.onCreate. The status bar is set to opaque
        // white.
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        int systemUiVisibility = decorView.getSystemUiVisibility();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.WHITE);
        // From API 23 the light status bar flag draws dark icons so they stay visible on the white
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
        super.onCreate(bundle);
        setContentView(R.layout.activity_starbar);
        ARouter.getInstance().inject(this);
        ((IconFontTextView) findCachedView(R.id.action_back_1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StarbarActivity.this.onBackPressed();
            }
        });
        // The left list loads asynchronously; LeftDataCallback fills leftAdapter and then chains
        // the right-list request.
        ApiClient.INSTANCE.createService(HomeApi.class).getStarLeftList().enqueue(new LeftDataCallback(this));
        RecyclerView.Adapter adapter = this.leftAdapter;
        // Builds the left list once, with a vertical layout, dividers and the adapter; if an
        // adapter already exists, only a refresh is requested.
        if (adapter == null) {
            // Created with no data; setNewData below supplies the list.
            this.leftAdapter = new LeftTabAdapter(R.layout.listitem_start_left, null);
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rec_left);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rec_left");
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            ((RecyclerView) findCachedView(R.id.rec_left)).addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rec_left);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rec_left");
            recyclerView2.setAdapter(this.leftAdapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        LeftTabAdapter leftTabAdapter = this.leftAdapter;
        if (leftTabAdapter != null) {
            List<StartLeft> list = this.leftItems;
            if (list == null) {
                list = new ArrayList<>();
            }
            leftTabAdapter.setNewData(list);
        }
        LeftTabAdapter leftTabAdapter2 = this.leftAdapter;
        if (leftTabAdapter2 != null) {
            // Tab clicks go to LeftItemClickListener, which selects the tab and scrolls the right
            // grid.
            leftTabAdapter2.setOnItemChildClickListener(new LeftItemClickListener(this));
        }
    }

    /**
     * Returns the view with this id, looking it up once and caching it. A null result is stored
     * but reads back as null, so a missing id is looked up again each time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    /**
     * Requests the right list and joins it with list by index: right entry i gets a header named
     * after left item i, followed by its single goods item. list must hold at least as many
     * entries as the response.
     */
    public final void loadRightItems(final List<StartLeft> list) {
        ApiClient.INSTANCE.createService(HomeApi.class).getStarRightList().enqueue(new Callback() {
            @Override
            public void onResponse(Response response) {
                if (response == null) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    throw null;
                }
                //过滤请求异常
                if (response.isSuccessful()) {
                    Object body = response.body;
                    if (body != null) {
                        int i = 0;
                        // For example, three right entries give rightItems [header 0, goods 0,
                        // header 1, goods 1, header 2, goods 2] and sectionPositions [0, 2, 4].
                        for (StartRight right : (Iterable<StartRight>) body) {
                            ArrayList<StarbarSection> arrayList = rightItems;
                            if (arrayList != null) {
                                if (list == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String kakuaiLeftName = list.get(i).getKakuaiLeftName();
                                // Where left item i's section starts, for LeftItemClickListener.
                                sectionPositions.add(arrayList.size());
                                arrayList.add(new StarbarSection(true, kakuaiLeftName));
                            }
                            ArrayList<StarbarSection> arrayList2 = rightItems;
                            if (arrayList2 != null) {
                                StarbarSection.ItemData itemData = new StarbarSection.ItemData(right.getId(), right.getKakuaiLeftTitle(), right.getKakuaiRightTitle(), right.getKakuaiRightImg(), right.getKakuaiRightStandard(), right.getKakuaiRightNowprice(), right.getKakuaiRightOriginprice());

                                arrayList2.add(new StarbarSection(itemData));
                            }
                            i++;
                        }
                        // The grid is set up only after every section is added, so the adapter
                        // sees the complete list.
                        showRightItems();
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (throwable == null) {
                    Intrinsics.checkNotNullParameter(throwable, "throwable");
                    throw null;
                }
            }
        });
    }

    /**
     * Shows rightItems in the right list, two goods a row under their section headers; the
     * left list scrolls it through layoutManager.
     */
    public final void showRightItems() {
        // Each call creates a new two-column manager, replacing the one LeftItemClickListener
        // scrolls.
        this.layoutManager = new GridLayoutManager(this, 2);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rec_right);
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(new RightSectionAdapter(rightItems));
    }
}
