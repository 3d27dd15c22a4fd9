/*
 * Exercises one public call of each library piece in the package under Robolectric with native
 * graphics, where decoded Bitmaps hold real pixel values. The pieces are an RxJava scheduler and
 * switch operator, coroutine builders and job cancellation, a Kotlin range and a double-valued
 * time source, and a Glide stream decoder. Each test builds the piece directly, feeds it plain
 * library objects and checks a result the piece itself must produce: a thread name, emitted items,
 * cancellation state, elapsed nanoseconds or decoded pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.JobSupport;
import rx.Observable;
import rx.observers.TestSubscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * The library pieces in package unnamed, one public call of each library group.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPiecesTest {

    @Test
    public void rxSchedulerRunsWorkAndOperatorConcatenatesInners() {
        CachedThreadScheduler scheduler = new CachedThreadScheduler();
        try {
            // subscribeOn moves the callable onto a scheduler thread, whose name must begin with
            // the scheduler's prefix.
            String thread = Observable.fromCallable(() -> Thread.currentThread().getName())
                    .subscribeOn(scheduler).toBlocking().single();
            assertTrue(thread, thread.startsWith(CachedThreadScheduler.THREAD_NAME_PREFIX));
        } finally {
            // Shut down in finally so the scheduler's threads do not outlive the test even when
            // the assertion fails.
            scheduler.shutdown();
        }
        // Two inner observables, emitting 1, 2 and then 3; the operator must pass all of them on
        // in order, giving 1, 2, 3.
        Observable<Observable<Integer>> inners = Observable.just(Observable.just(1, 2), Observable.just(3));
        assertEquals(Arrays.asList(1, 2, 3),
                inners.lift(OperatorSwitch.<Integer>instance()).toList().toBlocking().single());
    }

    @Test
    public void operatorLetsGoOfEachInnerThatCompletes() {
        TestSubscriber<Integer> child = new TestSubscriber<>();
        CompositeSubscription inners = new CompositeSubscription();
        // The switch subscriber is built by hand so the test holds the CompositeSubscription that
        // tracks its inner subscriptions.
        OperatorSwitch.SwitchSubscriber<Integer> outer = new OperatorSwitch.SwitchSubscriber<>(child, inners);
        child.setProducer(new OperatorSwitch.InnerProducer<>(outer));
        // unsafeSubscribe does not wrap outer in a SafeSubscriber, so outer itself receives the
        // events.
        Observable.just(Observable.just(1), Observable.just(2)).unsafeSubscribe(outer);
        assertEquals(Arrays.asList(1, 2), child.getOnNextEvents());
        // Each inner, once completed, must have been removed from the composite, leaving it empty.
        assertFalse(inners.hasSubscriptions());
    }

    @Test
    public void coroutineBuildersStartLazilyAndResumeTheCaller() throws Exception {
        // LAZY means the block does not run until start; the unconfined dispatcher then runs it at
        // once on this thread, so getCompleted gives 6 * 7 = 42 right after.
        Deferred<Integer> lazy = CoroutineBuilders.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, (scope, continuation) -> 6 * 7);
        assertFalse(lazy.isCompleted());
        lazy.start();
        assertEquals(42, (int) lazy.getCompleted());

        CompletableFuture<Object> resumed = new CompletableFuture<>();
        Continuation<Object> caller = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                resumed.complete(result);
            }
        };
        // withContextImmediate either returns the value directly or returns COROUTINE_SUSPENDED
        // and later delivers it through caller.resumeWith; both paths are accepted, and the IO
        // dispatcher's threads carry the DefaultDispatcher name.
        Object returned = CoroutineBuilders.withContextImmediate(Dispatchers.getIO(),
                (scope, continuation) -> Thread.currentThread().getName(), caller);
        Object result = returned == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? resumed.get(5, TimeUnit.SECONDS) : returned;
        assertTrue((String) result, ((String) result).startsWith("DefaultDispatcher"));
    }

    @Test
    public void cancellingTheOwnerJobCancelsTheLinkedChild() {
        // Job(null) makes jobs with no parent, so only the handler links the two.
        CompletableJob owner = JobKt.Job(null);
        CompletableJob child = JobKt.Job(null);
        // The handler wraps child and is attached to owner; as child has no other link, owner's
        // cancel can only reach it through the handler.
        new JobCancellationHandler((ChildJob) child).attachTo((JobSupport) owner);
        assertFalse(child.isCancelled());
        owner.cancel(null);
        assertTrue(child.isCancelled());
    }

    @Test
    public void closedRangeHoldsItsBoundsAndIsEmptyOnlyWhenReversed() {
        // Both bounds count: 2.0 lies in [1.0, 2.0] and 2.5 does not; a range is empty only when
        // its start exceeds its end, so [3.0, 3.0] holds one value and [5.0, 3.0] none.
        assertTrue(ClosedRange.ClosedRangeImpls.contains(range(1.0, 2.0), 2.0));
        assertFalse(ClosedRange.ClosedRangeImpls.contains(range(1.0, 2.0), 2.5));
        assertFalse(ClosedRange.ClosedRangeImpls.isEmpty(range(3.0, 3.0)));
        assertTrue(ClosedRange.ClosedRangeImpls.isEmpty(range(5.0, 3.0)));
    }

    @Test
    public void doubleTimeSourceMeasuresFromItsMarks() {
        // The reading sits in a one-element array so the test can move the source's clock by hand.
        double[] reading = {10};
        TimeSourceDuration source = new TimeSourceDuration(kotlin.time.DurationUnit.MILLISECONDS) {
            @Override
            public double getValue() {
                return reading[0];
            }
        };
        TimeMark mark = source.markNow();
        reading[0] = 12.5;
        // The source reads milliseconds while marks measure nanoseconds: from 10 to 12.5 ms is 2.5
        // ms, i.e. 2,500,000 ns.
        assertEquals(2_500_000L, mark.elapsedNow());
        // plus moves the mark later, so 1,000,000 ns less has elapsed; a mark 3 ms later lies 0.5
        // ms in the future and has not passed, while one 1 ns earlier has.
        assertEquals(1_500_000L, mark.plus(1_000_000L).elapsedNow());
        assertFalse(mark.plus(3_000_000L).hasPassedNow());
        assertTrue(mark.minus(1L).hasPassedNow());
    }

    @Test
    public void streamBitmapDecoderDecodesAPng() throws Exception {
        // A 4x3 picture, the two left columns red and the two right ones blue, so pixels at x 0
        // and x 3 tell the halves apart.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 3; y++) {
                image.setRGB(x, y, x < 2 ? 0xFF0000 : 0x0000FF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        LruArrayPool arrayPool = new LruArrayPool();
        // Default header parser, system display metrics, a BitmapPoolAdapter, which keeps no
        // bitmaps for reuse, and the same array pool the decoder is given.
        Downsampler downsampler = new Downsampler(Collections.singletonList(new DefaultImageHeaderParser()),
                Resources.getSystem().getDisplayMetrics(), new BitmapPoolAdapter(), arrayPool);

        Resource<Bitmap> decoded = new StreamBitmapDecoder(downsampler, arrayPool)
                .decode(new ByteArrayInputStream(png.toByteArray()), 4, 3, new Options());

        Bitmap bitmap = decoded.get();
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(0, 1));
        assertEquals(Color.BLUE, bitmap.getPixel(3, 1));
    }

    /**
     * Builds a Double range ordered by <=, whose contains and isEmpty go back to the shared
     * ClosedRangeImpls helpers being tested.
     */
    private static ClosedRange<Double> range(double start, double endInclusive) {
        return new ClosedRange<Double>() {
            @Override
            public Double getStart() {
                return start;
            }

            @Override
            public Double getEndInclusive() {
                return endInclusive;
            }

            @Override
            public boolean lessThanOrEqual(Double a, Double b) {
                return a <= b;
            }

            @Override
            public boolean contains(Double value) {
                return ClosedRangeImpls.contains(this, value);
            }

            @Override
            public boolean isEmpty() {
                return ClosedRangeImpls.isEmpty(this);
            }
        };
    }
}
