package unnamed;

@ExperimentalTime
@SinceKotlin(version = "1.3")
public abstract class TimeSourceDuration implements TimeSource {
    @NotNull
    public final DurationUnit unit;

    public TimeSourceDuration(@NotNull DurationUnit unit) {
        Intrinsics.p(unit, "unit");
        this.unit = unit;
    }

    @Override
    @NotNull
    public TimeMark markNow() {
        return new DoubleTimeMark(getValue(), this, Duration.Companion.W(), null);
    }

    @NotNull
    public final DurationUnit getUnit() {
        return unit;
    }

    public abstract double getValue();

    public static final class DoubleTimeMark implements TimeMark {
        public final double value;
        @NotNull
        public final TimeSourceDuration timeSource;
        /**
         * An extra duration carried by this mark, kept apart from the raw reading.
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
        public TimeMark a(long duration) {
            // Advancing only combines the offset. The stored reading is reused, so the source is
            // not read again.
            return new DoubleTimeMark(value, timeSource, Duration.j0(offset, duration), null);
        }

        @Override
        public boolean b() {
            return TimeMark.DefaultImpls.a(this);
        }

        @Override
        public long c() {
            // The change in reading since the mark is converted to a duration in the source's
            // unit, then combined with the offset.
            return Duration.i0(DurationKt.l0(timeSource.getValue() - value, timeSource.getUnit()), offset);
        }

        @Override
        public boolean d() {
            return TimeMark.DefaultImpls.b(this);
        }

        @Override
        @NotNull
        public TimeMark e(long duration) {
            return TimeMark.DefaultImpls.c(this, duration);
        }
    }
}
