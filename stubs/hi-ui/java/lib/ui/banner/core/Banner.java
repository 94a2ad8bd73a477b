// Stand-in (stubs/hi-ui) for the hi UI library's banner click listener, written from the app's calls.
package lib.ui.banner.core;

import ui.banner.core.BannerAdapter;
import ui.banner.core.BannerModel;

/** Holds the banner's click-listener type. */
public interface Banner {

    /** Told when a banner page is tapped; the default does nothing. */
    interface BindAdapter {
        default void onBannerClick(BannerAdapter.BannerViewHolder viewHolder, BannerModel mo, int position) {
        }
    }
}
