/*
 * Source that can open an input stream and report the path it reads from.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
  InputStream openStream() throws IOException;
  String getPath();
}
