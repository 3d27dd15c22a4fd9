package unnamed;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class TaskResultContinuation implements PendingResultUtil.ResultConverter {
    public final Response taskCompletionSource;

    public TaskResultContinuation(Response taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final Object convert(Result task) {
        // The task is stored on the source, and that same source is returned instead of a new
        // value.
        this.taskCompletionSource.setResult(task);
        return this.taskCompletionSource;
    }
}
