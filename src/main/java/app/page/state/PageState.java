package app.page.state;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.page.item.PageItem;

import n.l.a.h;

public class PageState {
    public h host;
    public Fragment fragment;
    public List<PageItem<?>> items;

    /**
     * Only host and items are set; fragment stays null here.
     */
    public PageState(h host, List<PageItem<?>> items) {
        this.host = host;
        this.items = items;
    }
}
