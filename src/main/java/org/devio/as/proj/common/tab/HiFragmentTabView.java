/*
 * Switches which tab fragment is visible inside this FrameLayout, using a PageState holder that
 * carries the fragment manager, the tab info list and the fragment shown now. setAdapter must be
 * called before getCurrentFragment or setCurrentItem, and only the first non-null adapter is kept.
 * Each switch hides the shown fragment, then shows one found by tag or creates and adds a new one,
 * all in one transaction.
 */
package org.devio.as.proj.common.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.fragment.app.FragmentTransaction;

import app.page.state.PageState;

public class HiFragmentTabView extends FrameLayout {

    public PageState adapter;

    /**
     * Set to -1 by setAdapter to mean no tab is shown yet, so the first setCurrentItem(0) is not
     * skipped as a repeat.
     */
    public int currentIndex;

    public HiFragmentTabView(@NonNull Context context) {
        super(context);
    }

    public HiFragmentTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HiFragmentTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Fragment getCurrentFragment() {
        if (adapter == null) {
            throw new IllegalArgumentException("please call setAdapter first.");
        }
        return adapter.currentFragment;
    }

    public void setAdapter(PageState adapter) {
        // A second call, or a null adapter, returns early and leaves the adapter and index
        // unchanged.
        if (this.adapter != null || adapter == null) {
            return;
        }
        this.adapter = adapter;
        currentIndex = -1;
    }

    public PageState getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    /**
     * 实现tab切换的核心方法
     */
    public void setCurrentItem(int index) {
        if (index < 0) {
            return;
        }
        List infoList = adapter.infoList;
        int size = infoList == null ? 0 : infoList.size();
        // Out-of-range indices and reselecting the current tab do nothing; with 3 tabs, index 3
        // returns, and so does calling index 1 twice.
        if (index >= size || currentIndex == index) {
            return;
        }
        currentIndex = index;
        FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
        // hide the fragment that is shown now
        Fragment current = adapter.currentFragment;
        if (current != null) {
            transaction.hide(current);
        }
        // each tab's fragment is tagged with this view's id and the tab index
        String tag = getId() + ":" + index;
        // With view id 42 and index 1 the tag is "42:1", so a fragment added on an earlier switch
        // is reused instead of rebuilt.
        Fragment fragment = adapter.fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            try {
                // fragment needs a public no-argument constructor.
                fragment = adapter.infoList.get(index).fragment.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                fragment = null;
            }
            if (!fragment.isAdded()) {
                transaction.add(getId(), fragment, tag);
            }
        }
        // Recorded so the next switch knows which fragment to hide.
        adapter.currentFragment = fragment;
        // The hide and the show or add are committed together, so both take effect in one step.
        transaction.commit();
    }
}
