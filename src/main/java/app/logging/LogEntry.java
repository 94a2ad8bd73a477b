/*
 * Immutable record of timestamp, level, tag and message, with one date format shared by all
 * entries.
 */
package app.logging;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One log line waiting for FileLogger's writer.
 */
public class LogEntry {
    /**
     * The pattern gives a two-digit year and the time to the second.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.CHINA);
    public final long timestamp;
    public final int level;
    public final String tag;
    public final String message;

    public LogEntry(long timestamp, int level, String tag, String message) {
        this.timestamp = timestamp;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }
}
