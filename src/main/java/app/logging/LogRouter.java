/*
 * Holds the config and printers that HiLog reads through the static instance, which must be set
 * before anything is logged.
 */
package app.logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogRouter {
    public static LogRouter instance;
    public LogConfig config;
    public List<LogPrinter> printers = new ArrayList<>();

    public LogRouter(LogConfig config, LogPrinter[] printers) {
        this.config = config;
        this.printers.addAll(Arrays.asList(printers));
    }
}
