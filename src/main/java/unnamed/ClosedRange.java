/*
 * Declares a closed range whose comparisons all go through lessThanOrEqual, so an implementation
 * supplies its own ordering. ClosedRangeImpls holds the shared contains and isEmpty logic built on
 * it.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@SinceKotlin(version = "1.1")
public interface ClosedRange<T extends Comparable<? super T>> extends kotlin.ranges.ClosedRange<T> {
    @Override
    boolean contains(@NotNull T t);

    @Override
    boolean isEmpty();

    public static final class ClosedRangeImpls {
        public static <T extends Comparable<? super T>> boolean contains(@NotNull ClosedRange<T> closedRange, @NotNull T t) {
            Intrinsics.checkNotNullParameter(t, "value");
            // Both bounds are inclusive: with start 3 and end 7, the values 3 and 7 are contained
            // and 8 is not.
            return closedRange.lessThanOrEqual(closedRange.getStart(), t) && closedRange.lessThanOrEqual(t, closedRange.getEndInclusive());
        }

        public static <T extends Comparable<? super T>> boolean isEmpty(@NotNull ClosedRange<T> closedRange) {
            // Empty only when start is not lessThanOrEqual to end: start 7 with end 3 is empty,
            // while start 3 with end 3 holds one value.
            return !closedRange.lessThanOrEqual(closedRange.getStart(), closedRange.getEndInclusive());
        }
    }

    boolean lessThanOrEqual(@NotNull T t, @NotNull T t2);
}
