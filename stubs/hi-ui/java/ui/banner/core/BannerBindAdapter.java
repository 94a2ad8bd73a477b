// Stand-in (stubs/hi-ui) for the hi UI library's banner binder, written from the app's calls.
package ui.banner.core;

/** Fills one banner page from its model. */
public interface BannerBindAdapter {
    void bindBanner(BannerAdapter.BannerViewHolder viewHolder, BannerModel mo, int position);
}
