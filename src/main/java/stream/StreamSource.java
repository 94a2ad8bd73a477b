/*
 * Closeable byte source that reads into an okio Buffer with a timeout.
 */
package stream;

import java.io.Closeable;

import okio.Buffer;
import okio.Timeout;

public interface StreamSource extends Closeable {
  long read(Buffer sink, long byteCount);

  Timeout timeout();

  @Override void close();
}
