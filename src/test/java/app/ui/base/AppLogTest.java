/*
 * Logs one line through HiLog and checks that it lands in two places. It must appear in logcat at
 * ERROR level under the tag HiLog, and in a file in the app's cache directory named after today's
 * date.
 */
package app.ui.base;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.logging.HiLog;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    @Test
    public void hiLogLineReachesLogcatAndTheDaysFileUnderTheCacheDirectory() throws Exception {
        HiLog.log("order 42 paid");

        boolean inLogcat = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HiLog")) {
            inLogcat |= item.type == Log.ERROR && item.msg.contains("order 42 paid");
        }
        assertTrue(inLogcat);

        // The file is named by today's date in yyyy-MM-dd form, the same pattern the test formats
        // here.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), today);
        String text = "";
        // The file may only be written after HiLog.log returns. The loop therefore polls every 50
        // ms for at most 100 tries, about five seconds, and stops early once the line appears.
        for (int i = 0; i < 100 && !text.contains("order 42 paid"); i++) {
            Thread.sleep(50);
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
        }
        // Each line in the file carries the level as a number, 6 being Log.ERROR, followed by the
        // tag. The file's text is passed as the failure message so a mismatch shows what was
        // written.
        assertTrue(text, text.contains("|6|HiLog|:") && text.contains("order 42 paid"));
    }
}
