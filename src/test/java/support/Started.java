package support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * The activity another screen started (through the router or an Intent), launched as the app
 * would launch it.
 */
public final class Started {
    /** Waits for from to start an activity, checks it is screen and launches it with that Intent. */
    public static <A extends Activity> A launch(Activity from, Class<A> screen) {
        Shop.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
