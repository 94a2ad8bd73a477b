package host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for Bugly under Robolectric: Bugly names the running process by reading
 * /proc/&lt;pid&gt;/cmdline, which on a device holds the app's process name; this host has no such
 * process (its pid is 0), so the app's process name is given instead. Beta, Bugly's upgrade
 * module, starts only in that process.
 */
@Implements(className = "com.tencent.bugly.crashreport.common.info.AppInfo")
public class ShadowBuglyAppInfo {
    @Implementation
    public static String a(int pid) {
        return RuntimeEnvironment.getApplication().getApplicationInfo().processName;
    }
}
