/*
 * Records values for one named metric on a worker thread, grouping them into cached entries. Each
 * record call posts a task that turns the value into an optional bucket label from the numeric
 * bounds and the params into a tag string, then joins these with the metric name and flags into a
 * cache key. The value is added to the entry for that key, which is inserted when new and updated
 * otherwise. The cache and worker are supplied by the caller and used by every recorded value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Used to record a specific event. Call {@link #record(Object, JSONObject)} to record data.
 */
public final class MetricsRecorder implements MetricsSession {
    @NotNull
    public final MetricsStore cache;
    /**
     * Bit 0x10 turns on bucketing of numeric values; the flags also become part of every cache
     * key.
     */
    public final int flags;
    @NotNull
    public final String metricsName;
    /**
     * Param names whose values, in this order, form the tag part of the key; when null, that part
     * is the text null.
     */
    @Nullable
    public final List<String> tags;
    /**
     * Bucket bounds, read in list order; a null or empty list turns bucketing off.
     */
    @Nullable
    public final List<Number> values;
    @NotNull
    public final MetricsWorker worker;

    // Builds a "(lower,upper)" bucket label when flag 0x10 is set and the value is numeric.
    private final String buildBucketLabel(Object obj, List<? extends Number> list) {
        // Returns null instead of a label unless bit 0x10 is set, bounds exist and the value is a
        // Number, so a string such as "42" gets no bucket.
        if ((this.flags & 16) <= 0 || list == null || list.isEmpty() || !(obj instanceof Number)) {
            return null;
        }
        double doubleValue = ((Number) obj).doubleValue();
        Iterator<? extends Number> it = list.iterator();
        String lower = "";
        String upper;
        // Bounds are scanned in list order: each bound not above the value becomes the lower end,
        // and the first bound above it becomes the upper end. With bounds [10, 50, 100], 42 gives
        // (10,50), 50 gives (50,100), 5 gives (,10) with an empty lower end, and 200 runs out of
        // bounds and gives (100,+).
        while (true) {
            if (it.hasNext()) {
                double bound = it.next().doubleValue();
                if (!(doubleValue < bound)) {
                    // %.0f rounds to a whole number using half-up rounding, so a bound of 2.5 is
                    // printed as 3.
                    lower = String.format("%.0f", Arrays.copyOf(new Object[]{Double.valueOf(bound)}, 1));
                    Intrinsics.checkNotNullExpressionValue(lower, "java.lang.String.format(format, *args)");
                    continue;
                }
                upper = String.format("%.0f", Arrays.copyOf(new Object[]{Double.valueOf(bound)}, 1));
                Intrinsics.checkNotNullExpressionValue(upper, "java.lang.String.format(format, *args)");
            } else {
                upper = "+";
            }
            return "(" + lower + ',' + upper + ')';
        }
    }

    private final MetricsEntry findOrCreateEntry(String key, JSONObject params, String bucket) {
        MetricsEntry entry = this.cache.get(key);
        return entry != null ? entry : new MetricsEntry(this.metricsName, key, this.flags, System.currentTimeMillis(), params != null ? JsonConverter.convert(params) : null, bucket);
    }

    /**
     * Used by the task in record to build the bucket label.
     */
    public static final String bucketLabelOf(MetricsRecorder metricsRecorder, Object obj, List list) {
        return metricsRecorder.buildBucketLabel(obj, list);
    }

    @Override
    public void record(@Nullable Object value, @Nullable JSONObject params) {
        // The work runs as a Function0 posted to the worker, so record returns before the value
        // reaches the cache; the task keeps the value and params references it was given.
        final class RecordTask extends Lambda implements Function0 {
            public final Object $value;
            public final JSONObject $params;

            public RecordTask(Object value, JSONObject params) {
                super(0);
                $value = value;
                $params = params;
            }

            public final void recordValue() {
                MetricsRecorder recorder = MetricsRecorder.this;
                String bucket = bucketLabelOf(recorder, $value, recorder.getValues());
                Iterable<String> tagNames = MetricsRecorder.this.getTags();
                String tagValues;
                if (tagNames != null) {
                    // Each tag name maps to its value in params, or to null when params is absent
                    // or lacks that name, since opt returns null for a missing key.
                    Collection<Object> collected = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagNames, 10));
                    for (String tag : tagNames) {
                        JSONObject tagParams = $params;
                        collected.add(tagParams != null ? tagParams.opt(tag) : null);
                    }
                    // Joined with "-" and no limit, so tags [net, os] with params {net: wifi} give
                    // wifi-null.
                    tagValues = CollectionsKt.joinToString(collected, "-", "", "", -1, "...", null);
                } else {
                    tagValues = null;
                }
                // Values with the same name, flags, bucket and tag string share one entry, and a
                // null bucket or tag string enters the key as the text null, e.g.
                // load|16|(10,50)|wifi-null.
                String key = MetricsRecorder.this.getMetricsName() + "|" + MetricsRecorder.this.getFlags() + "|" + bucket + "|" + tagValues;
                MetricsEntry entry = MetricsRecorder.this.getCache().get(key);
                boolean isNew = entry == null;
                if (entry == null) {
                    JSONObject entryParams = $params;
                    // The params and timestamp come only from the first value recorded under a new
                    // key; later values under that key keep them.
                    entry = new MetricsEntry(MetricsRecorder.this.getMetricsName(), key, MetricsRecorder.this.getFlags(), System.currentTimeMillis(),
                            entryParams != null ? JsonConverter.convert(entryParams) : null, bucket);
                }
                entry.add($value);
                MetricsStore metricsCache = MetricsRecorder.this.getCache();
                // isNew was decided before the add, so the store is told whether to insert or
                // update this key.
                if (isNew) {
                    metricsCache.insert(key, entry);
                } else {
                    metricsCache.update(key, entry);
                }
            }

            @Override
            public Object invoke() {
                recordValue();
                return Unit.INSTANCE;
            }
        }
        this.worker.post(new RecordTask(value, params));
    }

    @NotNull
    public final MetricsStore getCache() {
        return this.cache;
    }

    @Nullable
    public final List<String> getTags() {
        return this.tags;
    }

    @Nullable
    public final List<Number> getValues() {
        return this.values;
    }

    public MetricsRecorder(@NotNull String metricsName, int flags, @Nullable List<String> tags, @Nullable List<? extends Number> values, @NotNull MetricsStore cache, @NotNull MetricsWorker worker) {
        Intrinsics.checkNotNullParameter(metricsName, "metricsName");
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(worker, "worker");
        this.metricsName = metricsName;
        this.flags = flags;
        this.tags = tags;
        // Unchecked cast; the caller's list is stored as given.
        this.values = (List<Number>) values;
        this.cache = cache;
        this.worker = worker;
    }

    @NotNull
    public final String getMetricsName() {
        return this.metricsName;
    }

    public final int getFlags() {
        return this.flags;
    }

    @NotNull
    public final MetricsWorker getWorker() {
        return this.worker;
    }
}
