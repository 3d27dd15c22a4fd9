/*
 * Holds scroll exposure settings as an immutable value: a minimum offset and a predicate over
 * ViewExposureParam. Omitted constructor arguments default to offset 30 and the shared always-true
 * callback, selected by mask bits in the four-argument constructor; copy and copyDefault build new
 * instances, and equality, hashing and toString cover both fields.
 */
package unnamed;

import com.bytedance.applog.exposure.ViewExposureParam;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScrollObserveConfig implements ObserveConfig {
    public final int minOffset;
    @NotNull
    public final Function1<ViewExposureParam, Boolean> scrollCallback;
    @JvmOverloads
    public ScrollObserveConfig() {
        // Mask 3 replaces both arguments, giving offset 30 and the always-true callback.
        this(0, (Function1)null, 3, null);
    }
    @JvmOverloads
    public ScrollObserveConfig(final int i) {
        // Mask 2 keeps the given offset and defaults only the callback.
        this(i, (Function1)null, 2, null);
    }

    @JvmOverloads
    public ScrollObserveConfig(final int minOffset, @NotNull final Function1<? super ViewExposureParam, Boolean> scrollCallback) {
        Intrinsics.checkNotNullParameter(scrollCallback, "scrollCallback");
        this.minOffset = minOffset;
        // The cast only narrows the generic type; the same callback object is stored.
        this.scrollCallback = (Function1<ViewExposureParam, Boolean>)scrollCallback;
    }

    // defaults: minOffset 30, callback that always returns true
    public ScrollObserveConfig(int i, Function1 function, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 with i = 10 gives offset 10 and AlwaysTrueCallback.INSTANCE, whatever
        // function was passed.
        this((mask & 1) != 0 ? 30 : i, (mask & 2) != 0 ? AlwaysTrueCallback.INSTANCE : function);
    }

    public static ScrollObserveConfig copyDefault(ScrollObserveConfig config, int i, Function1 function, int mask, Object obj) {
        // Mask bits choose which fields come from the existing config: mask 1 keeps minOffset and
        // takes the new callback, mask 3 gives a copy equal to the original.
        return config.copy((mask & 1) != 0 ? config.minOffset : i, (mask & 2) != 0 ? config.scrollCallback : function);
    }

    public final int component1() {
        return this.minOffset;
    }

    @NotNull
    public final Function1<ViewExposureParam, Boolean> component2() {
        return this.scrollCallback;
    }

    @NotNull
    public final ScrollObserveConfig copy(int i, @NotNull Function1<? super ViewExposureParam, Boolean> scrollCallback) {
        Intrinsics.checkNotNullParameter(scrollCallback, "scrollCallback");
        return new ScrollObserveConfig(i, scrollCallback);
    }

    /**
     * getOffset and component1 return the same field, as do getCallback and component2.
     */
    public final int getOffset() {
        return this.minOffset;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this != o) {
            if (o instanceof ScrollObserveConfig) {
                final ScrollObserveConfig scrollObserveConfig = (ScrollObserveConfig)o;
                // Callbacks compare with their own equals, so two configs holding separate lambda
                // objects are unequal unless that lambda type defines equality.
                if (this.minOffset != scrollObserveConfig.minOffset || !Intrinsics.areEqual(this.scrollCallback, scrollObserveConfig.scrollCallback)) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    @NotNull
    public final Function1<ViewExposureParam, Boolean> getCallback() {
        return this.scrollCallback;
    }

    @Override
    public int hashCode() {
        final int minOffset = this.minOffset;
        final Function1<ViewExposureParam, Boolean> scrollCallback = this.scrollCallback;
        int hashCode;
        if (scrollCallback != null) {
            hashCode = scrollCallback.hashCode();
        }
        else {
            hashCode = 0;
        }
        // Example: offset 30 contributes 30 * 31 = 930, to which the callback's hash is added.
        return minOffset * 31 + hashCode;
    }

    @NotNull
    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder("ScrollObserveConfig(minOffset=");
        b.append(this.minOffset);
        b.append(", scrollCallback=");
        b.append(this.scrollCallback);
        b.append(")");
        return b.toString();
    }
}
