/*
 * A Banner.BindAdapter that only stores a BannerItem host and a Context and adds no methods of its
 * own.
 */
package app.home;

import android.content.Context;

import lib.ui.banner.core.Banner;

public final class HomeActionHolder implements Banner.BindAdapter {

    public final BannerItem host;
    public final Context context;

    public HomeActionHolder(BannerItem host, Context context) {
        this.host = host;
        this.context = context;
    }

}
