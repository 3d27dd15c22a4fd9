package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * 指标缓存处理
 */
public final class MetricsCache implements CacheManager, MetricsExecutor {

    /**
     * The store whose records Drain hands to a callback and then empties.
     */
    public final MetricsStore cache;
    public final Handler worker;
    public final List<MetricsSession> sessions;

    public MetricsCache(@NeverNull MetricsStore cache, @MaybeNull Looper looper) {
        NullChecks.checkParameter(cache, "cache");
        this.cache = cache;
        // Without a looper, worker is null and post runs blocks inline on the calling thread. With
        // one, blocks run in posting order on that looper.
        this.worker = looper != null ? new Handler(looper) : null;
        this.sessions = new ArrayList<>();
    }

    @Override
    public void setListener(@NeverNull MetricsCallback callback) {
        NullChecks.checkParameter(callback, "callback");
        // Drain is queued through post, so it runs after blocks posted earlier.
        post(new Drain(callback));
    }

    private final class Drain implements Function0<VoidResult> {
        private final MetricsCallback callback;

        public Drain(MetricsCallback callback) {
            this.callback = callback;
        }

        private void drain() {
            // The snapshot is taken before clear, so the callback gets the cached records and the
            // store starts empty.
            List<MetricsRecord> list = MetricsCache.this.cache.snapshot();
            MetricsCache.this.cache.clear();
            this.callback.onMetrics(list);
        }

        @Override
        public VoidResult invoke() {
            drain();
            return VoidResult.INSTANCE;
        }
    }

    @Override
    public void post(@NeverNull Function0<VoidResult> block) {
        NullChecks.checkParameter(block, "block");
        if (worker == null) {
            block.invoke();
        } else {
            worker.post(new BlockRunnable(block));
        }
    }

    @Override
    @NeverNull
    public MetricsSession openSession(@NeverNull String metricsName, int count, @MaybeNull List<String> dimensions, @MaybeNull List<? extends Number> quantiles) {
        NullChecks.checkParameter(metricsName, "metricsName");
        MetricsRecorder metricsRecorder = new MetricsRecorder(
                metricsName,
                count,
                dimensions != null ? CollectionHelpers.copyOf(dimensions) : null,
                quantiles,
                cache,
                this
        );
        // Every opened session is kept in sessions; nothing here removes one.
        sessions.add(metricsRecorder);
        return metricsRecorder;
    }
}
