/*
 * Time source built on an abstract double reading in a fixed duration unit. markNow records the
 * current reading. A mark's elapsed time, in nanoseconds, comes from subtracting that reading from
 * a fresh one, scaling by the unit and subtracting the mark's offset. plus shifts the offset, and
 * the remaining TimeMark checks use the default implementations built on these.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import kotlin.time.ExperimentalTime;
import org.jetbrains.annotations.NotNull;

@ExperimentalTime
@SinceKotlin(version = "1.3")
public abstract class TimeSourceDuration implements TimeSource {
    @NotNull
    public final DurationUnit unit;

    public TimeSourceDuration(@NotNull DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.unit = unit;
    }

    @Override
    @NotNull
    public TimeMark markNow() {
        // A fresh mark has offset 0, so its elapsed time is just the change in readings.
        return new DoubleTimeMark(getValue(), this, 0L, null);
    }

    @NotNull
    public final DurationUnit getUnit() {
        return unit;
    }

    public abstract double getValue();

    public static final class DoubleTimeMark implements TimeMark {
        /**
         * Reading of the source when the mark was taken, in the source's unit.
         */
        public final double value;
        @NotNull
        public final TimeSourceDuration timeSource;
        /**
         * Nanosecond shift added by plus; a larger offset moves the mark later, so its elapsed
         * time is smaller by that amount.
         */
        public final long offset;

        public DoubleTimeMark(double value, TimeSourceDuration timeSource, long offset) {
            this.value = value;
            this.timeSource = timeSource;
            this.offset = offset;
        }

        // Kotlin's synthetic constructor form.
        public DoubleTimeMark(double value, TimeSourceDuration timeSource, long offset, DefaultConstructorMarker marker) {
            this(value, timeSource, offset);
        }

        @Override
        @NotNull
        public TimeMark plus(long duration) {
            // Returns a new mark with the same reading and a larger offset, leaving the receiver
            // unchanged.
            return new DoubleTimeMark(value, timeSource, offset + duration, null);
        }

        @Override
        public boolean hasPassedNow() {
            return TimeMark.DefaultImpls.hasPassedNow(this);
        }

        @Override
        public long elapsedNow() {
            // Example: unit MILLISECONDS, mark at 100.0, now at 102.5 and offset 0 give 2.5 ×
            // 1,000,000 = 2,500,000 ns; the long cast drops any fraction.
            return (long) ((timeSource.getValue() - value) * DurationUnitKt.toTimeUnit(timeSource.getUnit()).toNanos(1)) - offset;
        }

        @Override
        public boolean hasNotPassedNow() {
            return TimeMark.DefaultImpls.hasNotPassedNow(this);
        }

        @Override
        @NotNull
        public TimeMark minus(long duration) {
            return TimeMark.DefaultImpls.minus(this, duration);
        }
    }
}
