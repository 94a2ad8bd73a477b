package support;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.common.AppGlobals;

/**
 * Each test gets a new Application in the same JVM; PrefsHelper keeps the first one it finds in
 * AppGlobals, so this points it at the current test's Application and its empty prefs.
 */
public abstract class AppTest {
    @Before
    public void useThisTestsApplication() {
        AppGlobals.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
    }
}
