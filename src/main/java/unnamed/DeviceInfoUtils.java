/*
 * Gathers device and app identifiers and assembles them into parameter maps for the caller. The
 * getters for Android ID, IMEI and local IP each cache their first non-empty result in SpUtil.
 * They use double-checked locking on their own lock object, so concurrent first calls query the
 * system once and the three lookups never wait on each other. getAndroidId, getHashedImei,
 * getDeviceId and getIp return an empty string until ProxyApi.isAgree() is true. The three
 * build*Params methods combine config from ProxyApi, channel info from ChannelManager and these
 * getters, hashing identifiers with md5.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.kotlin.core.ProxyApi;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceInfoUtils {

    public static final Object ipLock = new Object();
    public static final Object androidIdLock = new Object();
    public static final Object imeiLock = new Object();

    /**
     * Returns the cached Android ID, or reads Settings.Secure.ANDROID_ID once and caches it; an
     * empty system value is not stored, so the next call queries the system again.
     */
    public static String getAndroidId() {
        if (!ProxyApi.isAgree()){
            return "";
        }
        String androidId = SpUtil.getString("androidId");
        if (TextUtil.isNotBlank(androidId)) {
            return androidId;
        }
        // Re-read inside the lock because another thread may have stored the value between the
        // unlocked check and entering the monitor.
        synchronized (androidIdLock) {
            androidId = SpUtil.getString("androidId");
            if (TextUtil.isNotBlank(androidId)) {
                return androidId;
            }

            androidId = Settings.Secure.getString(AppGlobals.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtil.isNotEmpty(androidId)) {
                SpUtil.putString("androidId", androidId);
                return androidId;
            }
        }
        return "";
    }

    /**
     * Hashes only when READ_PHONE_STATE is granted; the second getImei call is served from the
     * SpUtil cache filled by the first, so the system is queried once.
     */
    public static String getHashedImei() {
        if (!ProxyApi.isAgree()){
            return "";
        }
        int checkPermission = ContextCompat.checkSelfPermission(AppGlobals.context, Manifest.permission.READ_PHONE_STATE);
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            if (TextUtil.isEmpty(getImei())) {
                return "";
            }
            return md5(getImei());
        }
        return "";
    }

    /**
     * Lowercases whatever DeviceIdProvider returns, so callers always get the same case for the
     * same ID.
     */
    public static String getDeviceId() {
        if (!ProxyApi.isAgree()){
            return "";
        }
        return DeviceIdProvider.getId().toLowerCase();
    }

    /**
     * Picks the first available source: md5 of val, else md5 of the Android ID, else the literal
     * "ny". For example, with val blank and consent not yet given, getAndroidId returns "",
     * hashIfPresent keeps it empty, and the result is "ny".
     */
    public static String getFingerprint(String val) {
        if (TextUtil.isNotBlank(val)) {
            return md5(val);
        } else if (TextUtil.isNotBlank(hashIfPresent(getAndroidId()))) {
            return hashIfPresent(getAndroidId());
        } else {
            return "ny";
        }
    }

    /**
     * Has no consent or permission check of its own; without READ_PHONE_STATE the TelephonyManager
     * call can throw a SecurityException, which the catch below swallows, leaving "".
     */
    @SuppressLint("MissingPermission")
    public static String getImei() {
        String imei = SpUtil.getString("imei", "");
        if (TextUtil.isNotEmpty(imei)) {
            return imei;
        }
        synchronized (imeiLock) {
            imei = SpUtil.getString("imei", "");
            if (TextUtil.isNotEmpty(imei)) {
                return imei;
            }
            imei = "";
            try {
                TelephonyManager telephonyManager = ((TelephonyManager) AppGlobals.context.getSystemService(Context.TELEPHONY_SERVICE));
                // getImei() is called twice here; a null from the service or a missing service
                // leaves imei as the empty string.
                if (telephonyManager != null && telephonyManager.getImei() != null) {
                    imei = telephonyManager.getImei();
                }
                if (TextUtil.isEmpty(imei)) {
                    imei = "";
                }
            } catch (Exception ignored) {
            }
            // Only a non-empty IMEI is cached, so a failed lookup is retried on later calls.
            if (TextUtil.isNotEmpty(imei)) {
                SpUtil.putString("imei", imei);
                return imei;
            }
        }
        return "";
    }

    /**
     * Scans interfaces in enumeration order and returns the first non-loopback IPv4 address as
     * text, skipping IPv6. Returns null when none is found or the scan throws, including the
     * NullPointerException when getNetworkInterfaces returns null because the device has no
     * interfaces.
     */
    public static String getLocalIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps null or empty input to "" instead of passing it to md5, which would throw on null.
     */
    public static String hashIfPresent(String val) {
        if (TextUtil.isEmpty(val)) {
            return "";
        }
        return md5(val);
    }

    /**
     * Builds the base map with both the hashed (od) and raw (orgOd) form of val, plus the Android
     * ID as did; each call stamps the current time in ts.
     */
    public static Map<String, Object> buildBaseParams(String val) {
        Map<String, Object> container = new HashMap<>();
        container.put("appSource", ProxyApi.config().getApp_source());
        container.put("channel", ProxyApi.config().getApp_channel());
        // The version loses its dots and is parsed as an int: "2.10.1" becomes "2101" and then
        // 2101; any non-digit character left in the version makes parseInt throw
        // NumberFormatException.
        container.put("appver", Integer.parseInt(ProxyApi.config().getApp_version().replace(".", "")));
        container.put("od", hashOd(val));
        container.put("orgOd", val);
        container.put("brand", Build.MANUFACTURER.toLowerCase());
        container.put("ml", getDeviceModel());
        container.put("ts", System.currentTimeMillis());
        container.put("uip", getIp());
        container.put("did", getAndroidId());
        container.put("fingerprint", getFingerprint(val));
        container.put("pkg", ProxyApi.config().getApp_package());
        return container;
    }

    /**
     * Same rule as hashIfPresent: empty input gives "", anything else its md5.
     */
    public static String hashOd(String val) {
        if (TextUtil.isEmpty(val)) {
            return "";
        }
        return md5(val);
    }

    /**
     * Removes every whitespace character from Build.MODEL, so "Model X 1" becomes "ModelX1"; a
     * null model becomes "".
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (model != null) {
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * Channel fields fall back to "" when ChannelManager has no channel info, uid is a fresh
     * random UUID on every call, and the Android ID appears both hashed (azid) and raw (did) while
     * muid carries getDeviceId.
     */
    public static Map<String, Object> buildExtendedParams(String val) {
        Map<String, Object> container = new HashMap<>();
        container.put("appSource", ProxyApi.config().getApp_source());
        container.put("channel", ProxyApi.config().getApp_channel());
        container.put("appver", Integer.parseInt(ProxyApi.config().getApp_version().replace(".", "")));
        container.put("od", hashOd(val));
        container.put("odOld", val);
        container.put("unionSite", ChannelManager.getInstance().getChannelInfo() != null ? ChannelManager.getInstance().getChannelInfo().getAidReportChannel() : "");
        container.put("aid", ChannelManager.getInstance().getChannelInfo() != null ? ChannelManager.getInstance().getChannelInfo().getAid() : "");
        container.put("azid", hashIfPresent(getAndroidId()));
        container.put("azem", getHashedImei());
        container.put("ml", getDeviceModel());
        container.put("ts", System.currentTimeMillis());
        container.put("muid", getDeviceId());
        container.put("uid", UUID.randomUUID().toString());
        container.put("fingerprint", getFingerprint(val));
        container.put("did", getAndroidId());
        container.put("caid1", ChannelManager.getInstance().getChannelInfo() != null ? ChannelManager.getInstance().getChannelInfo().getCaid1() : "");
        return container;
    }

    /**
     * Uses snake_case keys; the channel-derived keys are added only when channel info exists and
     * the value is not blank, so they may be absent rather than empty. Here did holds getDeviceId,
     * unlike the other two builders which put the Android ID there, and message_id is a new UUID
     * per call.
     */
    public static Map<String, Object> buildMessageParams(String val) {
        Map<String, Object> container = new HashMap<>();
        if (ChannelManager.getInstance().getChannelInfo() != null && TextUtil.isNotBlank(ChannelManager.getInstance().getChannelInfo().getAidReportChannel())) {
            container.put("union_site", ChannelManager.getInstance().getChannelInfo().getAidReportChannel());
        }
        container.put("app_source", ProxyApi.config().getApp_source());
        container.put("channel", ProxyApi.config().getApp_channel());
        container.put("appver", Integer.parseInt((ProxyApi.config().getApp_version().replace(".", ""))));
        container.put("brand", Build.MANUFACTURER.toLowerCase());
        container.put("osver", Build.VERSION.RELEASE);
        container.put("azem", getHashedImei());
        container.put("od", hashOd(val));
        container.put("azidm", hashIfPresent(getAndroidId()));
        container.put("did", getDeviceId());
        container.put("ml", getDeviceModel());
        container.put("ts", System.currentTimeMillis());
        container.put("fingerprint", getFingerprint(val));
        if (ChannelManager.getInstance().getChannelInfo() != null && TextUtil.isNotBlank(ChannelManager.getInstance().getChannelInfo().getAid())) {
            container.put("aid", ChannelManager.getInstance().getChannelInfo().getAid());
        }
        if (ChannelManager.getInstance().getChannelInfo() != null && TextUtil.isNotBlank(ChannelManager.getInstance().getChannelInfo().getAdvId())) {
            container.put("adv_id", ChannelManager.getInstance().getChannelInfo().getAdvId());
        }
        if (ChannelManager.getInstance().getChannelInfo() != null && TextUtil.isNotBlank(ChannelManager.getInstance().getChannelInfo().getCaId())) {
            container.put("ca_id", ChannelManager.getInstance().getChannelInfo().getCaId());
        }
        if (ChannelManager.getInstance().getChannelInfo() != null && TextUtil.isNotBlank(ChannelManager.getInstance().getChannelInfo().getCid())) {
            container.put("cid", ChannelManager.getInstance().getChannelInfo().getCid());
        }
        if (ChannelManager.getInstance().getChannelInfo() != null && TextUtil.isNotBlank(ChannelManager.getInstance().getChannelInfo().getAgency())) {
            container.put("agency", ChannelManager.getInstance().getChannelInfo().getAgency());
        }
        if (ChannelManager.getInstance().getChannelInfo() != null && TextUtil.isNotBlank(ChannelManager.getInstance().getChannelInfo().getTgchannel())) {
            container.put("tgchannel", ChannelManager.getInstance().getChannelInfo().getTgchannel());
        }
        container.put("message_id", UUID.randomUUID().toString());
        return container;
    }

    /**
     * Returns the MD5 of val's bytes in the platform default charset as 32 lowercase hex digits;
     * MessageDigest matches the algorithm name case-insensitively, and a null val throws
     * NullPointerException.
     */
    public static String md5(String val) {
        byte[] bArr;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            bArr = messageDigest.digest(val.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有这个md5算法！");
        }
        // Signum 1 reads the digest as unsigned, but toString(16) drops leading zero nibbles: a
        // digest starting with byte 0x0a yields 31 characters, so one zero must be restored.
        String md5code = new BigInteger(1, bArr).toString(16);
        // left-pad with zeros to the full 32 hex digits
        while (md5code.length() < 32) {
            md5code = "0" + md5code;
        }
        return md5code;
    }

    /**
     * Same cache-then-lock pattern as getAndroidId under the key "uip"; if getLocalIp finds no
     * address, nothing is stored and "" is returned.
     */
    public static String getIp() {
        if (!ProxyApi.isAgree()){
            return "";
        }
        String ip = SpUtil.getString("uip");
        if (TextUtil.isNotBlank(ip)) {
            return ip;
        }
        synchronized (ipLock) {
            ip = SpUtil.getString("uip");
            if (TextUtil.isNotBlank(ip)) {
                return ip;
            }
            ip = getLocalIp();
            if (TextUtil.isNotBlank(ip)) {
                SpUtil.putString("uip", ip);
                return ip;
            }
        }
        return "";
    }
}
