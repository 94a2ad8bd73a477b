/*
 * Builds the three-tab bottom navigation of the main screen and ties it to a fragment container.
 * The constructor reads a saved tab index and creates a TabBottomInfo with a fragment class for
 * each tab. It gives that list to both the bottom bar and a PageState adapter on the tab view,
 * then registers MainTabSelector and selects the saved tab. Host supplies view lookup, resources,
 * strings and the fragment manager, so any screen exposing those can own the tabs.
 */
package app.main.tabs;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.devio.as.proj.common.tab.HiFragmentTabView;
import org.devio.as.proj.main.R;
import org.devio.hi.ui.tab.bottom.HiTabBottomLayout;

import v.a.a.a.b.category.adapter.CategoryFragment;
import app.home.items.HomeFragment;
import app.income.MeFragment;
import app.page.state.PageState;
import lib.ui.tab.bottom.TabBottomInfo;

public class MainTabs {
    
    public HiTabBottomLayout bottomBar;
    public Host host;
    public Context context;
    /**
     * Index into tabItems that starts at 0 unless restored from the bundle; MainTabSelector
     * updates it on every tab change.
     */
    public int selectedIndex;
    public List<TabBottomInfo<?>> tabItems;
    public HiFragmentTabView tabView;

    /**
     * The constructor uses all four of these calls on the owning screen.
     */
    public interface Host {
        <T extends View> T findViewById(int id);

        Resources getResources();

        String getString(int resId);

        FragmentManager getSupportFragmentManager();
    }

    public MainTabs(Context context,
            Host host,
            Bundle bundle) {
        this.host = host;
        this.context = context;
        // With no bundle, or no saved key, selectedIndex stays 0, which is the home tab. The final
        // tabItems.get needs the value to lie in 0 to 2.
        if (bundle != null) {
            this.selectedIndex = bundle.getInt("SAVED_CURRENT_ID");
        }
        this.bottomBar = this.host.findViewById(R.id.tab_bottom_layout2);
        this.bottomBar.setTabAlpha(0.85f);
        this.tabItems = new ArrayList<>();
        // All three tabs share these two colors.
        int defaultColor = this.host.getResources().getColor(R.color.tabBottomDefaultColor);
        int tintColor = this.host.getResources().getColor(R.color.tabBottomTintColor);
        TabBottomInfo homeTab = new TabBottomInfo<>("首页",
                "fonts/iconfont.ttf",
                this.host.getString(R.string.if_home),
                null,
                defaultColor,
                tintColor);
        homeTab.fragment = HomeFragment.class;
        TabBottomInfo categoryTab = new TabBottomInfo<>("分类",
                "fonts/iconfont.ttf",
                this.host.getString(R.string.fa_android),
                null,
                defaultColor,
                tintColor);
        categoryTab.fragment = CategoryFragment.class;
        TabBottomInfo meTab = new TabBottomInfo<>("我的",
                "fonts/iconfont.ttf",
                this.host.getString(R.string.if_mall),
                null,
                defaultColor,
                tintColor);
        meTab.fragment = MeFragment.class;
        // Order matters, because each tab's position here is the index MainTabSelector receives.
        // The third tab must stay at index 2 for its login check.
        List<TabBottomInfo<?>> list = this.tabItems;
        list.add(homeTab);
        list.add(categoryTab);
        list.add(meTab);
        this.bottomBar.setTabs(this.tabItems);
        PageState pageState = new PageState(this.host.getSupportFragmentManager(), this.tabItems);
        this.tabView = this.host.findViewById(R.id.fragment_tab_view2);
        this.tabView.setAdapter(pageState);
        // MainTabSelector keeps this object and reads tabView and context from it when a tab is
        // chosen; tabView is assigned just above.
        this.bottomBar.addTabSelectedListener(new MainTabSelector(this));
        this.bottomBar.selectTab(this.tabItems.get(this.selectedIndex));
    }

}
