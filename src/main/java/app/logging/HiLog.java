/*
 * Builds one log message from the current thread's name, up to five stack frames of the caller and
 * the given contents. It then passes the same text to each printer in LogRouter.instance. The
 * shorter overloads supply the error priority and the tag string before delegating to the
 * three-argument form, which reads LogRouter.instance and its config.
 */
package app.logging;

import android.util.Log;

import app.ui.base.JsonUtils;

import java.util.List;

public class HiLog {
    /**
     * Derived in the static block from HiLog's class name; frames whose class name starts with it
     * count as logging frames.
     */
    public static final String logPrefix;

    public static void log(Object... contents) {
        log(Log.ERROR, contents);
    }

    public static void log(int priority, Object... contents) {
        LogRouter router = LogRouter.instance;
        LogConfig config = router.config;
        config.getTag();
        log(priority, "HiLog", contents);
    }

    public static void log(int priority, String tag, Object... contents) {
        LogRouter router = LogRouter.instance;
        LogConfig config = router.config;
        config.isEnabled();
        StringBuilder sb = new StringBuilder();
        JsonUtils formatterInstance = (JsonUtils) config;
        sb.append(LogConfig.formatter.format(Thread.currentThread()));
        sb.append("\n");
        StackTraceFormatter formatter = LogConfig.stackFormatter;
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String prefix = logPrefix;
        // skip the frames that belong to the logging package itself
        int realIndex = 0;
        // Scans from the outermost frame inward, so the first match is the outermost logging
        // frame: for [log, log, log, Caller.run, …] it matches index 2, realIndex is 3, and output
        // starts at Caller.run.
        int i = stackTrace.length - 1;
        while (true) {
            if (i < 0) {
                break;
            } else if (prefix != null && stackTrace[i].getClassName().startsWith(prefix)) {
                realIndex = i + 1;
                break;
            } else {
                i--;
            }
        }
        StackTraceElement[] realStack = new StackTraceElement[(stackTrace.length - realIndex)];
        System.arraycopy(stackTrace, realIndex, realStack, 0, realStack.length);
        // At most five caller frames are kept; a shorter stack is copied whole.
        StackTraceElement[] result = new StackTraceElement[Math.min(5, realStack.length)];
        System.arraycopy(realStack, 0, result, 0, result.length);
        sb.append(formatter.format(result));
        sb.append("\n");
        String message = null;
        // A lone String is used verbatim; anything else, including several Strings, becomes JSON
        // of the whole argument array.
        if (contents.length == 1 && (contents[0] instanceof String)) {
            message = (String) contents[0];
        } else {
            message = JsonUtils.toJson(contents);
        }
        if (message != null) {
            // Turns escaped quotes from the JSON back into plain quotes.
            message = message.replace("\\\"", "\"");
        }
        sb.append(message);
        List<LogPrinter> printers = router.printers;
        if (printers != null) {
            for (LogPrinter printer : printers) {
                printer.print(config, priority, tag, sb.toString());
            }
        }
    }

    static {
        String name = HiLog.class.getName();
        logPrefix = name.substring(0, name.lastIndexOf(46) + 1);
    }
}
