/*
 * Turns stack frames into tree-style text: null for none, one indented line for a single frame, or
 * else a header line and one line per frame with the last marked differently.
 */
package app.logging;

public class StackTraceFormatter implements Formatter<StackTraceElement[]> {
    public String format(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder(128);
        // When no frames reach here, HiLog appends the resulting null as the word null.
        if (stackTrace == null || stackTrace.length == 0) {
            return null;
        }
        if (stackTrace.length == 1) {
            return sb.append("\t─ ").append(stackTrace[0].toString()).toString();
        }
        int len = stackTrace.length;
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                sb.append("stackTrace:  \n");
            }
            if (i != len - 1) {
                sb.append("\t├ ");
                sb.append(stackTrace[i].toString());
                sb.append("\n");
            } else {
                sb.append("\t└ ");
                sb.append(stackTrace[i].toString());
            }
        }
        return sb.toString();
    }
}
