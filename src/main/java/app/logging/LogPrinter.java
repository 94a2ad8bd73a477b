/*
 * Output target for a finished message with its level and tag.
 */
package app.logging;

public interface LogPrinter {
    void print(LogConfig config, int level, String tag, String msg);
}
