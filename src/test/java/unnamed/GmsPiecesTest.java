/*
 * Checks, under Robolectric, that the package's Play services, ML Kit, encoder, immutable map and
 * protobuf-lite pieces work with the library classes around them. Parcel creators must reproduce
 * what the library writes, byte for byte or by equals. Binder callbacks must pass a Status or an
 * install update on to a listener, and task continuations must complete their chained task.
 * Encoders must give the expected JSON and protobuf bytes. Round trips go through bytesOf and
 * parcelOf, and tests that touch ML Kit call MlKitContext.initializeIfNeeded with the common
 * registrar before using the vision client or the log builders.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BadParcelableException;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.internal.base.zao;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.internal.CommonComponentRegistrar;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Play services, ML Kit, firebase-encoders, Guava and protobuf-lite pieces of package unnamed. */
@RunWith(RobolectricTestRunner.class)
public class GmsPiecesTest {
    /**
     * The Robolectric application, which serves for the PendingIntent, the sticky broadcast, the
     * string lookups and the Play services availability check.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Flattens a Parcelable to the raw bytes its writeToParcel produces with no flags, so two
     * objects can be compared byte for byte; the parcel is recycled once the bytes are copied out.
     */
    private static byte[] bytesOf(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /**
     * Rebuilds a Parcel from such bytes and rewinds it to position 0, so a creator reads from the
     * first field rather than from where unmarshall left off.
     */
    private static Parcel parcelOf(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void creatorsReadWhatTheLibraryWrites() {
        ClientIdentity identity = new ClientIdentity(1042, "com.example.app");
        // assertEquals relies on equals, so the creator must rebuild an identity equal in uid and
        // package name.
        assertEquals(identity, new ClientIdentityCreator().createFromParcel(parcelOf(bytesOf(identity))));

        MethodInvocation invocation = new MethodInvocation(1, 2, 3, 40L, 50L, "method", "caller", 8, 9);
        byte[] written = bytesOf(invocation);
        // MethodInvocation is checked by writing the creator's result again: identical arrays mean
        // each of the nine values was read back into its own slot.
        assertArrayEquals(written, bytesOf((Parcelable) new MethodInvocationCreator().createFromParcel(parcelOf(written))));

        // an auth account result, whose field constructor the creator reaches by reflection
        Parcel parcel = Parcel.obtain();
        // The Status is written field by field: the header, then field 1 = 2, field 2 = 7 and
        // field 3 = an Intent, so the creator must also read a Parcelable field;
        // finishObjectHeader fills in the length that beginObjectHeader left open.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 2);
        SafeParcelWriter.writeInt(parcel, 2, 7);
        SafeParcelWriter.writeParcelable(parcel, 3, new Intent("resolve"), 0, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        written = parcel.marshall();
        // Writing the creator's Status again must give the hand-written bytes, so all three fields
        // and their order survive.
        assertArrayEquals(written, bytesOf((Parcelable) new StatusCreator().createFromParcel(parcelOf(written))));
    }

    @Test
    public void statusCallbackGoesThroughTheBinder() throws Exception {
        List<Status> received = new ArrayList<>();
        // The stub only collects what reaches it over the binder interface.
        ResultCallback.Stub stub = new ResultCallback.Stub() {
            @Override
            public void onResult(Status status) {
                received.add(status);
            }
        };
        // For an object in the same process, asInterface is expected to hand back the stub itself
        // rather than wrap it in a proxy.
        assertSame(stub, ResultCallback.Stub.asInterface(stub));

        // The proxy forwards the Status through the stub's binder, and both the code 7 and the
        // message must arrive intact.
        new StatusCallbackProxy(stub).onResult(new Status(7, "seven"));
        assertEquals(1, received.size());
        assertEquals(7, received.get(0).getStatusCode());
        assertEquals("seven", received.get(0).getStatusMessage());
    }

    @Test
    public void installStatusReachesTheListenerAndExtraDataIsRefused() throws Exception {
        List<ModuleInstallStatusUpdate> updates = new ArrayList<>();
        // A listener holder made for the main looper posts each notification there, so updates
        // show only after that looper is idled.
        InstallStatusCallback callback = new InstallStatusCallback(
                ListenerHolders.createListenerHolder((InstallStatusListener) updates::add, Looper.getMainLooper(), "install"));
        ModuleInstallStatusUpdate update = new ModuleInstallStatusUpdate(5, 4, 100L, 200L, 0);

        // The transaction data is laid out as the listener interface reads it: its descriptor
        // token, a 1 marking a non-null update, then the update's own fields.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.moduleinstall.internal.IModuleInstallStatusListener");
        data.writeInt(1);
        update.writeToParcel(data, 0);
        // Code 1 is handled, so transact gives true; no reply parcel is needed when nothing goes
        // wrong.
        assertTrue(callback.transact(1, data, null, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates.size());
        assertEquals(5, updates.get(0).getSessionId());

        // Binder.transact rewinds data to its start, so the same token and update are read again,
        // now followed by an int that nothing reads; the callback must refuse this by writing a
        // BadParcelableException into the reply and must not deliver a second update.
        data.writeInt(99);
        Parcel reply = Parcel.obtain();
        callback.transact(1, data, reply, 0);
        reply.setDataPosition(0);
        assertThrows(BadParcelableException.class, reply::readException);
        assertEquals(1, updates.size());
        // Code 2 is not handled by the callback, so transact gives false.
        assertFalse(callback.transact(2, data, null, 0));
    }

    @Test
    public void statusWithResolutionBecomesResolvable() {
        // FLAG_IMMUTABLE is given so that creating the PendingIntent is not rejected for lacking a
        // mutability flag.
        PendingIntent resolution = PendingIntent.getActivity(context, 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
        // Only a Status that carries a resolution may become a ResolvableApiException; without one
        // the plain ApiException must still keep the code, 8 here.
        assertTrue(StatusConverter.fromStatus(new Status(6, "resolve", resolution)) instanceof ResolvableApiException);
        ApiException plain = StatusConverter.fromStatus(new Status(8, "internal"));
        assertFalse(plain instanceof ResolvableApiException);
        assertEquals(8, plain.getStatusCode());
    }

    @Test
    public void providerCheckReportsMissingPlayServices() {
        // One-element array so the anonymous listener can write to it: 0 means no callback ran, -1
        // means the provider was installed, anything else is the error code.
        int[] failure = {0};
        // Runnable::run as the executor runs the background work at once on the test thread; the
        // listener call is expected through the main looper, which is idled next.
        new PlayServicesCheckTask(context, new ProviderInstaller.ProviderInstallListener() {
            @Override
            public void onProviderInstalled() {
                failure[0] = -1;
            }

            @Override
            public void onProviderInstallFailed(int errorCode, Intent intent) {
                failure[0] = errorCode;
            }
        }).executeOnExecutor(Runnable::run, new Void[0]); // its parameters are a Void[], as ProviderInstaller passes them
        shadowOf(Looper.getMainLooper()).idle();
        // this host has no working Play services: the listener gets the availability error
        int availability = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
        // A positive availability code is an error, and the listener must receive exactly that
        // code.
        assertTrue(availability > 0);
        assertEquals(availability, failure[0]);
    }

    @Test
    public void stickyBroadcastIsReadWithoutReceiver() {
        // A sticky broadcast stays kept after it is sent, which is what lets the lookups below
        // find it without a registered receiver.
        context.sendStickyBroadcast(new Intent("battery").putExtra("level", 5));
        Intent sticky = zao.a(context, null, new IntentFilter("battery"));
        assertEquals(5, sticky.getIntExtra("level", 0));
        assertNull(zao.a(context, null, new IntentFilter("none")));
    }

    @Test
    public void gmsStringsAreFoundByName() {
        ResourceStringLoader loader = new ResourceStringLoader(context);
        assertEquals(context.getString(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue),
                loader.getStringByName("common_google_play_services_unknown_issue"));
        // A name with no string resource must give null rather than throw.
        assertNull(loader.getStringByName("no_such_string"));
    }

    @Test
    public void continuationRunnerCompletesTheChainedTask() throws Exception {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        ChainedContinuation<String, Integer> chained =
                new ChainedContinuation<>(Runnable::run, task -> Tasks.forResult(task.getResult().length()));
        // The chained continuation listens to the source on the calling thread, so setting the
        // result runs it at once and the chain completes with the length of "four", 4.
        source.getTask().addOnCompleteListener(Runnable::run, chained);
        source.setResult("four");
        assertEquals(Integer.valueOf(4), awaited(chained.getTask()).getResult());

        // a failed source reaches the continuation as RuntimeExecutionException: its cause fails the chain
        ChainedContinuation<String, Integer> failing =
                new ChainedContinuation<>(Runnable::run, task -> Tasks.forResult(task.getResult().length()));
        // Here the runner is invoked by hand on a task that has already failed, with no listener
        // involved; the chain must still fail with the source's own message.
        new ContinuationRunner(failing, Tasks.forException(new IllegalStateException("no text"))).run();
        assertEquals("no text", awaited(failing.getTask()).getException().getMessage());
    }

    /**
     * Waits at most 5 seconds for the task to finish, then returns it so the caller can read its
     * result or exception; the count-down runs on whichever thread completes the task, and a
     * timeout fails the test.
     */
    private static <T> Task<T> awaited(Task<T> task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, finished -> done.countDown());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return task;
    }

    @Test
    public void visionClientIsMadeOncePerOptions() {
        MlKitContext.initializeIfNeeded(context, Collections.singletonList(new CommonComponentRegistrar()));
        LoggingClient client = VisionClientHolder.getVisionClient("barcode");
        // Every getVisionClient call is expected to share one client, whatever name is passed,
        // while getClient with other options, here a cold call, must build another instance.
        assertSame(client, VisionClientHolder.getVisionClient("text"));
        assertNotSame(client, VisionClientHolder.getClient(ResultModel.builder("vision-common").setIsColdCall(true).build()));
    }

    @Test
    public void logEventEncodesToJsonAndProtobuf() {
        MlKitContext.initializeIfNeeded(context, Collections.singletonList(new CommonComponentRegistrar()));
        // The request carries only a client info naming the source and an empty event context.
        EventLogRequest request = LogRequestBuilder.of(new EventLogBuilder()
                .setClientInfo(new ClientInfo("vision-common")).setEventContext(new EventContext()));
        // Encoding 0 gives JSON; the extension object with its two flags appears although the test
        // never sets one.
        assertEquals("{\"clientInfo\":{\"sourceName\":\"vision-common\"},\"eventContext\":{},"
                        + "\"extension\":{\"isJson\":true,\"optionalFlag\":false}}",
                new String(request.toByteArray(0, false), StandardCharsets.UTF_8));
        assertEquals("vision-common", request.getLogSourceName());
        // protobuf: field 1 (clientInfo) comes first, length-delimited, holding field 1 (sourceName)
        byte[] proto = request.toByteArray(1, false);
        // 0x0a is the tag byte (1 << 3) | 2, field 1 with wire type 2; proto[1] is the length of
        // clientInfo, so the nested sourceName tag, again 0x0a, sits at proto[2].
        assertEquals(0x0a, proto[0]);
        assertEquals(0x0a, proto[2]);
        // A request made with create and no client info reports NA as its source name.
        assertEquals("NA", LogRequestBuilder.create().getLogSourceName());
    }

    @Test
    public void entrySetListsTheMapEntriesWithinItsSize() {
        // The array holds key, value pairs and the size 2 counts pairs, so only the first four
        // slots are entries: index 1 reads slots 2 and 3, giving b=2, and index 2 must throw even
        // though slots 4 and 5 exist.
        ImmutableMapEntrySet entries = new ImmutableMapEntrySet(new ImmutableArrayMap(new Object[] {"a", 1, "b", 2, null, null}, 2));
        assertEquals(2, entries.size());
        assertEquals(Map.entry("b", 2), entries.get(1));
        assertThrows(IndexOutOfBoundsException.class, () -> entries.get(2));
    }

    @Test
    public void settingAnItemCopiesASharedList() {
        ProtoRequestMessage message = new ProtoRequestMessage();
        // The message is given this very list, so this test and the message share it.
        ProtobufList shared = new ProtobufList(Arrays.asList(new Item()), false);
        message.items_ = shared;
        Item replacement = new Item();
        // Setting an item must leave the shared list untouched: the message gets its own copy
        // holding the replacement while shared keeps the old item.
        ProtoRequestMessage.setItem(message, 0, replacement);
        assertSame(replacement, message.getItemsList().get(0));
        assertNotSame(replacement, shared.get(0));
        // With no mode set, getModeOrDefault must give 1.
        assertEquals(1, message.getModeOrDefault());
    }
}
