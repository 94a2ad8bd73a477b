/*
 * Writes log entries to one file per calendar day inside a directory, away from the caller's
 * thread. print stamps each entry and puts it on a blocking queue owned by a WriteWorker, starting
 * the worker on the shared single-thread executor when it is not running. The worker takes entries
 * one at a time and passes them to writeLog. writeLog keeps a FileSession that holds the current
 * day string, the file and the open writer. Construction also deletes directory entries older than
 * the retention period.
 */
package app.logging;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class FileLogger implements LogPrinter {
    /**
     * One thread shared by every worker; since run loops until interrupted, a started worker holds
     * it.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set by getInstance on its first call; later calls return it and ignore their arguments.
     */
    public static FileLogger instance;
    public final String logDir;
    /**
     * Zero or less turns off the age-based cleanup in the constructor.
     */
    public final long retentionMillis;
    public FileSession session = new FileSession();
    public volatile WriteWorker worker = new WriteWorker();

    public FileLogger(String logDir, long retentionMillis) {
        this.logDir = logDir;
        this.retentionMillis = retentionMillis;
        // drop log files older than the retention period
        if (this.retentionMillis > 0) {
            long now = System.currentTimeMillis();
            // listFiles returns null when logDir does not exist or is not a directory, and then
            // nothing is deleted.
            File[] files = new File(logDir).listFiles();
            if (files != null) {
                for (File file : files) {
                    // Age counts from last modification: with retentionMillis 86,400,000, a file
                    // modified 90,000,000 ms ago is deleted and one modified 3,600,000 ms ago is
                    // kept.
                    if (now - file.lastModified() > this.retentionMillis) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * synchronized keeps two concurrent first callers from each building a logger.
     */
    public static synchronized FileLogger getInstance(String logDir, long retentionMillis) {
        if (instance == null) {
            instance = new FileLogger(logDir, retentionMillis);
        }
        return instance;
    }

    @Override
    public void print(LogConfig config, int level, String tag, String msg) {
        // Taken on the calling thread, so the entry records when print ran, not when the worker
        // writes it.
        long timestamp = System.currentTimeMillis();
        if (!this.worker.isRunning()) {
            this.worker.start();
        }
        // The queue has no capacity given, so put effectively never waits; an interrupt drops the
        // entry after printing the exception.
        this.worker.enqueue(new LogEntry(timestamp, level, tag, msg));
    }

    public static void writeLog(FileLogger printer, LogEntry log) {
        // A new SimpleDateFormat on each call, since that class is not thread-safe; the
        // default-zone day string chooses the file.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setTimeZone(TimeZone.getDefault());
        String today = format.format(new Date(System.currentTimeMillis()));
        // a new day closes the previous day's file and opens today's
        if (printer.session.date == null || !printer.session.date.equals(today)) {
            // Only a writer left from an earlier day is closed; the finally clears the session
            // even when close throws.
            if (printer.session.writer != null) {
                FileSession session = printer.session;
                try {
                    session.writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    session.writer = null;
                    session.date = null;
                    session.file = null;
                }
            }
            printer.session.date = today;
            // The file is named by the bare day string inside logDir, with no extension.
            printer.session.file = new File(printer.logDir, today);
            // Becomes false if the file cannot be created or the writer cannot be opened.
            boolean prepared = true;
            if (!printer.session.file.exists()) {
                try {
                    File dir = printer.session.file.getParentFile();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    printer.session.file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    prepared = false;
                }
            }
            if (prepared) {
                try {
                    // Append mode, so a restart on the same day adds to the existing file instead
                    // of truncating it.
                    printer.session.writer = new BufferedWriter(new FileWriter(printer.session.file, true));
                } catch (Exception e) {
                    e.printStackTrace();
                    prepared = false;
                }
            }
            // Clearing date makes the next entry try to open the file again; this entry is
            // dropped.
            if (!prepared) {
                printer.session.date = null;
                printer.session.file = null;
                return;
            }
        }
        // Layout is timestamp|level|tag|: then a newline and the message, and writeLine adds the
        // closing newline.
        printer.session.writeLine(LogEntry.dateFormat.format(Long.valueOf(log.timestamp)) + "|" + log.level + "|" + log.tag + "|:" + "\n" + log.message);
    }

    /**
     * Consumer side of the queue: run waits in take for each entry and exits only on interrupt,
     * which clears running so the next print starts it again.
     */
    public class WriteWorker implements Runnable {
        public volatile boolean running;
        public BlockingQueue<LogEntry> queue;

        private WriteWorker() {
            this.queue = new LinkedBlockingQueue();
        }

        public void start() {
            synchronized (this) {
                FileLogger.executor.execute(this);
                // Set under the same lock that isRunning reads.
                this.running = true;
            }
        }

        public void enqueue(LogEntry log) {
            try {
                this.queue.put(log);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public boolean isRunning() {
            boolean result;
            synchronized (this) {
                result = this.running;
            }
            return result;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    FileLogger.writeLog(FileLogger.this, this.queue.take());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    synchronized (this) {
                        this.running = false;
                        return;
                    }
                }
            }
        }
    }

    public class FileSession {
        public String date;
        public File file;
        public BufferedWriter writer;

        private FileSession() {
        }

        /**
         * Flushes after each line so the entry reaches the file at once; on an IOException the
         * trace is printed and the line is lost.
         */
        public void writeLine(String line) {
            try {
                this.writer.write(line);
                this.writer.newLine();
                this.writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
