/*
 * Declares a cache manager that accepts a metrics listener and opens named sessions with a flag
 * set and optional string and number argument lists. The companion object builds the
 * implementation, MetricsCache, over a MetricsStore and an optional Looper.
 */
package unnamed;

import android.os.Looper;

import java.util.List;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CacheManager {
    /**
     * Flags are distinct powers of two, so several can be OR-ed into the flags argument of
     * openSession, e.g. FLAG_2 | FLAG_8 is 10.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final Companion COMPANION = Companion.INSTANCE;

    void setListener(@NotNull MetricsCallback listener);
    @NotNull
    MetricsSession openSession(@NotNull String name, int flags, @Nullable List<String> stringArgs, @Nullable List<? extends Number> numberArgs);

    /**
     * Holds a copy of the flag constants and the factory methods; COMPANION and INSTANCE refer to
     * the same object.
     */
    final class Companion {
        public static final int FLAG_1 = 1;
        public static final int FLAG_2 = 2;
        public static final int FLAG_4 = 4;
        public static final int FLAG_8 = 8;
        public static final int FLAG_16 = 16;
        public static final Companion INSTANCE = new Companion();

        /**
         * Fills defaults chosen by mask bits: bit 2 replaces the looper with null, which is how
         * create(cache) passes mask 2 and gets a null looper; the last argument is ignored.
         */
        public static CacheManager createWithLooperDefault(Companion companion, MetricsStore cache, Looper looper, int mask, Object obj) {
            if ((mask & 2) != 0) {
                looper = null;
            }
            return companion.createWithLooper(cache, looper);
        }
        @JvmOverloads
        @NotNull
        public final CacheManager createWithLooper(@NotNull MetricsStore cache, @Nullable Looper looper) {
            Intrinsics.checkNotNullParameter(cache, "cache");
            return new MetricsCache(cache, looper);
        }
        @JvmOverloads
        @NotNull
        public final CacheManager create(@NotNull MetricsStore cache) {
            return createWithLooperDefault(this, cache, null, 2, null);
        }
    }
}
