/*
 * DefaultImpls holds bodies an implementer can delegate to. hasPassedNow and hasNotPassedNow test
 * the sign of elapsedNow, and minus adds the negated duration. For example, a mark 5 ns ahead has
 * elapsedNow -5, so hasNotPassedNow is true and hasPassedNow false.
 */
package unnamed;

/** A point in time of a {@link TimeSource} (kotlin.time.TimeMark, in a form Java can implement; durations in nanoseconds). */
public interface TimeMark {
    long elapsedNow();

    TimeMark plus(long duration);

    TimeMark minus(long duration);

    boolean hasPassedNow();

    boolean hasNotPassedNow();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static boolean hasPassedNow(TimeMark mark) {
            return mark.elapsedNow() >= 0;
        }

        public static boolean hasNotPassedNow(TimeMark mark) {
            return mark.elapsedNow() < 0;
        }

        public static TimeMark minus(TimeMark mark, long duration) {
            return mark.plus(-duration);
        }
    }
}
