/*
 * Formats a thread as Thread: followed by its name.
 */
package app.logging;

public class ThreadFormatter implements Formatter<Thread> {
    public String format(Thread thread) {
        return new StringBuilder("Thread:").append(thread.getName()).toString();
    }
}
