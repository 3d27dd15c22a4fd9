/*
 * Runs the ad loaders, material logger, metrics cache, device-info builders and smaller helpers
 * under Robolectric. Static switches on TTAdNative, ProxyApi, ProxyConfig and ChannelManager steer
 * each case. In the loader tests, a Listener subclass and the AdCallback it wraps both append to
 * events, so the asserted list shows the order of calls and which path was taken. The switches
 * outlive a test, so resetStandIns puts them back afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.androidx.source.load.AdCallback;
import com.bytedance.applog.exposure.ViewExposureParam;
import com.bytedance.ads.convert.broadcast.common.EncryptionTools;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kotlin.core.ProxyApi;
import com.kotlin.core.config.ProxyConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsAndMetricsTest {
    /**
     * JUnit makes a new test instance per method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void resetStandIns() {
        // Static switches would otherwise leak into the next test: a failing load, consent,
        // material printing or a channel.
        TTAdNative.loadError = null;
        ProxyApi.setAgree(false);
        ProxyConfig.instance().setNeedMaterial(false);
        ChannelManager.getInstance().channelInfo = null;
    }

    private AdLoadDispatcher.Listener listener() {
        AdCallback callback = new AdCallback() {
            @Override
            public void onAdRewardClose(int type, String ecpm) {
                events.add("rewardClose " + type + " " + ecpm);
            }

            @Override
            public void onAdError() {
                events.add("error");
            }
        };
        // The Listener's own overrides log start and close by code id, while reward close and
        // error reach the AdCallback through the wrapped AdLoadDispatcher.
        return new AdLoadDispatcher.Listener(new AdLoadDispatcher(callback)) {
            @Override
            public void onLoadStart(String codeId) {
                events.add("start " + codeId);
            }

            @Override
            public void onClose(String codeId) {
                events.add("close " + codeId);
            }
        };
    }

    private RewardVideoAdLoader rewardLoader() {
        // The fields are set directly; loadAd reads activity, codeId and loadCallback.
        RewardVideoAdLoader loader = new RewardVideoAdLoader();
        loader.activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.codeId = "reward-unit";
        loader.loadCallback = listener();
        return loader;
    }

    @Test
    public void rewardVideoLoadsShowsAndReachesTheRewardClose() {
        rewardLoader().loadAd();
        // Expected order: load start, the shown ad's close, then reward close through the callback
        // with type 0 and a null ecpm.
        assertEquals(Arrays.asList("start reward-unit", "close reward-unit", "rewardClose 0 null"), events);
    }

    @Test
    public void rewardVideoLoadFailureReachesTheErrorCallback() {
        // A non-null loadError makes the load fail with that message.
        TTAdNative.loadError = "no fill";
        RewardVideoAdLoader loader = rewardLoader();
        loader.loadAd();
        assertEquals(Arrays.asList("start reward-unit", "error"), events);
        // After the failure the loader drops its callback, so nothing can reach it again.
        assertNull(loader.loadCallback);
    }

    @Test
    public void fullScreenVideoShowsThroughInterstitialListenerAndIsReleasedOnClose() {
        FullScreenVideoAdLoader loader = new FullScreenVideoAdLoader(1);
        loader.activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.codeId = "full-unit";
        loader.loadCallback = listener();
        loader.loadAd();
        // There is no reward close for full-screen video. After close, both the ad and the
        // callback are released.
        assertEquals(Arrays.asList("start full-unit", "close full-unit"), events);
        assertNull(loader.ad);
        assertNull(loader.loadCallback);
    }

    @Test
    public void rewardMaterialIsPrintedOnlyWhenMaterialIsEnabled() {
        CopyOnWriteArrayList<Object> entries = new CopyOnWriteArrayList<>();
        entries.add(Collections.singletonMap("x", "pangle"));
        Map<String, Object> priced = new HashMap<>(Collections.singletonMap("x", "pangle"));
        priced.put("p", "{\"bidding_rit_cpm\":12.5}");
        priced.put("g", Collections.singletonMap("iz", Collections.singletonMap("jc", "Fresh milk")));
        entries.add(priced);
        TTRewardVideoAd ad = new TTRewardVideoAd() {
            // The logger walks b, then qp, then iz, down to the list of entries. An entry with
            // only x prints an empty object; one with p (a JSON string) and g, iz, jc prints
            // bidding_rit_cpm and jc.
            final Map<String, Object> b = Collections.singletonMap("b", Collections.singletonMap("qp", Collections.singletonMap("iz", entries)));
        };
        // With material off, nothing is printed.
        assertEquals("", printed(ad));
        ProxyConfig.instance().setNeedMaterial(true);
        String lines = printed(ad);
        assertTrue(lines.contains("iz---csj--Reward--{}"));
        // The 12.5 from p comes out as a string, next to jc taken from g.
        assertTrue(lines.contains("iz---csj--Reward--{\"bidding_rit_cpm\":\"12.5\",\"jc\":\"Fresh milk\"}"));
    }

    private static String printed(TTRewardVideoAd ad) {
        // Output is captured around the logger call, and System.out is restored in finally so a
        // throwing logger cannot leave it redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            AdMaterialLogger.logRewardVideoMaterial(ad);
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    @Test
    public void divideAndEmptinessRules() {
        // 250/100 to 1 place is 2.5. 1/8 = 0.125 to 2 places rounds up to 0.13. A scale of 0
        // returns the error text instead of a number.
        assertEquals("2.5", AdMaterialLogger.divide("250", "100", 1));
        assertEquals("0.13", AdMaterialLogger.divide("1", "8", 2));
        assertEquals("保留的小数位数必须大于零", AdMaterialLogger.divide("1", "8", 0));
        // Empty arrays and empty SparseArrays count as having no value, while a blank string
        // counts as having one.
        assertFalse(AdMaterialLogger.hasValue(new int[0]));
        assertFalse(AdMaterialLogger.hasValue(new android.util.SparseArray<String>()));
        assertTrue(AdMaterialLogger.hasValue(" "));
    }

    @Test
    public void metricsCacheRecordsValuesThatTheRecorderReadsBackAndDrainsThem() throws Exception {
        MetricsStore store = new MetricsStore();
        CacheManager cache = CacheManager.COMPANION.create(store);
        // Values are grouped by the type field and bucketed by the bounds 10, 50 and 100.
        MetricsSession session = cache.openSession("scan", CacheManager.FLAG_16, Collections.singletonList("type"), Arrays.asList(10, 50, 100));
        session.record(42, new JSONObject().put("type", "qr"));
        session.record(45, new JSONObject().put("type", "qr"));
        session.record(5, new JSONObject().put("type", "bar"));
        List<MetricsEntry> drained = new ArrayList<>();
        // Setting the listener hands it the entries recorded so far, one per key, and drains the
        // store.
        cache.setListener(drained::addAll);
        assertEquals(2, drained.size());
        // The key is name|flag|bucket|group. 42 and 45 fall between 10 and 50; 5 lies below 10, so
        // its bucket has an open lower end.
        assertEquals("scan|16|(10,50)|qr", drained.get(0).key);
        assertEquals(Arrays.asList(42, 45), drained.get(0).values);
        assertEquals("scan|16|(,10)|bar", drained.get(1).key);
        assertTrue(store.snapshot().isEmpty());

        // With a looper, recording is posted to it, so the store stays empty until the main looper
        // is idled. Null dimensions and bounds appear as null in the key.
        CacheManager onLooper = CacheManager.COMPANION.createWithLooper(store, Looper.getMainLooper());
        onLooper.openSession("open", 0, null, null).record(1, null);
        assertTrue(store.snapshot().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("open|0|null|null", store.snapshot().get(0).key);
    }

    @Test
    public void deviceInfoMapsCarryIdsOnlyWithConsent() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ProxyConfig.instance().setApp_version("1.2.3");
        ChannelInfo channel = new ChannelInfo();
        channel.aid = "77";
        ChannelManager.getInstance().channelInfo = channel;

        // Without consent, did and uip are empty strings even though an Android ID is set.
        Map<String, Object> withheld = DeviceInfoUtils.buildBaseParams("abc");
        assertEquals("", withheld.get("did"));
        assertEquals("", withheld.get("uip"));
        assertEquals("", DeviceInfoUtils.buildMessageParams("abc").get("did"));

        // With consent, did carries the Android ID, version 1.2.3 becomes the number 123, and azid
        // is the md5 of the ID.
        ProxyApi.setAgree(true);
        Map<String, Object> base = DeviceInfoUtils.buildBaseParams("abc");
        assertEquals(123, base.get("appver"));
        assertEquals("a1b2c3", base.get("did"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", base.get("fingerprint"));
        assertEquals(DeviceInfoUtils.md5("a1b2c3"), DeviceInfoUtils.buildExtendedParams("").get("azid"));
        Map<String, Object> message = DeviceInfoUtils.buildMessageParams("abc");
        // The message map takes did from DeviceIdProvider and aid from the channel info, and
        // leaves cid out.
        assertEquals(DeviceIdProvider.getId(), message.get("did"));
        assertEquals("77", message.get("aid"));
        assertFalse(message.containsKey("cid"));
    }

    @Test
    public void stickyBroadcastHandsOnItsDataOnceThenUnregisters() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        StickyBroadcastRegistrar registrar = new StickyBroadcastRegistrar(app, (from, data) -> received.add(from + " " + data));
        registrar.register();
        // The action is derived from the package name, so the test sends exactly the action the
        // registrar listens for.
        String action = EncryptionTools.encryptionAction(app.getPackageName());
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        // A broadcast without a data extra is ignored and keeps the receiver registered.
        assertTrue(received.isEmpty());
        app.sendBroadcast(new Intent(action).putExtra("data", "click-1"));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(action).putExtra("data", "click-2"));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first broadcast with data is handed on, labelled StickyBroadcast. The receiver
        // then unregisters and is nulled, so click-2 never arrives.
        assertEquals(Collections.singletonList("StickyBroadcast click-1"), received);
        assertNull(registrar.receiver);
    }

    @Test
    public void anrHelperDescribesTheMainStack() throws Exception {
        // With true, the calling thread's stack is described, so it holds this test class's frame
        // and counts one thread. With 2 as its argument, getErrorStateMessage finds nothing here.
        JSONObject json = AnrInfoHelper.buildMainStackJson(true);
        assertEquals(1, json.getInt("thread_number"));
        assertTrue(json.getString("mainStackFromTrace").contains("\tat " + AdsAndMetricsTest.class.getName()));
        assertNull(AnrInfoHelper.getErrorStateMessage(RuntimeEnvironment.getApplication(), 2));
    }

    @Test
    public void exposureConfigsTakeTheirDefaults() {
        ScrollObserveConfig config = new ScrollObserveConfig();
        assertEquals(30, config.getOffset());
        // The default offset is 30, and the default callback answers TRUE. Equality is by value,
        // so a config built with 30 equals the default.
        assertSame(Boolean.TRUE, config.getCallback().invoke(new ViewExposureParam()));
        assertEquals(config, new ScrollObserveConfig(30));
        // A set mask bit keeps that field from the source. Mask 2 keeps the callback while the
        // offset becomes 10; mask 1 keeps the event name show despite "other".
        assertEquals(10, ScrollObserveConfig.copyDefault(config, 10, null, 2, null).getOffset());
        ExposureData<ExposureConfig> data = new ExposureData<>("show", null, null);
        assertEquals("show", ExposureData.copyDefault(data, "other", new JSONObject(), null, 1, null).getEventName());
        assertNotEquals(data, new ExposureData<>());
    }

    @Test
    public void threadUtilsRunsTasksOffTheCallerAndCardTypesNameThemselves() throws Exception {
        // The task runs on a thread other than the caller's, and its result comes back through the
        // returned future.
        assertNotEquals(Thread.currentThread(), ThreadUtils.submit(Thread::currentThread).get());
        assertEquals("video_cell", CardType.VIDEO_CELL.lowerName());
    }
}
