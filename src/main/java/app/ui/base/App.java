package app.ui.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.bugly.Bugly;

import app.logging.FileLogger;
import app.logging.LogPrinter;
import app.logging.LogRouter;
import app.logging.LogcatPrinter;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        JsonUtils jsonUtils = new JsonUtils(this);
        // Every routed log goes to logcat and to a file under the app's cache directory.
        LogPrinter[] printers = {new LogcatPrinter(), FileLogger.getInstance(this.getCacheDir().getAbsolutePath(), 0L)};
        LogRouter.instance = new LogRouter(jsonUtils, printers);
        ARouter.init(this);
        // Bugly's crash reports and its upgrade module (Beta), which the settings' upgrade check asks;
        // the app id is the one Bugly gives the app (a placeholder here)
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
