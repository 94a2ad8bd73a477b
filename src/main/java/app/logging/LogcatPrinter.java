/*
 * Sends a message to the Android log at the given level and tag.
 */
package app.logging;

import android.util.Log;

public class LogcatPrinter implements LogPrinter {
    private static final int CHUNK_SIZE = 512;

    @Override
    public void print(LogConfig config, int level, String tag, String msg) {
        // Messages of 512 characters or more are cut into 512-character slices plus any tail and
        // joined back for one call: 1,100 characters give two slices and a 76-character tail.
        int chunkCount = msg.length() / CHUNK_SIZE;
        if (chunkCount > 0) {
            int index = 0;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < chunkCount; i++) {
                sb.append(msg.substring(index, CHUNK_SIZE + index));
                index += CHUNK_SIZE;
            }
            if (index != msg.length()) {
                sb.append(msg.substring(index, msg.length()));
            }
            Log.println(level, tag, sb.toString());
            return;
        }
        Log.println(level, tag, msg);
    }
}
