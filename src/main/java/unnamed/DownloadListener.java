/*
 * Callbacks a download reports through: onStart, onSuccess with the resulting file, or onError
 * with the failure.
 */
package unnamed;

import java.io.File;

public interface DownloadListener {

    void onSuccess(File file);

    void onError(Throwable throwable);

    void onStart();
}
