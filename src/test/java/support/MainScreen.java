/*
 * Builds MainActivity with consent stored and the shop server in place, then taps the bottom tab
 * with the given label and lets the main looper settle. page() then returns the fragment the tab
 * view currently shows.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.devio.as.proj.common.tab.HiFragmentTabView;
import org.devio.as.proj.main.MainActivity;
import org.devio.as.proj.main.R;
import org.robolectric.Robolectric;

import app.core.PrefsHelper;

/**
 * The app's main screen, consent given, with one of its bottom tabs tapped.
 */
public final class MainScreen {
    public final MainActivity activity;

    public MainScreen(String tab) {
        PrefsHelper.INSTANCE.putBoolean("is_agree", true);
        // Called for its side effect: it starts the server if needed and stores its base URL
        // before the activity sends its first request.
        Shop.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) Views.find(activity.findViewById(R.id.tab_bottom_layout2), tab).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Fragment page() {
        return ((HiFragmentTabView) activity.findViewById(R.id.fragment_tab_view2)).getCurrentFragment();
    }
}
