/*
 * Implements Reporter without adding any members, so it has only what Reporter provides.
 */
package unnamed;

public final class NoOpReporter implements Reporter {
}
