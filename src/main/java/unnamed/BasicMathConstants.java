/*
 * Holds static double constants only; the class keeps no other state.
 */
package unnamed;

public final class BasicMathConstants {
    /**
     * Same values as the java.lang.Math constants.
     */
    public static final double E = Math.E;

    public static final double PI = Math.PI;
}
