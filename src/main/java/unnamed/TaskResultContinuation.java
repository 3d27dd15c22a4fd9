package unnamed;

public final class TaskResultContinuation implements ResultUtils.ResultConverter {
    public final ResultResponse taskCompletionSource;

    public TaskResultContinuation(ResultResponse taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final Object continueWith(ApiResult task) {
        // The task is stored on the source, and that same source is returned instead of a new
        // value.
        this.taskCompletionSource.setResult(task);
        return this.taskCompletionSource;
    }
}
