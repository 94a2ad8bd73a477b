package app.ui.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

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
    }
}
