/*
 * Callback interface through which an Android Intent is handed to a handler.
 */
package unnamed;

import android.content.Intent;

public interface IntentHandler {
  void handle(Intent intent);
}
