package app.home.items;

import app.net.call.Callback;
import app.net.call.Response;
import org.devio.as.proj.main.model.HomeModelNew;

/**
 * Passes a successful, non-null home model to loadHome. Otherwise nothing happens, and the page
 * relies on the delayed setItems(null) from onRefresh.
 */
public final class HomeCallback implements Callback<HomeModelNew> {
    public final HomeFragment fragment;
    public HomeCallback(HomeFragment fragment) { this.fragment = fragment; }
    @Override
    public void onResponse(Response<HomeModelNew> response) {
        HomeModelNew body = response.body;
        if (response.isSuccessful() && body != null) {
            HomeFragment.loadHome(fragment, body);
        }
    }
    @Override
    public void onFailed(Throwable throwable) {
    }
}
