/*
 * Glide transition that hands the target's view to a callback instead of animating, and returns
 * false so that Glide still sets the resource on the target itself.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.request.transition.Transition;

public class ViewCallbackHolder<R> implements Transition<R> {
    public final ViewCallback callback;
    public ViewCallbackHolder(ViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean transition(R resource, Transition.ViewAdapter holder) {
        // When the adapter has no view, the callback is skipped.
        if (holder.getView() != null) {
            callback.onView(holder.getView());
        }
        return false;
    }

    public interface ViewCallback{
        void onView(View view);
    }
}
