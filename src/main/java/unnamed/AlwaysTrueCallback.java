/*
 * Supplies one shared single-argument function that accepts every view exposure parameter: it
 * rejects a null argument and otherwise always returns true.
 */
package unnamed;

import com.bytedance.applog.exposure.ViewExposureParam;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueCallback extends Lambda implements Function1 {
    public static final AlwaysTrueCallback INSTANCE;

    static {
        INSTANCE = new AlwaysTrueCallback();
    }

    public AlwaysTrueCallback() {
        super(1);
    }

    @Override
    public Object invoke(final Object exposureParam) {
        // A null argument throws and a non-ViewExposureParam fails the cast; no field of the
        // parameter is read.
        Intrinsics.checkNotNullParameter((ViewExposureParam) exposureParam, "it");
        return Boolean.TRUE;
    }
}
