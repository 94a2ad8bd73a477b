/*
 * Checks that PrefsHelper finds the Robolectric application even when AppGlobals holds none, and
 * that it writes to that application's private shared preferences file cache_file. A string and a
 * boolean are written, then read back both through the raw SharedPreferences and through the
 * helper.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {
    @Test
    public void storesInTheCacheFileOfTheApplicationThatAppGlobalsFinds() {
        // Clearing it first makes the helper look the application up instead of reusing one that
        // an earlier test set.
        AppGlobals.INSTANCE.setApplication(null);
        Application app = RuntimeEnvironment.getApplication();

        PrefsHelper.INSTANCE.putString("local_phonenumber", "13800000000");
        PrefsHelper.INSTANCE.putBoolean("is_agree", true);

        assertSame(app, AppGlobals.INSTANCE.getApplication());
        assertEquals("13800000000", app.getSharedPreferences("cache_file", Context.MODE_PRIVATE).getString("local_phonenumber", null));
        assertEquals("13800000000", PrefsHelper.INSTANCE.getString("local_phonenumber"));
        assertTrue(PrefsHelper.INSTANCE.getBoolean("is_agree"));
    }
}
