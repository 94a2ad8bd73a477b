// Stand-in (stubs/hi-ui) for the hi UI library's tab-layout listener, written from the app's calls.
package lib.ui.tab.common;

/** Holds the listener type shared by the top and bottom tab layouts. */
public interface TabLayout {

    /** Told when a tab layout's selection changes; prevInfo is null on the first selection. */
    interface OnTabSelectedListener<D> {
        void onTabSelected(int index, D prevInfo, D nextInfo);
    }
}
