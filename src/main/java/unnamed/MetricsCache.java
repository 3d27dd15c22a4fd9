/*
 * Stores metrics in a MetricsStore and runs work either on a Handler thread or inline. post queues
 * a block on the Looper given to the constructor, or runs it at once when none was given.
 * setListener posts a drain that hands the store's current entries to the callback and then
 * empties the store. openSession creates a MetricsRecorder bound to the same store and to this
 * worker, and keeps each recorder in sessions.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 指标缓存处理
 */
public final class MetricsCache implements CacheManager, MetricsWorker {

    public final MetricsStore cache;
    public final Handler worker;
    public final List<MetricsSession> sessions;

    public MetricsCache(@NotNull MetricsStore cache, @Nullable Looper looper) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.cache = cache;
        // A null looper leaves worker null, which makes post run blocks synchronously on the
        // caller's thread.
        this.worker = looper != null ? new Handler(looper) : null;
        this.sessions = new ArrayList<>();
    }

    @Override
    public void setListener(@NotNull MetricsCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        post(new Drain(callback));
    }

    private final class Drain implements Function0<Unit> {
        private final MetricsCallback callback;

        public Drain(MetricsCallback callback) {
            this.callback = callback;
        }

        private void drain() {
            // The snapshot is taken before clear, so the callback receives the entries that were
            // in the store when the drain ran.
            List<MetricsEntry> list = MetricsCache.this.cache.snapshot();
            MetricsCache.this.cache.clear();
            this.callback.onMetrics(list);
        }

        @Override
        public Unit invoke() {
            drain();
            return Unit.INSTANCE;
        }
    }

    @Override
    public void post(@NotNull Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (worker == null) {
            block.invoke();
        } else {
            worker.post(new BlockRunnable(block));
        }
    }

    @Override
    @NotNull
    public MetricsSession openSession(@NotNull String metricsName, int count, @Nullable List<String> dimensions, @Nullable List<? extends Number> quantiles) {
        Intrinsics.checkNotNullParameter(metricsName, "metricsName");
        // Dimensions are copied with toList, so later changes to the caller's list do not reach
        // the recorder. quantiles are passed as given.
        MetricsRecorder metricsRecorder = new MetricsRecorder(
                metricsName,
                count,
                dimensions != null ? CollectionsKt.toList(dimensions) : null,
                quantiles,
                cache,
                this
        );
        // sessions grows by one on each call, and nothing in this class removes entries.
        sessions.add(metricsRecorder);
        return metricsRecorder;
    }
}
