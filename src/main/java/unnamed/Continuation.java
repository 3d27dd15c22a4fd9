/*
 * Maps a finished Task to a follow-up result; then may throw any exception, so callers must handle
 * failure of the mapping itself.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(@NonNull Task<TResult> task) throws Exception;
}
