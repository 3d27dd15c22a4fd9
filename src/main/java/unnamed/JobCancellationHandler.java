/*
 * Job node linking a child job to the job it is installed on. When that owning job is cancelled,
 * onCancellation tells the child through parentCancelled, and a child's failure is passed up
 * through childCancelled.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.JvmField;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JobCancellationHandler extends JobNode implements ChildHandle {

    @JvmField
    @NotNull
    public final ChildJob parent;

    public JobCancellationHandler(@NotNull ChildJob parent) {
        this.parent = parent;
    }

    /**
     * Returns the owning job, not the parent field, which holds the child.
     */
    @Override
    @NotNull
    public Job getParent() {
        return getOwnerJob();
    }

    @Override
    public boolean childCancelled(@NotNull Throwable exception) {
        // The owning job decides whether it handles the child's failure, and its answer is
        // returned unchanged.
        return getOwnerJob().childCancelled(exception);
    }

    /**
     * Function-style entry used for cancellation notification; the argument is cast to Throwable,
     * so anything else fails with ClassCastException.
     */
    @Override
    public Object invoke(Object param) {
        onCancellation((Throwable) param);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancellation(@Nullable Throwable cause) {
        parent.parentCancelled(getOwnerJob());
    }
}
