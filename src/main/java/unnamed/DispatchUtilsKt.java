package unnamed;

public final class DispatchUtilsKt {

    /**
     * Hands the block to {@link #postSafely(Runnable)}.
     *
     * @param block action to be done.
     */
    public static final void post(Runnable block) {
        // Adds no handling of its own; it behaves exactly like postSafely.
        DispatchUtilsKt.postSafely(block);
    }

    /**
     * Hands the block to the task runner.
     *
     * @param block action to be done.
     */
    public static final void postSafely(Runnable block) {
        // Nothing here catches errors from the block.
        TaskRunner.execute(block);
    }

}
