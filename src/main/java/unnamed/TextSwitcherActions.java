/*
 * Static factories for RxJava actions that push each emitted text into a TextSwitcher, either with
 * its switch animation or as the current text without one. The view is checked for null when the
 * action is created, not when the action runs.
 */
package unnamed;

import android.widget.TextSwitcher;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.functions.Action1;

public final class TextSwitcherActions {

    /**
     * Create an action which displays {@code text} using {@link TextSwitcher#setText(CharSequence)}.
     */
    @CheckResult
    @NonNull
    public static Action1<? super CharSequence> textAction(@NonNull final TextSwitcher view) {
        Preconditions.checkNotNull(view, "view == null");
        // The action keeps a reference to the view, so each call updates that same switcher.
        return new Action1<CharSequence>() {
            @Override
            public void call(CharSequence text) {
                view.setText(text);
            }
        };
    }

    /**
     * Create an action which displays {@code text} using {@link TextSwitcher#setCurrentText(CharSequence)}.
     */
    @CheckResult
    @NonNull
    public static Action1<? super CharSequence> currentTextAction(@NonNull final TextSwitcher view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Action1<CharSequence>() {
            @Override
            public void call(CharSequence text) {
                view.setCurrentText(text);
            }
        };
    }

    public TextSwitcherActions() {
        // Throwing here keeps the utility class from being instantiated, even through reflection.
        throw new AssertionError("No instances.");
    }
}
