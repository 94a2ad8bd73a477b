package support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * The activity another screen started (through the router or an Intent), launched as the app
 * would launch it.
 */
public final class Started {
    /** Waits for from (a screen or the Application) to start an activity and returns its Intent. */
    public static Intent intent(ContextWrapper from) {
        Shop.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for from to start an activity, checks it is screen and launches it with that Intent. */
    public static <A extends Activity> A launch(ContextWrapper from, Class<A> screen) {
        Intent intent = intent(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
