/*
 * Accepts a mode number exactly when ModeCodes gives it a nonzero code: every number from 0 up
 * passes, and negatives fail.
 */
package unnamed;

/** Tells whether a number read for the mode field is one of its enum values. */
public final class ModeVerifier {
    public static final ModeVerifier INSTANCE = new ModeVerifier();

    private ModeVerifier() {}

    public boolean isInRange(int number) {
        return ModeCodes.forNumber(number) != 0;
    }
}
