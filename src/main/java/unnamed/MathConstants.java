/*
 * Precomputes floating-point constants once at class load: ln 2 ≈ 0.6931, the ulp of 1.0 (2^-52 ≈
 * 2.22e-16), its square and fourth roots (2^-26 and 2^-13), and their reciprocals 2^26 and 2^13.
 */
package unnamed;

import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class MathConstants {

    @NotNull
    public static final MathConstants INSTANCE = new MathConstants();

    @JvmField
    public static final double LN_2 = Math.log(2.0);

    @JvmField
    public static final double DOUBLE_EPSILON = Math.ulp(1.0d);

    @JvmField
    public static final double SQRT_EPSILON = Math.sqrt(DOUBLE_EPSILON);

    @JvmField
    public static final double FOURTH_ROOT_EPSILON = Math.sqrt(SQRT_EPSILON);

    @JvmField
    public static final double INV_SQRT_EPSILON = 1 / SQRT_EPSILON;

    @JvmField
    public static final double INV_FOURTH_ROOT_EPSILON = 1 / FOURTH_ROOT_EPSILON;
}
