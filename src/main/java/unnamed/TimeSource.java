/*
 * Implementations give a TimeMark for the current instant each time markNow is called.
 */
package unnamed;

/** A source of time marks (kotlin.time.TimeSource, in a form Java can implement; durations in nanoseconds). */
public interface TimeSource {
    TimeMark markNow();
}
