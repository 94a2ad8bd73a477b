/*
 * Holds the shared thread and stack formatters, plus a default tag and an enabled flag that
 * subclasses can override.
 */
package app.logging;

public abstract class LogConfig {
    public static ThreadFormatter formatter = new ThreadFormatter();
    public static StackTraceFormatter stackFormatter = new StackTraceFormatter();

    public String getTag() {
        return "HiLog";
    }

    public boolean isEnabled() {
        return true;
    }
}
