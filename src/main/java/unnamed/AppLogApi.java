/*
 * Declares the contract of an event-tracking client: entry points to initialize it, identity and
 * user setters, methods that record events, pages, views and dialogs, header and network settings,
 * session queries, and registration of listeners, handlers and callbacks. No state or behaviour
 * lives here, so implementations decide how these calls interact and in what order they may be
 * made. The annotations are the only rules the interface itself imposes: @NonNull getters promise
 * a value, @Nullable ones may return null, @WorkerThread methods must run off the main thread, and
 * @AnyThread marks a method callable from any thread.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface AppLogApi {
    void setCustomHeaders(Map<String, String> headers);

    /**
     * May return null, so callers must check the result before reading A/B test configuration from
     * it.
     */
    @Nullable
    AbTestManager getAbTestConfig();

    @NonNull
    String getUserUniqueId();

    /**
     * Reports the outcome through IDBindCallback instead of a return value, so callers must not
     * assume the binding has finished when the call returns.
     */
    void bindIdentity(Map<String, String> identity, IDBindCallback callback);

    void setUserId(String userId);

    void setDataObserver(DataObserver dataObserver);

    /**
     * Takes a boxed Long, so the parameter type admits null as well as a number.
     */
    void setSessionInterval(Long sessionInterval);

    @NonNull
    RuntimeConfig getRuntimeConfig();

    /**
     * Results come back through ConfigCallback rather than a return value; fetchRemoteConfig has
     * the same JSONObject-plus-callback shape.
     */
    void requestAbTest(JSONObject config, ConfigCallback callback);

    /**
     * Deprecated, so new callers should not build on it.
     */
    @Deprecated
    String getClientId();

    boolean isLogEnabled();

    void fetchRemoteConfig(JSONObject config, ConfigCallback callback);

    @Nullable
    NetworkClient getNetworkClient();

    void setEventCallback(EventCallback callback);

    void setUserProfile(JSONObject profile);

    void setDebugMode(boolean debugMode);

    Map<String, String> getHeaderExtras();

    boolean isIgnoredActivity(Class<?> cls);

    void registerEventHandler(EventHandler handler, EventHandlerCallback callback);

    @Nullable
    InitConfig getInitConfig();

    void setProfileData(JSONObject profile);

    void setEncryptState(int encryptState);

    /**
     * One of several initialization entry points, alongside initWithActivity and initSdk; this one
     * takes a raw parameter map and reports through InitCallback.
     */
    void initWithParams(Context context, Map<String, String> params, boolean enabled, InitCallback callback);

    EventTracker getEventTracker();

    /**
     * Deprecated together with its getter isAutoTrackEnabled.
     */
    @Deprecated
    void setAutoTrackEnabled(boolean enabled);

    @NonNull
    String getAppKey();

    void setEventFilter(EventCallback filter);

    void setUserAgent(@NonNull String userAgent);

    void setEncryptor(Encryptor encryptor);

    void setAbVersion(@Nullable String abVersion);

    boolean isInitialized();

    /**
     * The event name is required while params may be null; the priority and Bundle variants follow
     * the same nullability.
     */
    void trackEvent(@NonNull String event, @Nullable JSONObject params);

    void initWithActivity(@NonNull Context context, @NonNull InitConfig config, Activity activity);

    void setNetworkTimeout(long timeout);

    @NonNull
    JSONObject getHeaderInfo();

    void setAppLanguage(@NonNull String language);

    boolean isRunning();

    void setNetworkEnabled(boolean enabled);

    void setViewTag(@NonNull View view, @NonNull String tag);

    @NonNull
    String getSessionId();

    void trackBundleEvent(@NonNull String event, @Nullable Bundle params);

    void setAppContext(@NonNull Context context);

    /**
     * Paired with removeStateListener, so a caller that adds a listener removes it by passing the
     * same instance.
     */
    void addStateListener(StateListener listener);

    void setEncryptedKeys(String[] keys);

    void setUserInfo(JSONObject userInfo);

    void setCurrentActivity(Activity activity);

    @NonNull
    String getChannel();

    void setNetworkListener(NetworkListener listener);

    Property getPropertyByKey(@NonNull String key);

    void setHeaderParam(@NonNull String key, @NonNull String value);

    boolean isTrackingEnabled();

    void setAppChannel(@NonNull String appChannel);

    String getDeviceId();

    void setExtraInfo(HashMap<String, Object> extraInfo);

    @Nullable
    JSONObject getCustomData();

    /**
     * Takes activity classes as varargs; isIgnoredActivity and trackActivities work on the same
     * Class objects.
     */
    void ignoreActivities(Class<?>... classes);

    @NonNull
    String getRegion();

    Encryptor getEncryptor();

    String getAppVersion();

    void setAdProvider(AdProvider adProvider);

    void setPushToken(String pushToken);

    /**
     * The interface sets no range for priority, so its meaning is defined by the implementation.
     */
    void trackEventWithPriority(@NonNull String event, @Nullable JSONObject params, int priority);

    void setViewProperties(View view, JSONObject properties);

    @Nullable
    String getSessionKey();

    void trackBundleEventWithPriority(@NonNull String event, @Nullable Bundle params, int priority);

    void setTrackingOption(boolean flag, String dataType);

    void addDataListener(DataListener listener);

    void registerHandler(EventHandler handler);

    void setLaunchParams(JSONObject launchParams);

    void setViewKey(@NonNull View view, @NonNull String viewKey);

    EventDispatcher getEventDispatcher();

    void setProcessKey(@NonNull String processKey);

    void setLocation(float latitude, float longitude, String coordType);

    /**
     * Annotated for worker threads, so calling it from the main thread breaks the annotation's
     * contract and is flagged by lint.
     */
    @WorkerThread
    void flush();

    @Nullable
    SessionManager getSessionManager();

    void setAccount(Account account);

    void setFilterKeys(List<String> filterKeys, boolean enabled);

    @NonNull
    String getAppId();

    Context getContext();

    @NonNull
    String getDid();

    @NonNull
    String getSdkVersion();

    void removeStateListener(StateListener listener);

    boolean isUploadEnabled();

    /**
     * May still return null, as the annotation says, so passing a non-null default does not
     * guarantee a non-null result.
     */
    @Nullable
    <T> T getOrDefault(String key, T defaultValue);

    void setInstallRef(String installRef);

    void trackObject(Object obj, JSONObject params);

    void setPackageName(@NonNull String packageName);

    /**
     * Both returns a String and takes an InitCallback, so callers have to handle each of them.
     */
    String fetchDid(Context context, String value, boolean enabled, InitCallback callback);

    void removeEventHandler(EventHandler handler);

    void setObjectTag(Object obj, String tag);

    /**
     * May be called from any thread and accepts null; removePageListener takes null as well.
     */
    @AnyThread
    void setPageListener(@Nullable PageListener listener);

    void setRequestHeader(@Nullable String key, @Nullable String value);

    @NonNull
    String getUdid();

    void setSendStrategy(int sendStrategy, SendStrategyCallback callback);

    int getSessionCount();

    DataListener getDataListener();

    JSONObject getViewProperties(View view);

    void setViewObject(Object viewObject);

    @Nullable
    NetworkListener getNetworkListener();

    void setExtraHeader(JSONObject extraHeader);

    <T> T getValueOf(String key, T defaultValue, Class<T> type);

    void setProperty(String key, Object value);

    void bindViewProperties(View view, JSONObject properties);

    DataCollector getDataCollector();

    void clearData();

    void onEventV3(@NonNull String event, @Nullable JSONObject params);

    void setAppName(@NonNull String appName);

    void trackRawEvent(String event, JSONObject params);

    void setSessionManager(SessionManager sessionManager);

    /**
     * Declares reflection and JSON checked exceptions, so every caller must catch or rethrow them.
     */
    void handleSchemeUri(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException;

    void setViewLabel(View view, String label);

    void setBackgroundContext(@NonNull Context backgroundContext);

    void clearSession();

    void ignoreView(View view);

    void setEventLogger(EventTracker eventLogger);

    boolean isViewTracked(View view);

    void removePageListener(@Nullable PageListener listener);

    boolean isReady();

    void start();

    @NonNull
    String getProcessName();

    @NonNull
    String getServerUrl();

    void sendEventJson(JSONObject event);

    boolean isCollectingUser();

    @Deprecated
    boolean isAutoTrackEnabled();

    void setAppSecret(String appSecret);

    void setActivityFlags(@NonNull Activity activity, int flags);

    /**
     * Like flush, restricted to worker threads.
     */
    @WorkerThread
    void sendPendingEvents();

    void trackActivities(Class<?>... classes);

    void attachContext(@NonNull Context context);

    void trackView(View view);

    void initSdk(@NonNull Context context, @NonNull InitConfig config);

    void setAbTestManager(@NonNull AbTestManager abTestManager);

    boolean isEncryptionEnabled();

    void pause();

    void trackPage(Activity activity, JSONObject params);

    void reset();

    void registerCallback(EventHandler handler, EventHandlerCallback callback);

    void trackDialog(Dialog dialog, String clickType);

    void setCollectEnabled(boolean collectEnabled);

    void setClientUdid(String udid);
}
