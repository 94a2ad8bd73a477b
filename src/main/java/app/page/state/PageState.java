/*
 * Bundles what a bottom-tab page needs: the FragmentManager that swaps fragments, the tab
 * descriptions, and the fragment currently shown.
 */
package app.page.state;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;

import lib.ui.tab.bottom.TabBottomInfo;

public class PageState {
    public FragmentManager fragmentManager;
    /**
     * Stays null until a caller assigns the fragment being shown.
     */
    public Fragment currentFragment;
    public List<TabBottomInfo<?>> infoList;

    /**
     * Only fragmentManager and infoList are set; currentFragment stays null here.
     */
    public PageState(FragmentManager fragmentManager, List<TabBottomInfo<?>> infoList) {
        this.fragmentManager = fragmentManager;
        this.infoList = infoList;
    }
}
