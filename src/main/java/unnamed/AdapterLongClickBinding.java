/*
 * Turns long clicks on an AdapterView's items into an Observable stream of item positions. Each
 * subscription installs its own long-click listener on the view, and unsubscribing clears the
 * listener again on the main thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;
import rx.functions.Func0;

public final class AdapterLongClickBinding implements Observable.OnSubscribe<Integer> {
  public final AdapterView<?> adapterView;
  public final Func0<Boolean> longClickCondition;

  public AdapterLongClickBinding(AdapterView<?> view, Func0<Boolean> proceedCondition) {
    adapterView = view;
    longClickCondition = proceedCondition;
  }

  @Override public void call(final Subscriber<? super Integer> subscriber) {
    // Subscribing off the main thread fails here, because the view's listener has to be set from
    // that thread.
    MainThreadSubscription.verifyMainThread();
    final AdapterView.OnItemLongClickListener listener = new AdapterView.OnItemLongClickListener() {
      @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The long click is consumed only when the condition allows it.
        if (longClickCondition.call()) {
          if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(position);
          }
          // True is returned even after unsubscription, so the long click is still consumed
          // although no position is emitted.
          return true;
        }
        return false;
      }
    };
    // A view holds one listener, so a later subscription replaces this one and only the latest
    // subscriber receives positions.
    adapterView.setOnItemLongClickListener(listener);
    subscriber.add(new MainThreadSubscription() {
      @Override public void onUnsubscribe() {
        adapterView.setOnItemLongClickListener(null);
      }
    });
  }
}
