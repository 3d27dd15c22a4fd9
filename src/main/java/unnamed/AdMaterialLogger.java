/*
 * Steps into feed, full-screen video, reward video and splash ad objects through chains of
 * JsonValueWrapper key lookups, collects price and creative material fields, and prints each found
 * entry as one JSON line on standard output. Each log method first asks ProxyConfig whether
 * material is wanted, wraps the ad with JsonValueWrapper.of, and tests every level with hasValue
 * before stepping into it. At list levels it loops over the entries and switches on a source name
 * string to a block that fills an AdLogPayload, which Gson then serializes into the printed line.
 * Any exception is caught at method level and printed, so a failure ends that method's walk
 * without reaching the caller.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kotlin.core.config.ProxyConfig;
import com.kwad.sdk.core.response.model.AdInfo;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * @Description 广告素材提取
 */
public class AdMaterialLogger {

    /**
     * Holds the last value passed to setEnabled and starts out false; being static, it is one
     * setting for the whole process.
     */
    public static boolean enabled = false;


    /**
     * Treats null and every empty container type listed below as having no value, and anything
     * else as having one. For example, hasValue(0), hasValue(false) and hasValue(" ") all return
     * true, while hasValue(""), hasValue(new int[0]) and an empty ArrayList return false. The log
     * methods call it before each key they step into and before each field they copy.
     */
    public static boolean hasValue(Object data) {
        // Because && binds tighter than ||, each line pairs one type test with its own emptiness
        // test. The first empty case found makes the inner expression true and the leading ! turns
        // that into false. Arrays are measured through java.lang.reflect.Array, so primitive
        // arrays such as int[] are handled as well as Object[]. Both the androidx and the
        // android.util LongSparseArray are listed because they are distinct classes.
        return !(data == null
                || data.getClass().isArray() && Array.getLength(data) == 0
                || data instanceof CharSequence && data.toString().length() == 0
                || data instanceof Collection && ((Collection) data).isEmpty()
                || data instanceof Map && ((Map) data).isEmpty()
                || data instanceof SimpleArrayMap && ((SimpleArrayMap) data).isEmpty()
                || data instanceof SparseArray && ((SparseArray) data).size() == 0
                || data instanceof SparseBooleanArray && ((SparseBooleanArray) data).size() == 0
                || data instanceof SparseIntArray && ((SparseIntArray) data).size() == 0
                || data instanceof SparseLongArray && ((SparseLongArray) data).size() == 0
                || data instanceof LongSparseArray && ((LongSparseArray) data).size() == 0
                || data instanceof android.util.LongSparseArray && ((android.util.LongSparseArray) data).size() == 0);
    }

    /**
     * Divides two decimal strings exactly and rounds the quotient half-up to scale places. For
     * example divide("10", "3", 2) gives "3.33", divide("2", "3", 2) gives "0.67", and
     * divide("0.125", "1", 2) gives "0.13". A string that does not parse as a BigDecimal throws
     * NumberFormatException, and a divisor of "0" throws ArithmeticException; neither is caught
     * here.
     */
    public static String divide(@Nullable String dividend, @Nullable String divisor, int scale) {
        // A scale of zero or below raises no error; the caller gets a fixed message string back in
        // place of a quotient, so a caller that parses the result as a number needs to pass a
        // positive scale.
        if (scale <= 0) {
            return "保留的小数位数必须大于零";
        }
        // BigDecimal.toString switches to exponent form when the adjusted exponent drops below -6,
        // so divide("1", "10000000", 7) returns "1E-7" rather than "0.0000001"; use toPlainString
        // on the result if plain digits are needed.
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, BigDecimal.ROUND_HALF_UP).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 是否包含值
     */
    public static boolean hasText(CharSequence str) {
        // Only null and zero-length text count as empty; text made of spaces, such as " ", counts
        // as having text. The log methods use it to choose between the kc and jk fields.
        return !(str == null || str.toString().length() == 0);
    }

    /**
     * 设置是否显示素材数据
     */
    public static boolean setEnabled(boolean isDebug) {
        // Writes the shared static flag, so the new setting is seen by every caller in the process
        // from then on.
        enabled = isDebug;
        // Returns the flag as just stored, which is always equal to the argument.
        return enabled;
    }

    /**
     * 获取信息流广告
     */
    public static void logFeedAdMaterial(TTFeedAd ad) {
        // Everything inside this try, including the RuntimeExceptions thrown by the price blocks,
        // ends at the catch at the bottom of the method, which prints the stack trace. So one bad
        // entry stops every line that would have followed it, while lines already printed stay,
        // and the caller never sees an exception.
        try {

            // Returns before any wrapping or printing when ProxyConfig reports that no material is
            // needed. The singleton is asked on every call, so the setting can change between one
            // ad and the next.
            if (!ProxyConfig.instance().isNeedMaterial()) {
                return;
            }

            // The ad is wrapped once and every later read is a get chain from this wrapper. Two
            // roots are examined in turn: the value under b with its four sub-walks, and
            // afterwards the value under iz directly on the ad, so an ad that has both produces
            // lines for both.
            JsonValueWrapper data = JsonValueWrapper.of(ad);

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();

            // Unlike the other log methods, the feed walk shares one payload across all branches
            // and entries. Each line printed below serializes it and then clears it.
            AdLogPayload payload = new AdLogPayload();
            // The b root holds four independent sub-walks, by, bz, iz and b, run in that order.
            // Each prints its own lines, and a sub-walk whose key has no value is skipped without
            // affecting the others.
            if (hasValue(data.get("b").value)) {


                JsonValueWrapper b = data.get("b");
                // Prints only whether b.iz has a value, as true or false, before the by walk
                // starts; nothing is read into the payload here.
                System.out.println("--"+hasValue(b.get("iz").value));
                // The by sub-walk handles a single entry rather than a list. Its source name sits
                // under wn, and only the "pangle" name fills and prints a payload; any other name
                // leaves the by walk after its heading line.
                if (hasValue(b.get("by").value)) {
                    JsonValueWrapper by = b.get("by");
                    System.out.println("获取--TTFeedAd---b数据---by");
                    if (hasValue(by.get("wn").value)) {
                        // Reached only when wn has a value; asString turns it into the string the
                        // switch compares against the case labels.
                        String wn = by.get("wn").asString();
                        switch (wn) {

                            case "pangle"://csj
                            {
                                // Picks the price from the first source that applies: when r has a
                                // value and is an Integer, the JSON text under p is parsed; when r
                                // holds anything else, r itself is parsed as JSON text; when r is
                                // empty but p is not, p is parsed; otherwise yv is read, falling
                                // back to zv. For r holding {"bidding_rit_cpm":12} the payload
                                // gets "12.0", since the double is turned into text by string
                                // concatenation.
                                try {
                                    if (hasValue(by.get("r").value)) {
                                        // An Integer r is not JSON text, so in that case the JSON
                                        // comes from p. If p does not hold the text of a JSON
                                        // object, the JSONObject constructor throws JSONException,
                                        // which the catch below rethrows.
                                        if (by.get("r").value instanceof Integer) {
                                            JSONObject clOj = new JSONObject(by.get("p").asString());
                                            // optDouble returns NaN when the key is missing or its
                                            // value cannot be read as a number, so a JSON object
                                            // without bidding_rit_cpm still puts an entry, holding
                                            // the string "NaN".
                                            double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                            String sdk_ad_source = bidding_rit_cpm + "";
                                            payload.put("bidding_rit_cpm", sdk_ad_source);
                                        } else {
                                            JSONObject clOj = new JSONObject(by.get("r").asString());
                                            double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                            String sdk_ad_source = bidding_rit_cpm + "";
                                            payload.put("bidding_rit_cpm", sdk_ad_source);
                                        }
                                    } else if (hasValue(by.get("p").value)) {
                                        JSONObject clOj = new JSONObject(by.get("p").asString());
                                        double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                        String sdk_ad_source = bidding_rit_cpm + "";
                                        payload.put("bidding_rit_cpm", sdk_ad_source);
                                    } else {
                                        //也需要价格信息
                                        if (hasValue(by.get("yv").value)) {
                                            // With neither r nor p, the price comes from yv when
                                            // it has a value and otherwise from zv, so at most one
                                            // of the two keys is written. Double.toString gives
                                            // forms like "3.5", and for small values such as
                                            // 0.0001 it gives "1.0E-4".
                                            payload.put("yv", by.get("yv").as(Double.class).toString());
                                        } else if (hasValue(by.get("zv").value)) {
                                            payload.put("zv", by.get("zv").as(Double.class).toString());
                                        }
                                    }
                                } catch (Exception e) {
                                    // new JSONObject(String) throws the checked JSONException on
                                    // text that is not a JSON object. Rethrowing it unchecked lets
                                    // it leave this block, but the outer catch then ends the whole
                                    // feed walk, so no later branch or entry is printed.
                                    throw new RuntimeException(e);
                                }

                                // Material fields for this entry come from the nested path h then
                                // f. Each field is put only when hasValue passes, so a field that
                                // is absent is left out of the printed JSON rather than printed as
                                // empty.
                                if (hasValue(by.get("h").value)) {
                                    JsonValueWrapper h = by.get("h");
                                    if (hasValue(h.get("f").value)) {
                                        JsonValueWrapper f = h.get("f");
                                        if (hasValue(f.get("fn").value)) {
                                            payload.put("fn", f.get("fn").asString());
                                        }
                                        if (hasValue(f.get("dx").value)) {
                                            payload.put("dx", f.get("dx").asString());
                                        }
                                        if (hasValue(f.get("kc").value)) {
                                            // kc and jk are alternatives. kc is written when it
                                            // has a value whose string form is non-empty; jk is
                                            // read only when kc has a value but that string is
                                            // empty, so jk is never looked at when kc has no value
                                            // at all, and a payload carries at most one of the
                                            // two.
                                            if (hasText(f.get("kc").asString())){
                                                payload.put("kc", f.get("kc").asString());
                                            }else if (hasValue(f.get("jk").value)){
                                                payload.put("jk", f.get("jk").asString());
                                            }

                                        }
                                        // This b is the key under h.f for the entry, unrelated to
                                        // the b root that the sub-walk started from; the payload
                                        // key is also "b".
                                        if (hasValue(f.get("b").value)) {
                                            payload.put("b", f.get("b").asString());
                                        }
                                        if (hasValue(f.get("jq").value)) {
                                            // Only the first element of the jq list is examined,
                                            // for its bz key, and later elements are ignored. The
                                            // value must be an ArrayList for the cast to succeed;
                                            // anything else throws ClassCastException and ends the
                                            // walk at the outer catch.
                                            ArrayList<Object> jqs = (ArrayList<Object>) f.get("jq").as(ArrayList.class);
                                            if (!jqs.isEmpty()) {
                                                if (hasValue(JsonValueWrapper.of(jqs.get(0)).get("bz"))) {
                                                    payload.put("bz", JsonValueWrapper.of(jqs.get(0)).get("bz").asString());
                                                }

                                            }
                                        }
                                        // g is reached through er then bz; if either level has no
                                        // value the key is simply not added.
                                        if (hasValue(f.get("er").value)) {
                                            JsonValueWrapper er = f.get("er");
                                            if (hasValue(er.get("bz").value)) {
                                                JsonValueWrapper bz = er.get("bz");
                                                if (hasValue(bz.get("g").value)) {
                                                    payload.put("g", bz.get("g").asString());
                                                }
                                            }
                                        }
                                    }
                                }


                                // One line per by entry, tagged by---csj---TTFeedAd--, holding
                                // whatever price and material keys were found.
                                System.out.println("by---csj---TTFeedAd--" + gson.toJson(payload));
                                // Were this clear skipped, an fn put here would also appear in a
                                // later nx---baidu line that has no fn of its own, because the
                                // same payload object is reused.
                                payload.clear();
                            }
                            break;
                        }
                    }


                }

                // The bz sub-walk goes through f to the nx list. Each list entry names its source
                // under wn, and one block per handled name fills the payload and prints a line
                // tagged with nx and the source.
                if (hasValue(b.get("bz").value)) {
                    System.out.println("获取--TTFeedAd---b数据---bz");
                    JsonValueWrapper bz = b.get("bz");
                    if (hasValue(bz.get("f").value)) {

                        JsonValueWrapper f = bz.get("f");
                        hasValue(f.get("dp").value);
                        if (hasValue(f.get("nx").value)) {
                            // Takes the raw value and casts it. If the stored list is not a
                            // CopyOnWriteArrayList, the cast throws ClassCastException and the
                            // walk ends at the outer catch. The size is printed before the empty
                            // check, so an empty list still logs a size of 0.
                            CopyOnWriteArrayList<JsonValueWrapper> nx = (CopyOnWriteArrayList<JsonValueWrapper>) f.get("nx").value;
                            System.out.println("获取--TTFeedAd---b数据---bz---nx--" + nx.size());
                            if (!nx.isEmpty()) {
                                // A CopyOnWriteArrayList iterator walks a snapshot taken when the
                                // loop starts, so entries added or removed while the loop runs are
                                // neither seen nor the cause of a ConcurrentModificationException.
                                for (Object adJson : nx) {

                                    JsonValueWrapper nxWnJson = JsonValueWrapper.of(adJson);

                                    // The name is read without a hasValue test; if asString yields
                                    // null, switching on it throws NullPointerException, which
                                    // ends the whole walk at the outer catch. A name matching no
                                    // case label adds no keys and prints nothing for that entry.
                                    String wn = nxWnJson.get("wn").asString();
                                    switch (wn) {
                                        case "pangle"://csj
                                        {
                                            try {
                                                // Same price rule as the by entry. For example, with
                                                // r empty and p holding {"bidding_rit_cpm":7.25},
                                                // the p arm runs and the payload gets "7.25".
                                                if (hasValue(nxWnJson.get("r").value)) {
                                                    if (nxWnJson.get("r").value instanceof Integer) {
                                                        JSONObject clOj = new JSONObject(nxWnJson.get("p").asString());
                                                        double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                        String sdk_ad_source = bidding_rit_cpm + "";
                                                        payload.put("bidding_rit_cpm", sdk_ad_source);
                                                    } else {
                                                        JSONObject clOj = new JSONObject(nxWnJson.get("r").asString());
                                                        double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                        String sdk_ad_source = bidding_rit_cpm + "";
                                                        payload.put("bidding_rit_cpm", sdk_ad_source);
                                                    }
                                                } else if (hasValue(nxWnJson.get("p").value)) {
                                                    JSONObject clOj = new JSONObject(nxWnJson.get("p").asString());
                                                    double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                    String sdk_ad_source = bidding_rit_cpm + "";
                                                    payload.put("bidding_rit_cpm", sdk_ad_source);
                                                } else {
                                                    //也需要价格信息
                                                    if (hasValue(nxWnJson.get("yv").value)) {
                                                        payload.put("yv", nxWnJson.get("yv").as(Double.class).toString());
                                                    } else if (hasValue(nxWnJson.get("zv").value)) {
                                                        payload.put("zv", nxWnJson.get("zv").as(Double.class).toString());
                                                    }
                                                }
                                            } catch (Exception e) {
                                                throw new RuntimeException(e);
                                            }
                                            // Material for an nx entry comes from h then f, the
                                            // same path as the by entry, but here kc is copied
                                            // whenever it has a value, with no jk alternative.
                                            if (hasValue(nxWnJson.get("h").value)) {
                                                JsonValueWrapper hJsonWrapper = nxWnJson.get("h");
                                                if (hasValue(hJsonWrapper.get("f").value)) {
                                                    JsonValueWrapper fJsonWrapper = hJsonWrapper.get("f");
                                                    if (hasValue(fJsonWrapper.get("fn").value)) {
                                                        payload.put("fn", fJsonWrapper.get("fn").asString());
                                                    }
                                                    if (hasValue(fJsonWrapper.get("dx").value)) {
                                                        payload.put("dx", fJsonWrapper.get("dx").asString());
                                                    }
                                                    if (hasValue(fJsonWrapper.get("kc").value)) {
                                                        payload.put("kc", fJsonWrapper.get("kc").asString());
                                                    }
                                                    if (hasValue(fJsonWrapper.get("b").value)) {
                                                        payload.put("b", fJsonWrapper.get("b").asString());
                                                    }


                                                    if (hasValue(fJsonWrapper.get("jq").value)) {
                                                        // Only the first jq element is looked at, for bz; an
                                                        // empty list adds nothing.
                                                        ArrayList<Object> jqs = (ArrayList<Object>) fJsonWrapper.get("jq").as(ArrayList.class);
                                                        if (!jqs.isEmpty()) {
                                                            if (hasValue(JsonValueWrapper.of(jqs.get(0)).get("bz"))) {
                                                                payload.put("bz", JsonValueWrapper.of(jqs.get(0)).get("bz").asString());

                                                            }

                                                        }
                                                    }
                                                    // g is reached through er then bz, as for the by
                                                    // entry.
                                                    if (hasValue(fJsonWrapper.get("er").value)) {
                                                        JsonValueWrapper erJsonWrapper = fJsonWrapper.get("er");
                                                        if (hasValue(erJsonWrapper.get("bz").value)) {
                                                            JsonValueWrapper bzJsonWrapper = erJsonWrapper.get("bz");
                                                            if (hasValue(bzJsonWrapper.get("g").value)) {
                                                                payload.put("g", bzJsonWrapper.get("g").asString());
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                            // Printed after the price and material keys of this
                                            // one entry are gathered; the clear that follows
                                            // empties the shared payload before the next entry of
                                            // the loop.
                                            System.out.println("nx---csj---TTFeedAd--" + gson.toJson(payload));
                                            payload.clear();
                                        }
                                        break;
                                        // Price comes from yv or else zv; these entries have no r
                                        // or p handling. The material object is then read from h,
                                        // a, h, ai.
                                        case "baidu":
                                        {
                                            //也需要价格信息
                                            if (hasValue(nxWnJson.get("yv").value)) {
                                                payload.put("yv", nxWnJson.get("yv").as(Double.class).toString());
                                            } else if (hasValue(nxWnJson.get("zv").value)) {
                                                payload.put("zv", nxWnJson.get("zv").as(Double.class).toString());
                                            }

                                            // Only ai is tested with hasValue; the three keys
                                            // above it are stepped through directly.
                                            JsonValueWrapper hJsonWrapper = nxWnJson.get("h").get("a").get("h");
                                            if (hasValue(hJsonWrapper.get("ai").value)) {
                                                // optString returns an empty string for a missing
                                                // key, so once ai has a value all five keys are
                                                // written, and an ai without vurl still prints
                                                // "vurl":"".
                                                JSONObject ai = (JSONObject) hJsonWrapper.get("ai").as(JSONObject.class);
                                                String appname = ai.optString("appname");//应用名称
                                                payload.put("appname", appname);
                                                String tit = ai.optString("tit");
                                                payload.put("tit", tit);
                                                String w_picurl = ai.optString("w_picurl");//小窗口图片地址
                                                payload.put("w_picurl", w_picurl);
                                                String curl = ai.optString("curl");//跳转地址
                                                payload.put("curl", curl);
                                                String url2 = ai.optString("vurl");//视频下载地址
                                                payload.put("vurl", url2);
                                            }
                                            // The clear after this line matters when a later entry
                                            // of the list is of another source, since that entry's
                                            // line would otherwise also show appname, tit and the
                                            // URLs.
                                            System.out.println("nx---baidu---TTFeedAd--" + gson.toJson(payload));
                                            payload.clear();
                                        }
                                        break;
                                        // Fields come from the JSONObject under h, a, f, b and
                                        // then M; as with ai above, all six keys are written once
                                        // M has a value, with "" for any that M lacks.
                                        case "gdt":
                                        {

                                            //也需要价格信息
                                            if (hasValue(nxWnJson.get("yv").value)) {
                                                payload.put("yv", nxWnJson.get("yv").as(Double.class).toString());
                                            } else if (hasValue(nxWnJson.get("zv").value)) {
                                                payload.put("zv", nxWnJson.get("zv").as(Double.class).toString());
                                            }

                                            JsonValueWrapper hJsonWrapper = nxWnJson.get("h").get("a").get("f").get("b");
                                            if (hasValue(hJsonWrapper.get("M").value)) {
                                                JSONObject m = (JSONObject) hJsonWrapper.get("M").as(JSONObject.class);
                                                String img = m.optString("img");// 图片文件下载链接
                                                String video = m.optString("video");// 视频文件下载链接
                                                String txt = m.optString("txt");
                                                String desc = m.optString("desc");
                                                String buttonTxt = m.optString("button_txt");
                                                String videoSize = m.optString("customized_invoke_url");
                                                payload.put("img", img);
                                                payload.put("video", video);
                                                payload.put("txt", txt);
                                                payload.put("desc", desc);
                                                payload.put("button_txt", buttonTxt);
                                                payload.put("customized_invoke_url", videoSize);
                                            }

                                            // The line shows the price plus the six M fields; if M
                                            // has no value it shows only the price, if one was
                                            // found.
                                            System.out.println("nx---gdt---TTFeedAd--" + gson.toJson(payload));
                                            payload.clear();
                                        }
                                        break;
                                        // Reads the adInfoList under h, a, mAdTemplate and uses
                                        // only its first AdInfo; the remaining items are ignored,
                                        // and an empty list leaves only the price in the payload.
                                        case "ks": {
                                            //也需要价格信息
                                            if (hasValue(nxWnJson.get("yv").value)) {
                                                payload.put("yv", nxWnJson.get("yv").as(Double.class).toString());
                                            } else if (hasValue(nxWnJson.get("zv").value)) {
                                                payload.put("zv", nxWnJson.get("zv").as(Double.class).toString());
                                            }

                                            // The raw cast to ArrayList does not check element
                                            // types; a foreign element would throw
                                            // ClassCastException only when get(0) assigns it to an
                                            // AdInfo variable.
                                            ArrayList<AdInfo> nxadInfoList = (ArrayList) nxWnJson.get("h").get("a").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                            if (!nxadInfoList.isEmpty()) {
                                                AdInfo adInfo = nxadInfoList.get(0);
                                                // Material and cover URLs both come from the first
                                                // item of materialFeatureList; the test is that
                                                // adMaterialInfo is non-null and the list is
                                                // non-empty.
                                                if (adInfo.adMaterialInfo != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                    String url = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                    payload.put("materialUrl", url);
                                                    String imgurl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                    payload.put("coverUrl", imgurl);
                                                }
                                                // Each of the three AdInfo parts is read only when
                                                // it is non-null, and each adds its keys
                                                // independently, so an AdInfo with only adBaseInfo
                                                // still prints its five base fields.
                                                if (adInfo.adConversionInfo != null) {
                                                    String url = adInfo.adConversionInfo.appDownloadUrl;
                                                    payload.put("appDownloadUrl", url);
                                                }

                                                // Five base fields are copied together: productName,
                                                // adDescription, appName, adActionDescription and
                                                // clickUrl, each under its own field name.
                                                if (adInfo.adBaseInfo != null) {
                                                    String title1 = adInfo.adBaseInfo.productName;
                                                    payload.put("productName", title1);
                                                    String title2 = adInfo.adBaseInfo.adDescription;
                                                    payload.put("adDescription", title2);
                                                    String title3 = adInfo.adBaseInfo.appName;
                                                    payload.put("appName", title3);
                                                    String dis = adInfo.adBaseInfo.adActionDescription;
                                                    payload.put("adActionDescription", dis);
                                                    String url = adInfo.adBaseInfo.clickUrl;
                                                    payload.put("clickUrl", url);
                                                }
                                            }
                                            // The clear below also empties the payload before the
                                            // iz sub-walk starts, since that walk writes into the
                                            // same object.
                                            System.out.println("nx---ks---TTFeedAd--" + gson.toJson(payload));
                                            payload.clear();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // The b.iz sub-walk handles one entry whose source name sits under x rather than
                // wn; only the "pangle" and "ks" names are handled, and no loop is involved.
                if (hasValue(b.get("iz").value)) {
                    JsonValueWrapper iz = b.get("iz");
                    if (hasValue(iz.get("x").value)) {
                        System.out.println("获取--TTFeedAd---b---iz数据---");
                        String x = iz.get("x").asString();
                        switch (x) {
                            case "pangle"://csj
                            {
                                try {
                                    // Same price order as before: r as Integer sends the parse to
                                    // p, r as anything else is parsed itself, then p alone, then
                                    // yv, then zv.
                                    if (hasValue(iz.get("r").value)) {
                                        if (iz.get("r").value instanceof Integer) {
                                            JSONObject clOj = new JSONObject(iz.get("p").asString());
                                            double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                            String sdk_ad_source = bidding_rit_cpm + "";
                                            payload.put("bidding_rit_cpm", sdk_ad_source);
                                        } else {
                                            JSONObject clOj = new JSONObject(iz.get("r").asString());
                                            double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                            String sdk_ad_source = bidding_rit_cpm + "";
                                            payload.put("bidding_rit_cpm", sdk_ad_source);
                                        }
                                    } else if (hasValue(iz.get("p").value)) {
                                        JSONObject clOj = new JSONObject(iz.get("p").asString());
                                        double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                        String sdk_ad_source = bidding_rit_cpm + "";
                                        payload.put("bidding_rit_cpm", sdk_ad_source);
                                    } else {
                                        //也需要价格信息
                                        if (hasValue(iz.get("yv").value)) {
                                            payload.put("yv", iz.get("yv").as(Double.class).toString());
                                        } else if (hasValue(iz.get("zv").value)) {
                                            payload.put("zv", iz.get("zv").as(Double.class).toString());
                                        }
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                                // For this entry the material path is k then qp, which carries jc,
                                // o, f and au, the b of the first g element, and l under ey then
                                // b; each is added only when present.
                                if (hasValue(iz.get("k").value)) {
                                    JsonValueWrapper k = iz.get("k");
                                    if (hasValue(k.get("qp").value)) {
                                        JsonValueWrapper qp = k.get("qp");
                                        if (hasValue(qp.get("jc").value)) {
                                            payload.put("jc", qp.get("jc").asString());
                                        }

                                        if (hasValue(qp.get("o").value)) {
                                            payload.put("o", qp.get("o").asString());
                                        }

                                        if (hasValue(qp.get("f").value)) {
                                            payload.put("f", qp.get("f").asString());
                                        }
                                        if (hasValue(qp.get("au").value)) {
                                            payload.put("au", qp.get("au").asString());
                                        }

                                        if (hasValue(qp.get("g").value)) {
                                            // Only the first element of the g list is read, for
                                            // its b key; an empty list adds nothing.
                                            ArrayList<Object> gs = (ArrayList<Object>) qp.get("g").as(ArrayList.class);
                                            if (!gs.isEmpty()) {
                                                if (hasValue(JsonValueWrapper.of(gs.get(0)).get("b"))) {
                                                    payload.put("b", JsonValueWrapper.of(gs.get(0)).get("b").asString());
                                                }
                                            }
                                        }

                                        // l is reached through ey then b; either level having no
                                        // value leaves l out.
                                        if (hasValue(qp.get("ey").value)) {
                                            JsonValueWrapper ey = qp.get("ey");
                                            if (hasValue(ey.get("b").value)) {
                                                JsonValueWrapper bJsonWrapper = ey.get("b");
                                                if (hasValue(bJsonWrapper.get("l").value)) {
                                                    payload.put("l", bJsonWrapper.get("l").asString());
                                                }
                                            }
                                        }
                                    }
                                }
                                // Printed with the tag iz---csj---TTFeedAd--, then cleared so the
                                // b.b sub-walk below starts from an empty payload.
                                System.out.println("iz---csj---TTFeedAd--" + gson.toJson(payload));
                                payload.clear();
                            }
                            break;
                            // The ks entry in b.iz reads its price and then the adInfoList under
                            // k, a, mAdTemplate, taking only the first AdInfo.
                            case "ks": {
                                //也需要价格信息
                                if (hasValue(iz.get("yv").value)) {
                                    payload.put("yv", iz.get("yv").as(Double.class).toString());
                                } else if (hasValue(iz.get("zv").value)) {
                                    payload.put("zv", iz.get("zv").as(Double.class).toString());
                                }

                                // Unlike the nx variant, the path here starts at k rather than h;
                                // the levels are stepped through without hasValue tests.
                                ArrayList<AdInfo> izadInfoList = (ArrayList) iz.get("k").get("a").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                if (!izadInfoList.isEmpty()) {
                                    AdInfo adInfo = izadInfoList.get(0);
                                    // The material and cover URLs need adMaterialInfo to be
                                    // non-null and its materialFeatureList to be non-empty; the
                                    // first list item supplies both.
                                    if (adInfo.adMaterialInfo != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                        String url = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                        payload.put("materialUrl", url);
                                        String imgurl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                        payload.put("coverUrl", imgurl);
                                    }
                                    if (adInfo.adConversionInfo != null) {
                                        String url = adInfo.adConversionInfo.appDownloadUrl;
                                        payload.put("appDownloadUrl", url);
                                    }

                                    if (adInfo.adBaseInfo != null) {
                                        String title1 = adInfo.adBaseInfo.productName;
                                        payload.put("productName", title1);
                                        String title2 = adInfo.adBaseInfo.adDescription;
                                        payload.put("adDescription", title2);
                                        String title3 = adInfo.adBaseInfo.appName;
                                        payload.put("appName", title3);
                                        String dis = adInfo.adBaseInfo.adActionDescription;
                                        payload.put("adActionDescription", dis);
                                        String url = adInfo.adBaseInfo.clickUrl;
                                        payload.put("clickUrl", url);
                                    }
                                }
                                // One line for the single b.iz entry, followed by the clear that
                                // keeps its keys out of the b.b lines.
                                System.out.println("iz---ks---TTFeedAd--" + gson.toJson(payload));
                                payload.clear();
                            }
                            break;
                        }
                    }
                }


                // The b.b sub-walk goes through qp to the yo list. Entries name their source under
                // x, and the "baidu", "gdt" and "ks" names are handled; an entry named "pangle"
                // prints nothing here.
                if (hasValue(b.get("b").value)) {
                    JsonValueWrapper b2 = b.get("b");
                    if (hasValue(b2.get("qp").value)) {
                        JsonValueWrapper qp = b2.get("qp");
                        if (hasValue(qp.get("yo").value)) {
                            // Read through as(CopyOnWriteArrayList.class) instead of the raw
                            // value; the size is printed before the empty check, so an empty list
                            // logs a size of 0.
                            CopyOnWriteArrayList<Object> yo = (CopyOnWriteArrayList<Object>) qp.get("yo").as(CopyOnWriteArrayList.class);
                            System.out.println("获取--TTFeedAd---b数据---b---qp---yo---" + yo.size());
                            if (!yo.isEmpty()) {
                                for (Object adJson : yo) {


                                    JsonValueWrapper yoJson = JsonValueWrapper.of(adJson);

                                    // The name is read under x with no hasValue test; a null name
                                    // would make the switch throw NullPointerException and end the
                                    // walk.
                                    String x = yoJson.get("x").asString();
                                    switch (x) {
                                        case "baidu":
                                        {
                                            //也需要价格信息
                                            if (hasValue(yoJson.get("yv").value)) {
                                                payload.put("yv", yoJson.get("yv").as(Double.class).toString());
                                            } else if (hasValue(yoJson.get("zv").value)) {
                                                payload.put("zv", yoJson.get("zv").as(Double.class).toString());
                                            }

                                            // For yo entries the baidu path starts at k rather
                                            // than h: k, a, h, then ai. Only ai is tested.
                                            JsonValueWrapper kJsonWrapper = yoJson.get("k").get("a").get("h");
                                            if (hasValue(kJsonWrapper.get("ai").value)) {
                                                JSONObject ai = (JSONObject) kJsonWrapper.get("ai").as(JSONObject.class);
                                                String appname = ai.optString("appname");//应用名称
                                                payload.put("appname", appname);
                                                String tit = ai.optString("tit");
                                                payload.put("tit", tit);
                                                String w_picurl = ai.optString("w_picurl");//小窗口图片地址
                                                payload.put("w_picurl", w_picurl);
                                                String curl = ai.optString("curl");//跳转地址
                                                payload.put("curl", curl);
                                                String url2 = ai.optString("vurl");//视频下载地址
                                                payload.put("vurl", url2);
                                            }
                                            // Printed with the yo---baidu tag; the clear after it
                                            // keeps these five keys out of the next entry's line.
                                            System.out.println("yo---baidu---TTFeedAd--" + gson.toJson(payload));
                                            payload.clear();
                                        }
                                        break;
                                        case "gdt": {
                                            //也需要价格信息
                                            if (hasValue(yoJson.get("yv").value)) {
                                                payload.put("yv", yoJson.get("yv").as(Double.class).toString());
                                            } else if (hasValue(yoJson.get("zv").value)) {
                                                payload.put("zv", yoJson.get("zv").as(Double.class).toString());
                                            }

                                            // The gdt path for yo entries is k, a, f, b, and the
                                            // material object is read under N rather than the M
                                            // used for nx entries.
                                            JsonValueWrapper kJsonWrapper = yoJson.get("k").get("a").get("f").get("b");
                                            if (hasValue(kJsonWrapper.get("N").value)) {
                                                JSONObject ai = (JSONObject) kJsonWrapper.get("N").as(JSONObject.class);
                                                // All six keys are written once N has a value, with
                                                // "" from optString for any that N lacks.
                                                String img = ai.optString("img");// 图片文件下载链接
                                                payload.put("img", img);
                                                String video = ai.optString("video");// 视频文件下载链接
                                                payload.put("video", video);
                                                String txt = ai.optString("txt");
                                                payload.put("txt", txt);
                                                String desc = ai.optString("desc");
                                                payload.put("desc", desc);
                                                String buttonTxt = ai.optString("button_txt");
                                                payload.put("button_txt", buttonTxt);
                                                String videoSize = ai.optString("customized_invoke_url");
                                                payload.put("customized_invoke_url", videoSize);
                                            }
                                            // One line per gdt entry in the yo list, cleared
                                            // afterwards like every other feed line.
                                            System.out.println("yo---gdt---TTFeedAd--" + gson.toJson(payload));
                                            payload.clear();
                                        }
                                        break;
                                        case "ks": {

                                            //也需要价格信息
                                            if (hasValue(yoJson.get("yv").value)) {
                                                payload.put("yv", yoJson.get("yv").as(Double.class).toString());
                                            } else if (hasValue(yoJson.get("zv").value)) {
                                                payload.put("zv", yoJson.get("zv").as(Double.class).toString());
                                            }

                                            // The ks path for yo entries is k, a, mAdTemplate,
                                            // adInfoList; only the first AdInfo is read.
                                            ArrayList<AdInfo> yoadInfoList = (ArrayList) yoJson.get("k").get("a").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                            if (!yoadInfoList.isEmpty()) {
                                                AdInfo adInfo = yoadInfoList.get(0);
                                                // Both URLs come from the first materialFeatureList
                                                // item, read only when adMaterialInfo is non-null
                                                // and the list is non-empty.
                                                if (adInfo.adMaterialInfo != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                    String url = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                    payload.put("materialUrl", url);
                                                    String imgurl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                    payload.put("coverUrl", imgurl);
                                                }
                                                if (adInfo.adConversionInfo != null) {
                                                    String url = adInfo.adConversionInfo.appDownloadUrl;
                                                    payload.put("appDownloadUrl", url);
                                                }

                                                if (adInfo.adBaseInfo != null) {
                                                    String title1 = adInfo.adBaseInfo.productName;
                                                    payload.put("productName", title1);
                                                    String title2 = adInfo.adBaseInfo.adDescription;
                                                    payload.put("adDescription", title2);
                                                    String title3 = adInfo.adBaseInfo.appName;
                                                    payload.put("appName", title3);
                                                    String dis = adInfo.adBaseInfo.adActionDescription;
                                                    payload.put("adActionDescription", dis);
                                                    String url = adInfo.adBaseInfo.clickUrl;
                                                    payload.put("clickUrl", url);
                                                }
                                            }


                                            // Last print of the b root's sub-walks; the clear
                                            // leaves the payload empty for the iz root that
                                            // follows.
                                            System.out.println("yo---ks---TTFeedAd--" + gson.toJson(payload));
                                            payload.clear();
                                        }
                                        break;
                                    }

                                }
                            }
                        }

                        // The result of this check is not used; no key from nr reaches the
                        // payload.
                        hasValue(qp.get("nr").value);


                    }
                }

            }


            // After the b root, the iz key directly on the ad is walked on its own. It follows the
            // b.iz rules but handles only the "pangle" name, and its lines carry the same
            // iz---csj---TTFeedAd-- tag.
            if (hasValue(data.get("iz").value)) {
                JsonValueWrapper iz = data.get("iz");
                if (hasValue(iz.get("x").value)) {
                    System.out.println("获取--TTFeedAd---iz数据---x---");
                    String x = iz.get("x").asString();
                    switch (x) {
                        case "pangle"://csj
                        {
                            try {
                                // Price order: an Integer r parses p, any other r is parsed
                                // itself, then p alone, then yv, then zv. For example r = 1 with p
                                // = {"bidding_rit_cpm":3} puts "3.0".
                                if (hasValue(iz.get("r").value)) {
                                    if (iz.get("r").value instanceof Integer) {
                                        JSONObject clOj = new JSONObject(iz.get("p").asString());
                                        double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                        String sdk_ad_source = bidding_rit_cpm + "";
                                        payload.put("bidding_rit_cpm", sdk_ad_source);
                                    } else {
                                        JSONObject clOj = new JSONObject(iz.get("r").asString());
                                        double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                        String sdk_ad_source = bidding_rit_cpm + "";
                                        payload.put("bidding_rit_cpm", sdk_ad_source);
                                    }
                                } else if (hasValue(iz.get("p").value)) {
                                    JSONObject clOj = new JSONObject(iz.get("p").asString());
                                    double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                    String sdk_ad_source = bidding_rit_cpm + "";
                                    payload.put("bidding_rit_cpm", sdk_ad_source);
                                } else {
                                    //也需要价格信息
                                    if (hasValue(iz.get("yv").value)) {
                                        payload.put("yv", iz.get("yv").as(Double.class).toString());
                                    } else if (hasValue(iz.get("zv").value)) {
                                        payload.put("zv", iz.get("zv").as(Double.class).toString());
                                    }
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                            // Material path k then qp, with the same keys as in b.iz: jc, o, f,
                            // au, the first g element's b, and ey.b.l.
                            if (hasValue(iz.get("k").value)) {
                                JsonValueWrapper k = iz.get("k");
                                if (hasValue(k.get("qp").value)) {
                                    JsonValueWrapper qp = k.get("qp");
                                    if (hasValue(qp.get("jc").value)) {
                                        payload.put("jc", qp.get("jc").asString());
                                    }
                                    if (hasValue(qp.get("o").value)) {
                                        payload.put("o", qp.get("o").asString());
                                    }
                                    if (hasValue(qp.get("f").value)) {
                                        payload.put("f", qp.get("f").asString());
                                    }
                                    if (hasValue(qp.get("au").value)) {
                                        payload.put("au", qp.get("au").asString());
                                    }

                                    if (hasValue(qp.get("g").value)) {
                                        ArrayList<Object> gs = (ArrayList<Object>) qp.get("g").as(ArrayList.class);
                                        if (!gs.isEmpty()) {
                                            if (hasValue(JsonValueWrapper.of(gs.get(0)).get("b"))) {
                                                payload.put("b", JsonValueWrapper.of(gs.get(0)).get("b").asString());
                                            }
                                        }
                                    }

                                    if (hasValue(qp.get("ey").value)) {
                                        JsonValueWrapper ey = qp.get("ey");
                                        if (hasValue(ey.get("b").value)) {
                                            JsonValueWrapper bJsonWrapper = ey.get("b");
                                            if (hasValue(bJsonWrapper.get("l").value)) {
                                                payload.put("l", bJsonWrapper.get("l").asString());
                                            }
                                        }
                                    }
                                }
                            }
                            // Printed with the tag iz---csj---TTFeedAd--, then cleared like the
                            // other feed lines.
                            System.out.println("iz---csj---TTFeedAd--" + gson.toJson(payload));
                            payload.clear();
                        }
                        break;
                    }
                }
            }


        } catch (Exception e) {
            // Prints the stack trace and returns normally; lines already printed stay, later ones
            // are lost, and the caller gets no exception.
            e.printStackTrace();
        }

    }


    /**
     * 全屏广告
     */

    public static void logFullScreenVideoMaterial(TTFullScreenVideoAd ad) {
        // Every step below runs inside this try, so an exception in any entry ends the whole
        // full-screen walk at the catch at the end; each list entry gets a fresh payload, so no
        // clear is needed between lines.
        try {
            // Returns before any wrapping or printing when ProxyConfig reports that no material is
            // needed.
            if (!ProxyConfig.instance().isNeedMaterial()) {
                return;
            }

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // The root is of(ad).get("b"), so every path below is relative to that value. The two
            // branches, b and bz under it, are exclusive: bz is looked at only when b has no
            // value.
            JsonValueWrapper data = JsonValueWrapper.of(ad).get("b");


            if (hasValue(data.get("b").value)) {
                System.out.println("TTFullScreenVideoAd---获取----b----数据");
                // qp is fetched in one step from b and then tested; within it the iz and yo lists
                // are walked one after the other, each printing its own heading and size.
                JsonValueWrapper bJsonWrapper = data.get("b").get("qp");
                if (hasValue(bJsonWrapper.value)) {
                    if (hasValue(bJsonWrapper.get("iz").value)) {
                        // The value must be a CopyOnWriteArrayList, or the cast throws
                        // ClassCastException and the walk ends. The size is printed before the
                        // empty check.
                        CopyOnWriteArrayList<Object> iz = (CopyOnWriteArrayList<Object>) bJsonWrapper.get("iz").as(CopyOnWriteArrayList.class);
                        System.out.println("TTFullScreenVideoAd---获取----b----数据---iz大小=" + iz.size());
                        if (!iz.isEmpty()) {

                            for (Object adJson : iz) {
                                // A new payload per entry means each printed line holds only that
                                // entry's keys, with nothing carried over from earlier entries.
                                AdLogPayload payload = new AdLogPayload();
                                JsonValueWrapper izJson = JsonValueWrapper.of(adJson);

                                String x = izJson.get("x").asString();
                                // Only "pangle" entries are handled in the iz list; entries with
                                // any other name produce no line. A null name would make the
                                // switch throw NullPointerException.
                                switch (x) {
                                    case "pangle": {

                                        try {
                                            // Price order: r as an Integer parses the JSON text in
                                            // p, r as anything else is parsed itself, then p
                                            // alone, then yv, then zv. For r =
                                            // {"bidding_rit_cpm":20.5} the payload gets "20.5".
                                            if (hasValue(izJson.get("r").value)) {
                                                if (izJson.get("r").value instanceof Integer) {
                                                    JSONObject clOj = new JSONObject(izJson.get("p").asString());
                                                    double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                    String sdk_ad_source = bidding_rit_cpm + "";
                                                    payload.put("bidding_rit_cpm", sdk_ad_source);
                                                } else {
                                                    JSONObject clOj = new JSONObject(izJson.get("r").asString());
                                                    double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                    String sdk_ad_source = bidding_rit_cpm + "";
                                                    payload.put("bidding_rit_cpm", sdk_ad_source);
                                                }
                                            } else if (hasValue(izJson.get("p").value)) {
                                                JSONObject clOj = new JSONObject(izJson.get("p").asString());
                                                double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                String sdk_ad_source = bidding_rit_cpm + "";
                                                payload.put("bidding_rit_cpm", sdk_ad_source);
                                            } else {
                                                //也需要价格信息
                                                if (hasValue(izJson.get("yv").value)) {
                                                    payload.put("yv", izJson.get("yv").as(Double.class).toString());
                                                } else if (hasValue(izJson.get("zv").value)) {
                                                    payload.put("zv", izJson.get("zv").as(Double.class).toString());
                                                }
                                            }
                                        } catch (Exception e) {
                                            // A JSONException from bad JSON text is rethrown
                                            // unchecked, so it ends the whole full-screen walk at
                                            // the outer catch, not just this entry.
                                            throw new RuntimeException(e);
                                        }


                                        // Material for a pangle entry comes from g then iz; the
                                        // keys read are jc, hl.g stored as g, f, au, the b of the
                                        // first g-list element, and l under ey then b.
                                        JsonValueWrapper gJsonWrapper = izJson.get("g").get("iz");


                                        if (hasValue(gJsonWrapper.get("jc").value)) {
                                            payload.put("jc", gJsonWrapper.get("jc").asString());
                                        }
                                        if (hasValue(gJsonWrapper.get("hl").value)) {

                                            if (hasValue(gJsonWrapper.get("hl").get("g").value)) {
                                                payload.put("g", gJsonWrapper.get("hl").get("g").asString());
                                            }

                                        }

                                        if (hasValue(gJsonWrapper.get("f").value)) {
                                            payload.put("f", gJsonWrapper.get("f").asString());
                                        }
                                        if (hasValue(gJsonWrapper.get("au").value)) {
                                            payload.put("au", gJsonWrapper.get("au").asString());
                                        }

                                        // This g is a list under the same parent and is separate
                                        // from the hl.g value stored under the g key above; only
                                        // its first element is looked at, for b.
                                        if (hasValue(gJsonWrapper.get("g").value)) {
                                            ArrayList<Object> gs = (ArrayList<Object>) gJsonWrapper.get("g").as(ArrayList.class);
                                            if (!gs.isEmpty()) {
                                                if (hasValue(JsonValueWrapper.of(gs.get(0)).get("b"))) {
                                                    payload.put("b", JsonValueWrapper.of(gs.get(0)).get("b").asString());
                                                }
                                            }
                                        }

                                        // l is taken from ey then b, and is added when both levels
                                        // have a value.
                                        if (hasValue(gJsonWrapper.get("ey").value)) {
                                            JsonValueWrapper ey = gJsonWrapper.get("ey");
                                            if (hasValue(ey.get("b").value)) {
                                                JsonValueWrapper bJsonWrapper1 = ey.get("b");
                                                if (hasValue(bJsonWrapper1.value)) {
                                                    payload.put("l", bJsonWrapper1.get("l").asString());
                                                }
                                            }
                                        }
                                        // Printed once per entry after all keys are gathered; the
                                        // payload goes out of scope with the loop pass.
                                        System.out.println("yo---csj---TTFullScreenVideoAd--" + gson.toJson(payload));

                                    }
                                    break;
                                }


                            }
                        }
                    }

                    // Runs after the iz list whether or not that list had entries; it handles the
                    // "ks", "pangle", "gdt" and "baidu" names.
                    if (hasValue(bJsonWrapper.get("yo").value)) {
                        // Cast through as(CopyOnWriteArrayList.class); a value of another list
                        // type throws ClassCastException and ends the walk.
                        CopyOnWriteArrayList<Object> yo = (CopyOnWriteArrayList<Object>) bJsonWrapper.get("yo").as(CopyOnWriteArrayList.class);
                        System.out.println("TTFullScreenVideoAd---获取----b----数据---yo大小="+yo.size());

                        if (!yo.isEmpty()) {


                            for (Object adJson : yo) {
                                AdLogPayload payload = new AdLogPayload();
                                JsonValueWrapper yoJson = JsonValueWrapper.of(adJson);

                                // A null name would throw NullPointerException from the switch; a
                                // name matching no case label produces no line.
                                String x = yoJson.get("x").asString();
                                switch (x) {
                                    case "ks": {


                                        //也需要价格信息
                                        if (hasValue(yoJson.get("yv").value)) {
                                            // Price comes from yv or else zv; ks entries have no r
                                            // or p handling.
                                            payload.put("yv", yoJson.get("yv").as(Double.class).toString());
                                        } else if (hasValue(yoJson.get("zv").value)) {
                                            payload.put("zv", yoJson.get("zv").as(Double.class).toString());
                                        }
                                        // For ks entries the adInfoList sits under k, c,
                                        // mAdTemplate; mAdTemplate and adInfoList are each tested
                                        // before the list is cast.
                                        JsonValueWrapper kJsonWrapper = yoJson.get("k").get("c").get("mAdTemplate");
                                        if (hasValue(kJsonWrapper.value)) {
                                            if (hasValue(kJsonWrapper.get("adInfoList").value)) {
                                                ArrayList<AdInfo> izadInfoList = (ArrayList) kJsonWrapper.get("adInfoList").as(ArrayList.class);
                                                if (!izadInfoList.isEmpty()) {
                                                    // Only the first AdInfo is read, and from it only
                                                    // the first materialFeatureList item supplies the
                                                    // material and cover URLs.
                                                    AdInfo adInfo = izadInfoList.get(0);
                                                    if (adInfo.adMaterialInfo != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                        String url = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                        payload.put("materialUrl", url);

                                                        String imgurl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                        payload.put("coverUrl", imgurl);
                                                    }
                                                    if (adInfo.adConversionInfo != null) {
                                                        String url = adInfo.adConversionInfo.appDownloadUrl;
                                                        payload.put("appDownloadUrl", url);
                                                    }

                                                    if (adInfo.adBaseInfo != null) {
                                                        String title1 = adInfo.adBaseInfo.productName;
                                                        payload.put("productName", title1);
                                                        String title2 = adInfo.adBaseInfo.adDescription;
                                                        payload.put("adDescription", title2);
                                                        String title3 = adInfo.adBaseInfo.appName;
                                                        payload.put("appName", title3);
                                                        String dis = adInfo.adBaseInfo.adActionDescription;
                                                        payload.put("adActionDescription", dis);
                                                        String url = adInfo.adBaseInfo.clickUrl;
                                                        payload.put("clickUrl", url);
                                                    }

                                                }
                                            }
                                        }

                                        // One line per ks entry, holding the price and whichever
                                        // AdInfo parts were non-null.
                                        System.out.println("yo---ks---TTFullScreenVideoAd--" + gson.toJson(payload));
                                    }
                                    break;
                                    case "pangle": {

                                        try {
                                            // Same price order as the iz list; for example r empty
                                            // and p = {"bidding_rit_cpm":4} gives "4.0".
                                            if (hasValue(yoJson.get("r").value)) {
                                                if (yoJson.get("r").value instanceof Integer) {
                                                    JSONObject clOj = new JSONObject(yoJson.get("p").asString());
                                                    double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                    String sdk_ad_source = bidding_rit_cpm + "";
                                                    payload.put("bidding_rit_cpm", sdk_ad_source);
                                                } else {
                                                    JSONObject clOj = new JSONObject(yoJson.get("r").asString());
                                                    double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                    String sdk_ad_source = bidding_rit_cpm + "";
                                                    payload.put("bidding_rit_cpm", sdk_ad_source);
                                                }
                                            } else if (hasValue(yoJson.get("p").value)) {
                                                JSONObject clOj = new JSONObject(yoJson.get("p").asString());
                                                double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                String sdk_ad_source = bidding_rit_cpm + "";
                                                payload.put("bidding_rit_cpm", sdk_ad_source);
                                            } else {
                                                //也需要价格信息
                                                if (hasValue(yoJson.get("yv").value)) {
                                                    payload.put("yv", yoJson.get("yv").as(Double.class).toString());
                                                } else if (hasValue(yoJson.get("zv").value)) {
                                                    payload.put("zv", yoJson.get("zv").as(Double.class).toString());
                                                }
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }

                                        // Same material path as in the iz list, g then iz, with
                                        // the same keys.
                                        JsonValueWrapper gJsonWrapper = yoJson.get("g").get("iz");

                                        if (hasValue(gJsonWrapper.get("jc").value)) {
                                            payload.put("jc", gJsonWrapper.get("jc").asString());
                                        }
                                        if (hasValue(gJsonWrapper.get("hl").value)) {

                                            if (hasValue(gJsonWrapper.get("hl").get("g").value)) {
                                                payload.put("g", gJsonWrapper.get("hl").get("g").asString());
                                            }

                                        }

                                        if (hasValue(gJsonWrapper.get("f").value)) {
                                            payload.put("f", gJsonWrapper.get("f").asString());
                                        }
                                        if (hasValue(gJsonWrapper.get("au").value)) {
                                            payload.put("au", gJsonWrapper.get("au").asString());
                                        }

                                        if (hasValue(gJsonWrapper.get("g").value)) {
                                            ArrayList<Object> gs = (ArrayList<Object>) gJsonWrapper.get("g").as(ArrayList.class);
                                            if (!gs.isEmpty()) {
                                                if (hasValue(JsonValueWrapper.of(gs.get(0)).get("b"))) {
                                                    payload.put("b", JsonValueWrapper.of(gs.get(0)).get("b").asString());
                                                }
                                            }
                                        }

                                        if (hasValue(gJsonWrapper.get("ey").value)) {
                                            JsonValueWrapper ey = gJsonWrapper.get("ey");
                                            if (hasValue(ey.get("b").value)) {
                                                JsonValueWrapper bJsonWrapper1 = ey.get("b");
                                                if (hasValue(bJsonWrapper1.value)) {
                                                    payload.put("l", bJsonWrapper1.get("l").asString());
                                                }
                                            }
                                        }
                                        // One line per pangle entry of the yo list, tagged
                                        // yo---csj---TTFullScreenVideoAd--.
                                        System.out.println("yo---csj---TTFullScreenVideoAd--" + gson.toJson(payload));
                                    }
                                    break;
                                    case "gdt": {
                                        // No price is read for gdt entries in this list. The
                                        // material object is N under k, b, a, a, b, y, and the
                                        // keys read include rl and ecpm in place of
                                        // customized_invoke_url.
                                        JsonValueWrapper kJsonWrapper = yoJson.get("k").get("b").get("a").get("a").get("b").get("y");
                                        if (hasValue(kJsonWrapper.get("N").value)) {
                                            // All seven keys are written once N has a value, with
                                            // "" from optString for any that N lacks.
                                            JSONObject ai = (JSONObject) kJsonWrapper.get("N").as(JSONObject.class);
                                            String img = ai.optString("img");// 图片文件下载链接
                                            payload.put("img", img);
                                            String video = ai.optString("video");// 视频文件下载链接
                                            payload.put("video", video);
                                            String txt = ai.optString("txt");
                                            payload.put("txt", txt);
                                            String desc = ai.optString("desc");
                                            payload.put("desc", desc);
                                            String buttonTxt = ai.optString("button_txt");
                                            payload.put("button_txt", buttonTxt);
                                            String w_picurl = ai.optString("rl");
                                            payload.put("rl", w_picurl);
                                            String curl = ai.optString("ecpm");// e_cpm
                                            payload.put("ecpm", curl);
                                        }
                                        // The line shows only the N fields, or an empty object
                                        // when N has no value.
                                        System.out.println("yo---gdt---TTFullScreenVideoAd--" + gson.toJson(payload));
                                    }
                                    break;
                                    case "baidu":
                                    {
                                        //也需要价格信息
                                        if (hasValue(yoJson.get("yv").value)) {
                                            payload.put("yv", yoJson.get("yv").as(Double.class).toString());
                                        } else if (hasValue(yoJson.get("zv").value)) {
                                            payload.put("zv", yoJson.get("zv").as(Double.class).toString());
                                        }

                                        // The baidu path is k, b, mNativeInterstitialAdProd, D,
                                        // then ai; only ai is tested.
                                        JsonValueWrapper kJsonWrapper = yoJson.get("k").get("b").get("mNativeInterstitialAdProd").get("D");
                                        if (hasValue(kJsonWrapper.get("ai").value)) {
                                            // optString puts "" for each of the five keys that ai
                                            // lacks, so the line always lists all five once ai has
                                            // a value.
                                            JSONObject ai = (JSONObject) kJsonWrapper.get("ai").as(JSONObject.class);
                                            String appname = ai.optString("appname");//应用名称
                                            payload.put("appname", appname);
                                            String tit = ai.optString("tit");
                                            payload.put("tit", tit);
                                            String w_picurl = ai.optString("w_picurl");//小窗口图片地址
                                            payload.put("w_picurl", w_picurl);
                                            String curl = ai.optString("curl");//跳转地址
                                            payload.put("curl", curl);
                                            String url2 = ai.optString("vurl");//视频下载地址
                                            payload.put("vurl", url2);
                                        }
                                        // One line per baidu entry of the yo list.
                                        System.out.println("yo---baidu---TTFullScreenVideoAd--" + gson.toJson(payload));
                                    }
                                    break;
                                }

                            }
                        }
                    }

                }


            } else if (hasValue(data.get("bz").value)) {
                // Reached only when b under the root has no value; this branch moves on to f under
                // bz and looks at the by and nx lists there.
                System.out.println("获取----bz----数据");
                JsonValueWrapper bz = data.get("bz").get("f");

                if (hasValue(bz.get("by").value)) {
                    // The by list is only counted and its size printed; its entries are not read
                    // in this method.
                    CopyOnWriteArrayList<JsonValueWrapper> by = (CopyOnWriteArrayList<JsonValueWrapper>) bz.get("by").value;
                    System.out.println("获取----bz----数据---by大小=" + by.size());
                }

                if (hasValue(bz.get("nx").value)) {
                    CopyOnWriteArrayList<JsonValueWrapper> nx = (CopyOnWriteArrayList<JsonValueWrapper>) bz.get("nx").value;
                    System.out.println("获取----bz----数据---nx大小=" + nx.size());
                    // An empty nx list returns at once; nothing follows this block, so the effect
                    // is the same as skipping the loop.
                    if (nx.size() == 0) {
                        return;
                    }
                    for (Object adJson : nx) {
                        AdLogPayload payload = new AdLogPayload();
                        JsonValueWrapper nxJson = JsonValueWrapper.of(adJson);
                        // Entries in this list name their source under wn; "pangle", "baidu", "ks"
                        // and "gdt" are handled.
                        String wn = nxJson.get("wn").asString();
                        switch (wn) {
                            case "pangle": {

                                try {
                                    // Price order: an Integer r parses p, any other r is parsed
                                    // itself, then p alone, then yv, then zv.
                                    if (hasValue(nxJson.get("r").value)) {
                                        if (nxJson.get("r").value instanceof Integer) {
                                            JSONObject clOj = new JSONObject(nxJson.get("p").asString());
                                            double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                            String sdk_ad_source = bidding_rit_cpm + "";
                                            payload.put("bidding_rit_cpm", sdk_ad_source);
                                        } else {
                                            JSONObject clOj = new JSONObject(nxJson.get("r").asString());
                                            double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                            String sdk_ad_source = bidding_rit_cpm + "";
                                            payload.put("bidding_rit_cpm", sdk_ad_source);
                                        }
                                    } else if (hasValue(nxJson.get("p").value)) {
                                        JSONObject clOj = new JSONObject(nxJson.get("p").asString());
                                        double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                        String sdk_ad_source = bidding_rit_cpm + "";
                                        payload.put("bidding_rit_cpm", sdk_ad_source);
                                    } else {
                                        //也需要价格信息
                                        if (hasValue(nxJson.get("yv").value)) {
                                            payload.put("yv", nxJson.get("yv").as(Double.class).toString());
                                        } else if (hasValue(nxJson.get("zv").value)) {
                                            payload.put("zv", nxJson.get("zv").as(Double.class).toString());
                                        }
                                    }
                                } catch (Exception e) {
                                    // A JSON parse failure here ends the whole method at the outer
                                    // catch, so later nx entries are not printed.
                                    throw new RuntimeException(e);
                                }

                                // Material path for pangle nx entries is h, bz, jq, by; dx, fn, b
                                // and jk, the first jq element's bz, and g under er then bz are
                                // copied when present.
                                JsonValueWrapper byJsonWrapper = nxJson.get("h").get("bz").get("jq").get("by");
                                if (hasValue(byJsonWrapper.get("dx").value)) {
                                    payload.put("dx", byJsonWrapper.get("dx").asString());
                                }
                                if (hasValue(byJsonWrapper.get("fn").value)) {
                                    payload.put("fn", byJsonWrapper.get("fn").asString());
                                }
                                if (hasValue(byJsonWrapper.get("b").value)) {
                                    payload.put("b", byJsonWrapper.get("b").asString());
                                }
                                if (hasValue(byJsonWrapper.get("jk").value)) {
                                    payload.put("jk", byJsonWrapper.get("jk").asString());
                                }
                                // Only the first jq element is examined, for bz; the value must be
                                // an ArrayList for the cast to succeed.
                                if (hasValue(byJsonWrapper.get("jq").value)) {
                                    ArrayList<Object> jqs = (ArrayList<Object>) byJsonWrapper.get("jq").as(ArrayList.class);
                                    if (!jqs.isEmpty()) {
                                        JsonValueWrapper jqJson = JsonValueWrapper.of(jqs.get(0));
                                        if (hasValue(jqJson.get("bz").value)) {
                                            payload.put("bz", jqJson.get("bz").asString());
                                        }
                                    }
                                }
                                // g is reached through er then bz; g is read once bz has a value.
                                if (hasValue(byJsonWrapper.get("er").value)) {
                                    JsonValueWrapper erJsonWrapper = byJsonWrapper.get("er");
                                    if (hasValue(erJsonWrapper.get("bz").value)) {
                                        JsonValueWrapper bzJsonWrapper = erJsonWrapper.get("bz");
                                        if (hasValue(bzJsonWrapper.value)) {
                                            payload.put("g", bzJsonWrapper.get("g").asString());
                                        }
                                    }
                                }
                                // One line per pangle entry of nx, tagged
                                // nx---csj---TTFullScreenVideoAd--.
                                System.out.println("nx---csj---TTFullScreenVideoAd--" + gson.toJson(payload));

                            }
                            break;
                            case "baidu": {

                                //也需要价格信息
                                if (hasValue(nxJson.get("yv").value)) {
                                    payload.put("yv", nxJson.get("yv").as(Double.class).toString());
                                } else if (hasValue(nxJson.get("zv").value)) {
                                    payload.put("zv", nxJson.get("zv").as(Double.class).toString());
                                }

                                // For nx baidu entries the path starts at h rather than k: h, b,
                                // mNativeInterstitialAdProd, D, ai.
                                JsonValueWrapper kJsonWrapper = nxJson.get("h").get("b").get("mNativeInterstitialAdProd").get("D");
                                if (hasValue(kJsonWrapper.get("ai").value)) {
                                    JSONObject ai = (JSONObject) kJsonWrapper.get("ai").as(JSONObject.class);
                                    String appname = ai.optString("appname");//应用名称
                                    payload.put("appname", appname);
                                    String tit = ai.optString("tit");
                                    payload.put("tit", tit);
                                    String w_picurl = ai.optString("w_picurl");//小窗口图片地址
                                    payload.put("w_picurl", w_picurl);
                                    String curl = ai.optString("curl");//跳转地址
                                    payload.put("curl", curl);
                                    String url2 = ai.optString("vurl");//视频下载地址
                                    payload.put("vurl", url2);
                                }
                                // One line per baidu entry; all five ai keys appear once ai has a
                                // value, possibly as "".
                                System.out.println("nx---baidu---TTFullScreenVideoAd--" + gson.toJson(payload));
                            }
                            break;
                            case "ks": {
                                //也需要价格信息
                                if (hasValue(nxJson.get("yv").value)) {
                                    payload.put("yv", nxJson.get("yv").as(Double.class).toString());
                                } else if (hasValue(nxJson.get("zv").value)) {
                                    payload.put("zv", nxJson.get("zv").as(Double.class).toString());
                                }


                                // The ks path here is h, c, mAdTemplate, and neither level is
                                // tested; only the adInfoList beneath is cast and checked for
                                // emptiness.
                                JsonValueWrapper cJsonWrapper = nxJson.get("h").get("c").get("mAdTemplate");

                                ArrayList<AdInfo> izadInfoList = (ArrayList<AdInfo>) cJsonWrapper.get("adInfoList").as(ArrayList.class);
                                if (!izadInfoList.isEmpty()) {
                                    AdInfo adInfo = izadInfoList.get(0);
                                    // Material and cover URLs come from the first
                                    // materialFeatureList item, read when adMaterialInfo is
                                    // non-null and the list is non-empty.
                                    if (adInfo.adMaterialInfo != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                        String url = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                        payload.put("materialUrl", url);

                                        String imgurl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                        payload.put("coverUrl", imgurl);
                                    }
                                    // This variant also copies deeplinkUrl next to appDownloadUrl
                                    // from adConversionInfo.
                                    if (adInfo.adConversionInfo != null) {
                                        String url = adInfo.adConversionInfo.appDownloadUrl;
                                        payload.put("appDownloadUrl", url);

                                        String url2 = adInfo.adConversionInfo.deeplinkUrl;
                                        payload.put("deeplinkUrl", url2);
                                    }

                                    // Only three base fields are copied here, adDescription,
                                    // productName and adActionDescription; appName and clickUrl
                                    // are not read in this case.
                                    if (adInfo.adBaseInfo != null) {
                                        String title1 = adInfo.adBaseInfo.adDescription;
                                        payload.put("adDescription", title1);
                                        String title2 = adInfo.adBaseInfo.productName;
                                        payload.put("productName", title2);
                                        String title3 = adInfo.adBaseInfo.adActionDescription;
                                        payload.put("adActionDescription", title3);
                                    }

                                }

                                // One line per ks entry of nx.
                                System.out.println("nx---ks---TTFullScreenVideoAd--" + gson.toJson(payload));
                            }
                            break;
                            case "gdt":
                                // The gdt case has no braces, so kJsonWrapper is scoped to the
                                // whole switch block, and another case declaring the same name
                                // there would not compile. No price is read; the material object
                                // is M under h, b, a, a, b, x.
                                JsonValueWrapper kJsonWrapper = nxJson.get("h").get("b").get("a").get("a").get("b").get("x");
                                if (hasValue(kJsonWrapper.get("M").value)) {
                                    JSONObject ai = (JSONObject) kJsonWrapper.get("M").as(JSONObject.class);
                                    String img = ai.optString("img");// 图片文件下载链接
                                    payload.put("img", img);
                                    String video = ai.optString("video");// 视频文件下载链接
                                    payload.put("video", video);
                                    String txt = ai.optString("txt");
                                    payload.put("txt", txt);

                                    String desc = ai.optString("desc");
                                    payload.put("desc", desc);
                                    String buttonTxt = ai.optString("button_txt");
                                    payload.put("button_txt", buttonTxt);
                                    // quick_app_link and ecpm are read here in place of
                                    // customized_invoke_url; all seven keys are written once M has
                                    // a value.
                                    String w_picurl = ai.optString("quick_app_link");
                                    payload.put("quick_app_link", w_picurl);
                                    String curl = ai.optString("ecpm");// e_cpm
                                    payload.put("ecpm", curl);
                                }

                                // One line per gdt entry; the break ends this unbraced case.
                                System.out.println("nx---gdt---TTFullScreenVideoAd--" + gson.toJson(payload));
                                break;
                        }


                    }

                }

            }


        } catch (Exception e) {
            // Prints the stack trace and returns normally; the caller gets no exception, and
            // entries after the failing one are not printed.
            e.printStackTrace();
        }
    }


    /**
     * 激励广告
     */

    public static void logRewardVideoMaterial(TTRewardVideoAd ad) {
        // Every step runs inside this try, so an exception in any entry ends the whole reward walk
        // at the catch at the end. The root is b; either the qp lists iz and yo under b are
        // walked, or, when b has no value, the by and nx lists under bz.f.
        try {
            // Returns before any wrapping or printing when ProxyConfig reports that no material is
            // needed.
            if (!ProxyConfig.instance().isNeedMaterial()) {
                return;
            }

            // HTML escaping is off, so URL characters such as = and & stay literal in the printed
            // JSON.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();

            // All paths below are relative to the value under b of the wrapped ad.
            JsonValueWrapper data = JsonValueWrapper.of(ad).get("b");


            if (hasValue(data.get("b").value)) {
                System.out.println("获取----b----数据");
                // qp is fetched in one step from b and then tested before the iz and yo lists
                // under it are walked.
                JsonValueWrapper bJsonWrapper = data.get("b").get("qp");
                if (hasValue(bJsonWrapper.value)) {
                    if (hasValue(bJsonWrapper.get("iz").value)) {
                        // The value must be a CopyOnWriteArrayList, or the cast throws
                        // ClassCastException; the size is printed before the empty check.
                        CopyOnWriteArrayList<Object> iz = (CopyOnWriteArrayList<Object>) bJsonWrapper.get("iz").as(CopyOnWriteArrayList.class);
                        System.out.println("获取----b----数据---iz大小=" + iz.size());
                        if (!iz.isEmpty()) {
                            for (Object adJson : iz) {
                                // A new payload per entry keeps each printed line to that entry's
                                // own keys.
                                AdLogPayload payload = new AdLogPayload();
                                JsonValueWrapper izJson = JsonValueWrapper.of(adJson);

                                String x = izJson.get("x").asString();
                                // Four names are handled in the iz list, "ks", "pangle", "gdt" and
                                // "baidu"; the material path differs per name. A null name would
                                // throw NullPointerException from the switch.
                                switch (x) {
                                    case "ks": {

                                        //也需要价格信息
                                        if (hasValue(izJson.get("yv").value)) {
                                            payload.put("yv", izJson.get("yv").as(Double.class).toString());
                                        } else if (hasValue(izJson.get("zv").value)) {
                                            payload.put("zv", izJson.get("zv").as(Double.class).toString());
                                        }
                                        // For reward ks entries the template is under k, b,
                                        // mAdTemplate, one step different from the k, c used for
                                        // full-screen entries; both levels are tested.
                                        JsonValueWrapper kJsonWrapper = izJson.get("k").get("b").get("mAdTemplate");
                                        if (hasValue(kJsonWrapper.value)) {
                                            if (hasValue(kJsonWrapper.get("adInfoList").value)) {
                                                ArrayList<AdInfo> izadInfoList = (ArrayList<AdInfo>) kJsonWrapper.get("adInfoList").as(ArrayList.class);
                                                if (!izadInfoList.isEmpty()) {
                                                    // Only the first AdInfo and the first
                                                    // materialFeatureList item are read.
                                                    AdInfo adInfo = izadInfoList.get(0);
                                                    if (adInfo.adMaterialInfo != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                        String url = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                        payload.put("materialUrl", url);

                                                        String imgurl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                        payload.put("coverUrl", imgurl);
                                                    }
                                                    if (adInfo.adConversionInfo != null) {
                                                        String url = adInfo.adConversionInfo.appDownloadUrl;
                                                        payload.put("appDownloadUrl", url);
                                                    }

                                                    if (adInfo.adBaseInfo != null) {
                                                        String title1 = adInfo.adBaseInfo.productName;
                                                        payload.put("productName", title1);
                                                        String title2 = adInfo.adBaseInfo.adDescription;
                                                        payload.put("adDescription", title2);
                                                        String title3 = adInfo.adBaseInfo.appName;
                                                        payload.put("appName", title3);
                                                        String dis = adInfo.adBaseInfo.adActionDescription;
                                                        payload.put("adActionDescription", dis);
                                                        String url = adInfo.adBaseInfo.clickUrl;
                                                        payload.put("clickUrl", url);
                                                    }

                                                }
                                            }
                                        }
                                        // One line per ks entry of iz, tagged iz---ks--Reward--.
                                        System.out.println("iz---ks--Reward--" + gson.toJson(payload));
                                    }
                                    break;
                                    case "pangle": {

                                        try {
                                            // Price order: an Integer r parses p, any other r is
                                            // parsed itself, then p alone, then yv, then zv. For r
                                            // = {"bidding_rit_cpm":9.9} the payload gets "9.9".
                                            if (hasValue(izJson.get("r").value)) {
                                                if (izJson.get("r").value instanceof Integer) {
                                                    JSONObject clOj = new JSONObject(izJson.get("p").asString());
                                                    double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                    String sdk_ad_source = bidding_rit_cpm + "";
                                                    payload.put("bidding_rit_cpm", sdk_ad_source);
                                                } else {
                                                    JSONObject clOj = new JSONObject(izJson.get("r").asString());
                                                    double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                    String sdk_ad_source = bidding_rit_cpm + "";
                                                    payload.put("bidding_rit_cpm", sdk_ad_source);
                                                }
                                            } else if (hasValue(izJson.get("p").value)) {
                                                JSONObject clOj = new JSONObject(izJson.get("p").asString());
                                                double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                String sdk_ad_source = bidding_rit_cpm + "";
                                                payload.put("bidding_rit_cpm", sdk_ad_source);
                                            } else {
                                                //也需要价格信息
                                                if (hasValue(izJson.get("yv").value)) {
                                                    payload.put("yv", izJson.get("yv").as(Double.class).toString());
                                                } else if (hasValue(izJson.get("zv").value)) {
                                                    payload.put("zv", izJson.get("zv").as(Double.class).toString());
                                                }
                                            }
                                        } catch (Exception e) {
                                            // A JSON parse failure is rethrown unchecked and ends
                                            // the whole reward walk, not just this entry.
                                            throw new RuntimeException(e);
                                        }

                                        // Material path g then iz, with jc, hl.g stored as g, f,
                                        // au, the first g-list element's b, and l under ey then b.
                                        JsonValueWrapper gJsonWrapper = izJson.get("g").get("iz");

                                        if (hasValue(gJsonWrapper.get("jc").value)) {
                                            payload.put("jc", gJsonWrapper.get("jc").asString());
                                        }
                                        if (hasValue(gJsonWrapper.get("hl").value)) {

                                            if (hasValue(gJsonWrapper.get("hl").get("g").value)) {
                                                payload.put("g", gJsonWrapper.get("hl").get("g").asString());
                                            }

                                        }

                                        if (hasValue(gJsonWrapper.get("f").value)) {
                                            payload.put("f", gJsonWrapper.get("f").asString());
                                        }
                                        if (hasValue(gJsonWrapper.get("au").value)) {
                                            payload.put("au", gJsonWrapper.get("au").asString());
                                        }

                                        if (hasValue(gJsonWrapper.get("g").value)) {
                                            ArrayList<Object> gs = (ArrayList<Object>) gJsonWrapper.get("g").as(ArrayList.class);
                                            if (!gs.isEmpty()) {
                                                if (hasValue(JsonValueWrapper.of(gs.get(0)).get("b"))) {
                                                    payload.put("b", JsonValueWrapper.of(gs.get(0)).get("b").asString());
                                                }
                                            }
                                        }

                                        if (hasValue(gJsonWrapper.get("ey").value)) {
                                            JsonValueWrapper ey = gJsonWrapper.get("ey");
                                            if (hasValue(ey.get("b").value)) {
                                                JsonValueWrapper bJsonWrapper1 = ey.get("b");
                                                if (hasValue(bJsonWrapper1.value)) {
                                                    payload.put("l", bJsonWrapper1.get("l").asString());
                                                }
                                            }
                                        }
                                        // One line per pangle entry of iz.
                                        System.out.println("iz---csj--Reward--" + gson.toJson(payload));
                                    }
                                    break;
                                    case "gdt": {
                                        //也需要价格信息
                                        if (hasValue(izJson.get("yv").value)) {
                                            payload.put("yv", izJson.get("yv").as(Double.class).toString());
                                        } else if (hasValue(izJson.get("zv").value)) {
                                            payload.put("zv", izJson.get("zv").as(Double.class).toString());
                                        }
                                        // Two material objects are tried in order, M under m and
                                        // then N under n; both write the same six key names, so
                                        // when both exist the N values are the ones put last.
                                        JsonValueWrapper kJsonWrapper = izJson.get("k").get("b").get("a").get("a");
                                        if (hasValue(kJsonWrapper.get("m").value)) {
                                            JsonValueWrapper mJsonWrapper = kJsonWrapper.get("m");
                                            if (hasValue(mJsonWrapper.get("M").value)) {
                                                JSONObject ai = (JSONObject) mJsonWrapper.get("M").as(JSONObject.class);
                                                String img = ai.optString("img");// 图片文件下载链接
                                                payload.put("img", img);
                                                String video = ai.optString("video");// 视频文件下载链接
                                                payload.put("video", video);
                                                String txt = ai.optString("txt");
                                                payload.put("txt", txt);
                                                String desc = ai.optString("desc");
                                                payload.put("desc", desc);
                                                String buttonTxt = ai.optString("button_txt");
                                                payload.put("button_txt", buttonTxt);
                                                String videoSize = ai.optString("customized_invoke_url");
                                                payload.put("customized_invoke_url", videoSize);
                                            }

                                        }
                                        // Checked regardless of whether m had a value; n can
                                        // supply all six keys on its own.
                                        if (hasValue(kJsonWrapper.get("n").value)) {
                                            JsonValueWrapper mJsonWrapper = kJsonWrapper.get("n");
                                            if (hasValue(mJsonWrapper.get("N").value)) {
                                                JSONObject ai = (JSONObject) mJsonWrapper.get("N").as(JSONObject.class);
                                                String img = ai.optString("img");// 图片文件下载链接
                                                payload.put("img", img);
                                                String video = ai.optString("video");// 视频文件下载链接
                                                payload.put("video", video);
                                                String txt = ai.optString("txt");
                                                payload.put("txt", txt);
                                                String desc = ai.optString("desc");
                                                payload.put("desc", desc);
                                                String buttonTxt = ai.optString("button_txt");
                                                payload.put("button_txt", buttonTxt);
                                                String videoSize = ai.optString("customized_invoke_url");
                                                payload.put("customized_invoke_url", videoSize);
                                            }

                                        }
                                        // One line per gdt entry of iz, holding the price and
                                        // whichever of M and N was found.
                                        System.out.println("iz---gdt--Reward--" + gson.toJson(payload));

                                    }
                                    break;
                                    case "baidu":
                                    {
                                        //也需要价格信息
                                        if (hasValue(izJson.get("yv").value)) {
                                            payload.put("yv", izJson.get("yv").as(Double.class).toString());
                                        } else if (hasValue(izJson.get("zv").value)) {
                                            payload.put("zv", izJson.get("zv").as(Double.class).toString());
                                        }

                                        // The baidu path is k, b, mAdProd, B, then ai; only ai is
                                        // tested.
                                        JsonValueWrapper kJsonWrapper = izJson.get("k").get("b").get("mAdProd").get("B");
                                        if (hasValue(kJsonWrapper.get("ai").value)) {
                                            // optString puts "" for any of the five keys that ai
                                            // lacks.
                                            JSONObject ai = (JSONObject) kJsonWrapper.get("ai").as(JSONObject.class);
                                            String appname = ai.optString("appname");//应用名称
                                            payload.put("appname", appname);
                                            String tit = ai.optString("tit");
                                            payload.put("tit", tit);
                                            String w_picurl = ai.optString("w_picurl");//小窗口图片地址
                                            payload.put("w_picurl", w_picurl);
                                            String curl = ai.optString("curl");//跳转地址
                                            payload.put("curl", curl);
                                            String url2 = ai.optString("vurl");//视频下载地址
                                            payload.put("vurl", url2);
                                        }
                                        // One line per baidu entry of iz.
                                        System.out.println("iz---baidu--Reward--" + gson.toJson(payload));

                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // Runs after the iz list whether or not that list had entries, with the same
                    // four names handled.
                    if (hasValue(bJsonWrapper.get("yo").value)) {
                        // Cast through as(CopyOnWriteArrayList.class); the size is printed before
                        // the empty check.
                        CopyOnWriteArrayList<Object> yo = (CopyOnWriteArrayList<Object>) bJsonWrapper.get("yo").as(CopyOnWriteArrayList.class);
                        System.out.println("获取----b----数据---yo大小=" + yo.size());

                        if (!yo.isEmpty()) {

                            for (Object adJson : yo) {
                                AdLogPayload payload = new AdLogPayload();
                                JsonValueWrapper yoJson = JsonValueWrapper.of(adJson);

                                String x = yoJson.get("x").asString();
                                // A null name would throw NullPointerException from the switch; an
                                // unhandled name prints nothing.
                                switch (x) {
                                    case "ks": {

                                        //也需要价格信息
                                        if (hasValue(yoJson.get("yv").value)) {
                                            payload.put("yv", yoJson.get("yv").as(Double.class).toString());
                                        } else if (hasValue(yoJson.get("zv").value)) {
                                            payload.put("zv", yoJson.get("zv").as(Double.class).toString());
                                        }

                                        // The ks template for yo entries is also under k, b,
                                        // mAdTemplate, with both levels tested.
                                        JsonValueWrapper kJsonWrapper = yoJson.get("k").get("b").get("mAdTemplate");
                                        if (hasValue(kJsonWrapper.value)) {
                                            if (hasValue(kJsonWrapper.get("adInfoList").value)) {
                                                ArrayList<AdInfo> izadInfoList = (ArrayList<AdInfo>) kJsonWrapper.get("adInfoList").as(ArrayList.class);
                                                if (!izadInfoList.isEmpty()) {
                                                    AdInfo adInfo = izadInfoList.get(0);
                                                    // This variant also tests materialFeatureList for
                                                    // null before isEmpty, so an AdInfo whose list is
                                                    // null skips the URLs.
                                                    if (adInfo.adMaterialInfo != null && adInfo.adMaterialInfo.materialFeatureList != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                        String url = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                        payload.put("materialUrl", url);
                                                        String imgurl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                        payload.put("coverUrl", imgurl);
                                                    }
                                                    if (adInfo.adConversionInfo != null) {
                                                        String url = adInfo.adConversionInfo.appDownloadUrl;
                                                        payload.put("appDownloadUrl", url);
                                                    }

                                                    if (adInfo.adBaseInfo != null) {
                                                        String title1 = adInfo.adBaseInfo.productName;
                                                        payload.put("productName", title1);
                                                        String title2 = adInfo.adBaseInfo.adDescription;
                                                        payload.put("adDescription", title2);
                                                        String title3 = adInfo.adBaseInfo.appName;
                                                        payload.put("appName", title3);
                                                        String dis = adInfo.adBaseInfo.adActionDescription;
                                                        payload.put("adActionDescription", dis);
                                                        String url = adInfo.adBaseInfo.clickUrl;
                                                        payload.put("clickUrl", url);
                                                    }

                                                }
                                            }
                                        }
                                        // One line per ks entry of yo.
                                        System.out.println("yo---ks--Reward--" + gson.toJson(payload));
                                    }
                                    break;
                                    case "pangle": {

                                        try {
                                            // Same price order as the iz list; r empty and p =
                                            // {"bidding_rit_cpm":2.5} gives "2.5".
                                            if (hasValue(yoJson.get("r").value)) {
                                                if (yoJson.get("r").value instanceof Integer) {
                                                    JSONObject clOj = new JSONObject(yoJson.get("p").asString());
                                                    double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                    String sdk_ad_source = bidding_rit_cpm + "";
                                                    payload.put("bidding_rit_cpm", sdk_ad_source);
                                                } else {
                                                    JSONObject clOj = new JSONObject(yoJson.get("r").asString());
                                                    double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                    String sdk_ad_source = bidding_rit_cpm + "";
                                                    payload.put("bidding_rit_cpm", sdk_ad_source);
                                                }
                                            } else if (hasValue(yoJson.get("p").value)) {
                                                JSONObject clOj = new JSONObject(yoJson.get("p").asString());
                                                double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                String sdk_ad_source = bidding_rit_cpm + "";
                                                payload.put("bidding_rit_cpm", sdk_ad_source);
                                            } else {
                                                //也需要价格信息
                                                if (hasValue(yoJson.get("yv").value)) {
                                                    payload.put("yv", yoJson.get("yv").as(Double.class).toString());
                                                } else if (hasValue(yoJson.get("zv").value)) {
                                                    payload.put("zv", yoJson.get("zv").as(Double.class).toString());
                                                }
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }

                                        // Same g then iz material path as in the iz list.
                                        JsonValueWrapper gJsonWrapper = yoJson.get("g").get("iz");

                                        if (hasValue(gJsonWrapper.get("jc").value)) {
                                            payload.put("jc", gJsonWrapper.get("jc").asString());
                                        }
                                        if (hasValue(gJsonWrapper.get("hl").value)) {

                                            if (hasValue(gJsonWrapper.get("hl").get("g").value)) {
                                                payload.put("g", gJsonWrapper.get("hl").get("g").asString());
                                            }

                                        }

                                        if (hasValue(gJsonWrapper.get("f").value)) {
                                            payload.put("f", gJsonWrapper.get("f").asString());
                                        }
                                        if (hasValue(gJsonWrapper.get("au").value)) {
                                            payload.put("au", gJsonWrapper.get("au").asString());
                                        }

                                        if (hasValue(gJsonWrapper.get("g").value)) {
                                            ArrayList<Object> gs = (ArrayList<Object>) gJsonWrapper.get("g").as(ArrayList.class);
                                            if (!gs.isEmpty()) {
                                                if (hasValue(JsonValueWrapper.of(gs.get(0)).get("b"))) {
                                                    payload.put("b", JsonValueWrapper.of(gs.get(0)).get("b").asString());
                                                }
                                            }
                                        }

                                        if (hasValue(gJsonWrapper.get("ey").value)) {
                                            JsonValueWrapper ey = gJsonWrapper.get("ey");
                                            if (hasValue(ey.get("b").value)) {
                                                JsonValueWrapper bJsonWrapper1 = ey.get("b");
                                                if (hasValue(bJsonWrapper1.value)) {
                                                    payload.put("l", bJsonWrapper1.get("l").asString());
                                                }
                                            }
                                        }
                                        // One line per pangle entry of yo.
                                        System.out.println("yo---csj--Reward--" + gson.toJson(payload));
                                    }
                                    break;
                                    case "gdt": {
                                        //也需要价格信息
                                        if (hasValue(yoJson.get("yv").value)) {
                                            payload.put("yv", yoJson.get("yv").as(Double.class).toString());
                                        } else if (hasValue(yoJson.get("zv").value)) {
                                            payload.put("zv", yoJson.get("zv").as(Double.class).toString());
                                        }

                                        // As in the iz list, M under m is tried first and N under
                                        // n second, both writing the same six key names.
                                        JsonValueWrapper kJsonWrapper = yoJson.get("k").get("b").get("a").get("a");
                                        if (hasValue(kJsonWrapper.get("m").value)) {
                                            JsonValueWrapper mJsonWrapper = kJsonWrapper.get("m");
                                            if (hasValue(mJsonWrapper.get("M").value)) {
                                                JSONObject ai = (JSONObject) mJsonWrapper.get("M").as(JSONObject.class);
                                                String img = ai.optString("img");// 图片文件下载链接
                                                payload.put("img", img);
                                                String video = ai.optString("video");// 视频文件下载链接
                                                payload.put("video", video);
                                                String txt = ai.optString("txt");
                                                payload.put("txt", txt);
                                                String desc = ai.optString("desc");
                                                payload.put("desc", desc);
                                                String buttonTxt = ai.optString("button_txt");
                                                payload.put("button_txt", buttonTxt);
                                                String videoSize = ai.optString("customized_invoke_url");
                                                payload.put("customized_invoke_url", videoSize);
                                            }

                                        }
                                        if (hasValue(kJsonWrapper.get("n").value)) {
                                            JsonValueWrapper mJsonWrapper = kJsonWrapper.get("n");
                                            if (hasValue(mJsonWrapper.get("N").value)) {
                                                JSONObject ai = (JSONObject) mJsonWrapper.get("N").as(JSONObject.class);
                                                String img = ai.optString("img");// 图片文件下载链接
                                                payload.put("img", img);
                                                String video = ai.optString("video");// 视频文件下载链接
                                                payload.put("video", video);
                                                String txt = ai.optString("txt");
                                                payload.put("txt", txt);
                                                String desc = ai.optString("desc");
                                                payload.put("desc", desc);
                                                String buttonTxt = ai.optString("button_txt");
                                                payload.put("button_txt", buttonTxt);
                                                String videoSize = ai.optString("customized_invoke_url");
                                                payload.put("customized_invoke_url", videoSize);
                                            }

                                        }
                                        // One line per gdt entry of yo.
                                        System.out.println("yo---gdt--Reward--" + gson.toJson(payload));

                                    }
                                    break;
                                    case "baidu":
                                    {
                                        //也需要价格信息
                                        if (hasValue(yoJson.get("yv").value)) {
                                            payload.put("yv", yoJson.get("yv").as(Double.class).toString());
                                        } else if (hasValue(yoJson.get("zv").value)) {
                                            payload.put("zv", yoJson.get("zv").as(Double.class).toString());
                                        }

                                        // The baidu path is again k, b, mAdProd, B, ai.
                                        JsonValueWrapper kJsonWrapper = yoJson.get("k").get("b").get("mAdProd").get("B");
                                        if (hasValue(kJsonWrapper.get("ai").value)) {
                                            JSONObject ai = (JSONObject) kJsonWrapper.get("ai").as(JSONObject.class);
                                            String appname = ai.optString("appname");//应用名称
                                            payload.put("appname", appname);
                                            String tit = ai.optString("tit");
                                            payload.put("tit", tit);
                                            String w_picurl = ai.optString("w_picurl");//小窗口图片地址
                                            payload.put("w_picurl", w_picurl);
                                            String curl = ai.optString("curl");//跳转地址
                                            payload.put("curl", curl);
                                            String url2 = ai.optString("vurl");//视频下载地址
                                            payload.put("vurl", url2);
                                        }
                                        // One line per baidu entry of yo.
                                        System.out.println("yo---baidu--Reward--" + gson.toJson(payload));

                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (hasValue(data.get("bz").value)) {
                // Reached only when b under the root has no value; unlike the full-screen walk,
                // the by list here is read entry by entry before nx.
                System.out.println("获取----bz----数据");
                JsonValueWrapper bz = data.get("bz").get("f");
                if (hasValue(bz.get("by").value)) {
                    // The raw value is cast; a value that is not a CopyOnWriteArrayList throws
                    // ClassCastException and ends the walk before nx is reached.
                    CopyOnWriteArrayList<JsonValueWrapper> by = (CopyOnWriteArrayList<JsonValueWrapper>) bz.get("by").value;
                    System.out.println("获取----bz----数据---by大小=" + by.size());
                    if (!by.isEmpty()) {
                        for (Object adJson : by) {
                            // A new payload per entry, as in the other reward lists.
                            AdLogPayload payload = new AdLogPayload();
                            JsonValueWrapper byJson = JsonValueWrapper.of(adJson);
                            String wn = byJson.get("wn").asString();
                            // Only "pangle" and "gdt" are handled in the by list; other names
                            // print nothing.
                            switch (wn) {
                                case "pangle": {
                                    try {
                                        // Price order: an Integer r parses p, any other r is
                                        // parsed itself, then p alone, then yv, then zv.
                                        if (hasValue(byJson.get("r").value)) {
                                            if (byJson.get("r").value instanceof Integer) {
                                                JSONObject clOj = new JSONObject(byJson.get("p").asString());
                                                double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                String sdk_ad_source = bidding_rit_cpm + "";
                                                payload.put("bidding_rit_cpm", sdk_ad_source);
                                            } else {
                                                JSONObject clOj = new JSONObject(byJson.get("r").asString());
                                                double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                                String sdk_ad_source = bidding_rit_cpm + "";
                                                payload.put("bidding_rit_cpm", sdk_ad_source);
                                            }
                                        } else if (hasValue(byJson.get("p").value)) {
                                            JSONObject clOj = new JSONObject(byJson.get("p").asString());
                                            double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                            String sdk_ad_source = bidding_rit_cpm + "";
                                            payload.put("bidding_rit_cpm", sdk_ad_source);
                                        } else {
                                            //也需要价格信息
                                            if (hasValue(byJson.get("yv").value)) {
                                                payload.put("yv", byJson.get("yv").as(Double.class).toString());
                                            } else if (hasValue(byJson.get("zv").value)) {
                                                payload.put("zv", byJson.get("zv").as(Double.class).toString());
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A JSON parse failure here also skips the nx list, since
                                        // the outer catch ends the method.
                                        throw new RuntimeException(e);
                                    }
                                    // The material path is jq then by on the entry itself, with no
                                    // h step; b, the g, jk and y keys under er then bz, fn, and
                                    // app_name from az then y are copied.
                                    JsonValueWrapper jqJsonWrapper = byJson.get("jq").get("by");
                                    if (hasValue(jqJsonWrapper.get("b").value)) {
                                        payload.put("b", jqJsonWrapper.get("b").asString());
                                    }

                                    // g, jk and y are all taken from er then bz, each only when it
                                    // has a value.
                                    if (hasValue(jqJsonWrapper.get("er").value)) {
                                        JsonValueWrapper erJsonWrapper = jqJsonWrapper.get("er");
                                        if (hasValue(erJsonWrapper.get("bz").value)) {
                                            JsonValueWrapper bzJsonWrapper = erJsonWrapper.get("bz");
                                            if (hasValue(bzJsonWrapper.get("g").value)) {
                                                payload.put("g", bzJsonWrapper.get("g").asString());
                                            }
                                            if (hasValue(bzJsonWrapper.get("jk").value)) {
                                                payload.put("jk", bzJsonWrapper.get("jk").asString());
                                            }
                                            if (hasValue(bzJsonWrapper.get("y").value)) {
                                                payload.put("y", bzJsonWrapper.get("y").asString());
                                            }
                                        }
                                    }


                                    if (hasValue(jqJsonWrapper.get("fn").value)) {
                                        payload.put("fn", jqJsonWrapper.get("fn").asString());
                                    }

                                    if (hasValue(jqJsonWrapper.get("az").value)) {
                                        JsonValueWrapper azJsonWrapper = jqJsonWrapper.get("az");
                                        if (hasValue(azJsonWrapper.get("y").value)) {
                                            // app_name comes from the JSONObject under az then y;
                                            // optString puts "" when that object has no app_name.
                                            JSONObject dis = (JSONObject) azJsonWrapper.get("y").as(JSONObject.class);
                                            String disStr = dis.optString("app_name");//应用名称
                                            payload.put("app_name", disStr);
                                        }
                                    }

                                    // One line per pangle entry of by, tagged by---csj--Reward--.
                                    System.out.println("by---csj--Reward--" + gson.toJson(payload));
                                }
                                break;
                                case "gdt": {
                                    //也需要价格信息
                                    if (hasValue(byJson.get("yv").value)) {
                                        payload.put("yv", byJson.get("yv").as(Double.class).toString());
                                    } else if (hasValue(byJson.get("zv").value)) {
                                        payload.put("zv", byJson.get("zv").as(Double.class).toString());
                                    }
                                    // The gdt path for by entries is h, b, a, a; M under m is read
                                    // first and N under n second.
                                    JsonValueWrapper kJsonWrapper = byJson.get("h").get("b").get("a").get("a");
                                    if (hasValue(kJsonWrapper.get("m").value)) {
                                        JsonValueWrapper mJsonWrapper = kJsonWrapper.get("m");
                                        if (hasValue(mJsonWrapper.get("M").value)) {
                                            JSONObject ai = (JSONObject) mJsonWrapper.get("M").as(JSONObject.class);
                                            // Each value is put under the same key it was read
                                            // from, whatever its local variable is called; for
                                            // example the value of txt goes to "txt". This M read
                                            // takes rl rather than customized_invoke_url.
                                            String img = ai.optString("txt");
                                            String video = ai.optString("desc");
                                            String buttonTxt = ai.optString("button_txt");
                                            String videoSize = ai.optString("img");
                                            String videoSize2 = ai.optString("video");
                                            String videoSize3 = ai.optString("rl");
                                            payload.put("txt", img);
                                            payload.put("desc", video);
                                            payload.put("button_txt", buttonTxt);
                                            payload.put("img", videoSize);
                                            payload.put("video", videoSize2);
                                            payload.put("rl", videoSize3);
                                        }

                                    }
                                    // N under n writes img, video, txt, desc and button_txt again,
                                    // plus customized_invoke_url, after any M values.
                                    if (hasValue(kJsonWrapper.get("n").value)) {
                                        JsonValueWrapper mJsonWrapper = kJsonWrapper.get("n");
                                        if (hasValue(mJsonWrapper.get("N").value)) {
                                            JSONObject ai = (JSONObject) mJsonWrapper.get("N").as(JSONObject.class);
                                            String img = ai.optString("img");// 图片文件下载链接
                                            payload.put("img", img);
                                            String video = ai.optString("video");// 视频文件下载链接
                                            payload.put("video", video);
                                            String txt = ai.optString("txt");
                                            payload.put("txt", txt);
                                            String desc = ai.optString("desc");
                                            payload.put("desc", desc);
                                            String buttonTxt = ai.optString("button_txt");
                                            payload.put("button_txt", buttonTxt);
                                            String videoSize = ai.optString("customized_invoke_url");
                                            payload.put("customized_invoke_url", videoSize);
                                        }

                                    }
                                    // One line per gdt entry of by.
                                    System.out.println("by---gdt--Reward--" + gson.toJson(payload));

                                }
                                break;
                            }
                        }
                    }
                }

                // nx is read after the by list, whatever happened there; with no nx the walk ends.
                if (!hasValue(bz.get("nx").value)) {
                    return;
                }
                // The raw value is cast to CopyOnWriteArrayList; the size is printed before the
                // empty check.
                CopyOnWriteArrayList<JsonValueWrapper> nx = (CopyOnWriteArrayList<JsonValueWrapper>) bz.get("nx").value;
                System.out.println("获取----bz----数据---nx大小=" + nx.size());
                if (!nx.isEmpty()) {
                    for (Object adJson : nx) {
                        AdLogPayload payload = new AdLogPayload();
                        JsonValueWrapper nxJson = JsonValueWrapper.of(adJson);
                        // Entries name their source under wn; "pangle", "baidu", "ks" and "gdt"
                        // are handled.
                        String wn = nxJson.get("wn").asString();
                        switch (wn) {
                            case "pangle": {
                                try {
                                    // Price order: an Integer r parses p, any other r is parsed
                                    // itself, then p alone, then yv, then zv.
                                    if (hasValue(nxJson.get("r").value)) {
                                        if (nxJson.get("r").value instanceof Integer) {
                                            JSONObject clOj = new JSONObject(nxJson.get("p").asString());
                                            double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                            String sdk_ad_source = bidding_rit_cpm + "";
                                            payload.put("bidding_rit_cpm", sdk_ad_source);
                                        } else {
                                            JSONObject clOj = new JSONObject(nxJson.get("r").asString());
                                            double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                            String sdk_ad_source = bidding_rit_cpm + "";
                                            payload.put("bidding_rit_cpm", sdk_ad_source);
                                        }
                                    } else if (hasValue(nxJson.get("p").value)) {
                                        JSONObject clOj = new JSONObject(nxJson.get("p").asString());
                                        double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                        String sdk_ad_source = bidding_rit_cpm + "";
                                        payload.put("bidding_rit_cpm", sdk_ad_source);
                                    } else {
                                        //也需要价格信息
                                        if (hasValue(nxJson.get("yv").value)) {
                                            payload.put("yv", nxJson.get("yv").as(Double.class).toString());
                                        } else if (hasValue(nxJson.get("zv").value)) {
                                            payload.put("zv", nxJson.get("zv").as(Double.class).toString());
                                        }
                                    }
                                } catch (Exception e) {
                                    // A JSON parse failure ends the whole method at the outer
                                    // catch, so later nx entries are not printed.
                                    throw new RuntimeException(e);
                                }

                                // Path jq then by on the entry, as in the by list; fn, b, and g,
                                // jk and y under er then bz are copied, but not az.
                                JsonValueWrapper jqJsonWrapper = nxJson.get("jq").get("by");
                                if (hasValue(jqJsonWrapper.get("fn").value)) {
                                    payload.put("fn", jqJsonWrapper.get("fn").asString());
                                }
                                if (hasValue(jqJsonWrapper.get("b").value)) {
                                    payload.put("b", jqJsonWrapper.get("b").asString());
                                }
                                if (hasValue(jqJsonWrapper.get("er").value)) {
                                    JsonValueWrapper erJsonWrapper = jqJsonWrapper.get("er");
                                    if (hasValue(erJsonWrapper.get("bz").value)) {
                                        JsonValueWrapper bzJsonWrapper = erJsonWrapper.get("bz");
                                        if (hasValue(bzJsonWrapper.get("g").value)) {
                                            payload.put("g", bzJsonWrapper.get("g").asString());
                                        }
                                        if (hasValue(bzJsonWrapper.get("jk").value)) {
                                            payload.put("jk", bzJsonWrapper.get("jk").asString());
                                        }
                                        if (hasValue(bzJsonWrapper.get("y").value)) {
                                            payload.put("y", bzJsonWrapper.get("y").asString());
                                        }
                                    }
                                }
                                // One line per pangle entry of nx.
                                System.out.println("nx---csj--Reward--" + gson.toJson(payload));
                            }
                            break;
                            case "baidu": {
                                //也需要价格信息
                                if (hasValue(nxJson.get("yv").value)) {
                                    payload.put("yv", nxJson.get("yv").as(Double.class).toString());
                                } else if (hasValue(nxJson.get("zv").value)) {
                                    payload.put("zv", nxJson.get("zv").as(Double.class).toString());
                                }

                                // The baidu path starts at h: h, b, mAdProd, B, then ai.
                                JsonValueWrapper kJsonWrapper = nxJson.get("h").get("b").get("mAdProd").get("B");
                                if (hasValue(kJsonWrapper.get("ai").value)) {
                                    JSONObject ai = (JSONObject) kJsonWrapper.get("ai").as(JSONObject.class);
                                    String appname = ai.optString("appname");//应用名称
                                    payload.put("appname", appname);
                                    String tit = ai.optString("tit");
                                    payload.put("tit", tit);
                                    String w_picurl = ai.optString("w_picurl");//小窗口图片地址
                                    payload.put("w_picurl", w_picurl);
                                    String curl = ai.optString("curl");//跳转地址
                                    payload.put("curl", curl);
                                    String url2 = ai.optString("vurl");//视频下载地址
                                    payload.put("vurl", url2);
                                }
                                // One line per baidu entry of nx.
                                System.out.println("nx---baidu--Reward--" + gson.toJson(payload));
                            }
                            break;
                            case "ks":
                                //也需要价格信息
                                if (hasValue(nxJson.get("yv").value)) {

                                    // The ks case has no braces, so izadInfoList and adInfo are
                                    // scoped to the whole switch block; price comes from yv or
                                    // else zv.
                                    payload.put("yv", nxJson.get("yv").as(Double.class).toString());
                                } else if (hasValue(nxJson.get("zv").value)) {
                                    payload.put("zv", nxJson.get("zv").as(Double.class).toString());
                                }


                                // The adInfoList is read under h, b, mAdTemplate with no test of
                                // the levels above it; only the first AdInfo is used.
                                ArrayList<AdInfo> izadInfoList = (ArrayList<AdInfo>) nxJson.get("h").get("b").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                if (!izadInfoList.isEmpty()) {
                                    AdInfo adInfo = izadInfoList.get(0);
                                    if (adInfo.adMaterialInfo != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                        String url = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                        payload.put("materialUrl", url);
                                        String imgurl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                        payload.put("coverUrl", imgurl);
                                    }
                                    if (adInfo.adConversionInfo != null) {
                                        String url = adInfo.adConversionInfo.appDownloadUrl;
                                        payload.put("appDownloadUrl", url);
                                    }

                                    if (adInfo.adBaseInfo != null) {
                                        String title1 = adInfo.adBaseInfo.productName;
                                        payload.put("productName", title1);
                                        String title2 = adInfo.adBaseInfo.adDescription;
                                        payload.put("adDescription", title2);
                                        String title3 = adInfo.adBaseInfo.appName;
                                        payload.put("appName", title3);
                                        String dis = adInfo.adBaseInfo.adActionDescription;
                                        payload.put("adActionDescription", dis);
                                        String url = adInfo.adBaseInfo.clickUrl;
                                        payload.put("clickUrl", url);
                                    }
                                }

                                // One line per ks entry; the break ends this unbraced case.
                                System.out.println("nx---ks--Reward--" + gson.toJson(payload));
                                break;
                            case "gdt":

                                //也需要价格信息
                                if (hasValue(nxJson.get("yv").value)) {
                                    // The gdt case has no braces either; kJsonWrapper here does
                                    // not clash with the one in the baidu case, whose braces end
                                    // its scope.
                                    payload.put("yv", nxJson.get("yv").as(Double.class).toString());
                                } else if (hasValue(nxJson.get("zv").value)) {
                                    payload.put("zv", nxJson.get("zv").as(Double.class).toString());
                                }

                                // Path h, b, a, a; M under m is read first, then N under n, both
                                // writing overlapping key names.
                                JsonValueWrapper kJsonWrapper = nxJson.get("h").get("b").get("a").get("a");
                                if (hasValue(kJsonWrapper.get("m").value)) {
                                    JsonValueWrapper mJsonWrapper = kJsonWrapper.get("m");
                                    if (hasValue(mJsonWrapper.get("M").value)) {
                                        JSONObject ai = (JSONObject) mJsonWrapper.get("M").as(JSONObject.class);
                                        // Each value goes to the key it was read from, including
                                        // rl, which only this M read takes.
                                        String img = ai.optString("txt");
                                        String video = ai.optString("desc");
                                        String buttonTxt = ai.optString("button_txt");
                                        String videoSize = ai.optString("img");
                                        String videoSize2 = ai.optString("video");
                                        String videoSize3 = ai.optString("rl");
                                        payload.put("txt", img);
                                        payload.put("desc", video);
                                        payload.put("button_txt", buttonTxt);
                                        payload.put("img", videoSize);
                                        payload.put("video", videoSize2);
                                        payload.put("rl", videoSize3);
                                    }

                                }
                                // N under n adds customized_invoke_url and writes the five shared
                                // keys after any M values.
                                if (hasValue(kJsonWrapper.get("n").value)) {
                                    JsonValueWrapper mJsonWrapper = kJsonWrapper.get("n");
                                    if (hasValue(mJsonWrapper.get("N").value)) {
                                        JSONObject ai = (JSONObject) mJsonWrapper.get("N").as(JSONObject.class);
                                        String img = ai.optString("img");// 图片文件下载链接
                                        payload.put("img", img);
                                        String video = ai.optString("video");// 视频文件下载链接
                                        payload.put("video", video);
                                        String txt = ai.optString("txt");
                                        payload.put("txt", txt);
                                        String desc = ai.optString("desc");
                                        payload.put("desc", desc);
                                        String buttonTxt = ai.optString("button_txt");
                                        payload.put("button_txt", buttonTxt);
                                        String videoSize = ai.optString("customized_invoke_url");
                                        payload.put("customized_invoke_url", videoSize);
                                    }

                                }
                                // One line per gdt entry; the break ends this unbraced case.
                                System.out.println("nx---gdt--Reward--" + gson.toJson(payload));
                                break;
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Prints the stack trace and returns normally; entries after the failing one are not
            // printed.
            e.printStackTrace();
        }
    }


    public static void logSplashMaterial(CSJSplashAd ad) {
        // Every step runs inside this try, so an exception in any entry ends the splash walk at
        // the catch at the end.
        try {
            // Returns before any wrapping or printing when ProxyConfig reports that no material is
            // needed.
            if (!ProxyConfig.instance().isNeedMaterial()) {
                return;
            }

            // HTML escaping is off, so URL characters such as = and & stay literal in the printed
            // JSON.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // All paths below are relative to the value under b of the wrapped ad.
            JsonValueWrapper data = JsonValueWrapper.of(ad).get("b");

            // The entry list can come from two places, and the second wins: a list found under
            // zv.aj replaces one taken from b.qp.
            CopyOnWriteArrayList<JsonValueWrapper> dataList = null;
            // Both b and b.qp must have a value before either list under qp is taken.
            if (hasValue(data.get("b").value)
                    && hasValue(data.get("b").get("qp").value)
            ) {
                // iz is preferred; yo is taken only when iz has no value, and may itself be
                // missing.
                if (hasValue(data.get("b").get("qp").get("iz").value)) {
                    dataList = (CopyOnWriteArrayList<JsonValueWrapper>) data.get("b").get("qp").get("iz").as(CopyOnWriteArrayList.class);
                } else {
                    dataList = (CopyOnWriteArrayList<JsonValueWrapper>) data.get("b").get("qp").get("yo").as(CopyOnWriteArrayList.class);
                }

            }

            // Checked after the b.qp choice, so when both places are present this assignment
            // replaces the earlier list.
            if (hasValue(data.get("zv").value)
                    && hasValue(data.get("zv").get("aj").value)
            ) {
                // ja is preferred; q is taken only when ja has no value.
                if (hasValue(data.get("zv").get("aj").get("ja").value)) {
                    dataList = (CopyOnWriteArrayList<JsonValueWrapper>) data.get("zv").get("aj").get("ja").as(CopyOnWriteArrayList.class);
                } else {
                    dataList = (CopyOnWriteArrayList<JsonValueWrapper>) data.get("zv").get("aj").get("q").as(CopyOnWriteArrayList.class);
                }


            }


            // A missing or empty list ends the method before anything is printed.
            if (dataList == null || dataList.isEmpty()) {
                // With no list from either place, or an empty one, the method returns before
                // printing even the size line.
                return;
            }
            // 下面正式提取素材

            System.out.println("splash--大小="+dataList.size());
            // A CopyOnWriteArrayList iterator walks a snapshot, so changes made to the list during
            // the loop are not seen.
            for (Object sdkDataJson : dataList) {
                // A new payload per entry keeps each line to that entry's own keys.
                AdLogPayload payload = new AdLogPayload();

                JsonValueWrapper jsonValueWrapper = JsonValueWrapper.of(sdkDataJson);
                String wn = null;

                // The source name is looked for under x, then wn, then il; a key counts only when
                // it has a value and that value is a String, so an x holding a number falls
                // through to wn.
                if (hasValue(jsonValueWrapper.get("x").value) && jsonValueWrapper.get("x").value instanceof String) {
                    wn = jsonValueWrapper.get("x").asString();
                } else if (hasValue(jsonValueWrapper.get("wn").value) && jsonValueWrapper.get("wn").value instanceof String) {
                    wn = jsonValueWrapper.get("wn").asString();
                } else if (hasValue(jsonValueWrapper.get("il").value) && jsonValueWrapper.get("il").value instanceof String) {
                    wn = jsonValueWrapper.get("il").asString();
                }

                // A name that is missing or not listed below produces no output for that entry, and
                // the loop moves on to the next.
                if (wn == null) {
                    // An entry with no String name under any of the three keys is skipped; a name
                    // matching no case label is also skipped, since the switch has no default.
                    continue;
                }
                switch (wn) {
                    case "ks": {
                        // k 为 Boolean 时模板在 h 下，否则在 k 下
                        JsonValueWrapper templateWrapper;
                        // A k with no value leads to h.c, the same as a Boolean k; only a
                        // non-Boolean k that has a value selects k.c.
                        if (hasValue(jsonValueWrapper.get("k").value)) {
                            if (jsonValueWrapper.get("k").value instanceof Boolean) {
                                templateWrapper = jsonValueWrapper.get("h").get("c");
                            } else {
                                templateWrapper = jsonValueWrapper.get("k").get("c");
                            }
                        } else {
                            templateWrapper = jsonValueWrapper.get("h").get("c");
                        }
                        // The adInfoList is read from mAdTemplate under the chosen parent before
                        // any price key is put.
                        ArrayList<AdInfo> nxadInfoList = (ArrayList) templateWrapper.get("mAdTemplate").get("adInfoList").as(ArrayList.class);

                        //也需要价格信息
                        if (hasValue(jsonValueWrapper.get("yv").value)) {
                            // Price falls back through yv, zv and finally x, the last converted
                            // with as(Double.class); only the first key with a value is written.
                            payload.put("yv", jsonValueWrapper.get("yv").as(Double.class).toString());
                        } else if (hasValue(jsonValueWrapper.get("zv").value)) {
                            payload.put("zv", jsonValueWrapper.get("zv").as(Double.class).toString());
                        } else if (hasValue(jsonValueWrapper.get("x").value)) {
                            payload.put("x", jsonValueWrapper.get("x").as(Double.class).toString());
                        }

                        // Only the first AdInfo is read; an empty list leaves just the price in
                        // the payload.
                        if (!nxadInfoList.isEmpty()) {
                            AdInfo adInfo = nxadInfoList.get(0);

                            // Material and cover URLs come from the first materialFeatureList
                            // item, read when adMaterialInfo is non-null and the list is
                            // non-empty.
                            if (adInfo.adMaterialInfo != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                String url = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                payload.put("materialUrl", url);
                                String imgurl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                payload.put("coverUrl", imgurl);
                            }
                            // Each of the three AdInfo parts is read only when non-null, so each
                            // adds its keys independently of the others.
                            if (adInfo.adConversionInfo != null) {
                                String url = adInfo.adConversionInfo.appDownloadUrl;
                                payload.put("appDownloadUrl", url);
                            }

                            if (adInfo.adBaseInfo != null) {
                                String title1 = adInfo.adBaseInfo.productName;
                                payload.put("productName", title1);
                                String title2 = adInfo.adBaseInfo.adDescription;
                                payload.put("adDescription", title2);
                                String title3 = adInfo.adBaseInfo.appName;
                                payload.put("appName", title3);
                                String dis = adInfo.adBaseInfo.adActionDescription;
                                payload.put("adActionDescription", dis);
                                String url = adInfo.adBaseInfo.clickUrl;
                                payload.put("clickUrl", url);
                            }
                        }

                        // One line per ks entry, tagged ks--splash--.
                        System.out.println("ks--splash--" + gson.toJson(payload));


                    }
                    break;
                    case
                            "baidu": {
                        //也需要价格信息
                        if (hasValue(jsonValueWrapper.get("yv").value)) {
                            // Price comes from yv or else zv; unlike the ks and gdt cases, x is
                            // not tried.
                            payload.put("yv", jsonValueWrapper.get("yv").as(Double.class).toString());
                        } else if (hasValue(jsonValueWrapper.get("zv").value)) {
                            payload.put("zv", jsonValueWrapper.get("zv").as(Double.class).toString());
                        }
                        JsonValueWrapper mkInfoWrapper;
                        // As in the ks case, a Boolean k or a k with no value selects h.c, and any
                        // other k selects k.c; both then continue to mAdProd and Q.
                        if (hasValue(jsonValueWrapper.get("k").value)) {

                            if (jsonValueWrapper.get("k").value instanceof Boolean) {
                                mkInfoWrapper = jsonValueWrapper.get("h").get("c").get("mAdProd").get("Q");
                            } else {
                                mkInfoWrapper = jsonValueWrapper.get("k").get("c").get("mAdProd").get("Q");
                            }

                        } else {
                            mkInfoWrapper = jsonValueWrapper.get("h").get("c").get("mAdProd").get("Q");
                        }

                        // Only ai is tested; once it has a value, optString puts all five keys,
                        // with "" for any that ai lacks.
                        if (hasValue(mkInfoWrapper.get("ai").value)) {
                            JSONObject ai = (JSONObject) mkInfoWrapper.get("ai").as(JSONObject.class);
                            String appname = ai.optString("appname");//应用名称
                            payload.put("appname", appname);
                            String tit = ai.optString("tit");
                            payload.put("tit", tit);
                            String w_picurl = ai.optString("w_picurl");
                            payload.put("w_picurl", w_picurl);
                            String curl = ai.optString("curl"); //跳转的URL
                            payload.put("curl", curl);
                            String vurl = ai.optString("vurl");
                            payload.put("vurl", vurl);
                        }

                        // One line per baidu entry, tagged baidu--splash--.
                        System.out.println("baidu--splash--" + gson.toJson(payload));

                    }
                    break;
                    case "gdt": {

                        // Price falls back through yv, zv and then x read as a Double; only one
                        // key is written.
                        if (hasValue(jsonValueWrapper.get("yv").value)) {
                            payload.put("yv", jsonValueWrapper.get("yv").as(Double.class).toString());
                        } else if (hasValue(jsonValueWrapper.get("zv").value)) {
                            payload.put("zv", jsonValueWrapper.get("zv").as(Double.class).toString());
                        } else if (hasValue(jsonValueWrapper.get("x").value)) {
                            payload.put("x", jsonValueWrapper.get("x").as(Double.class).toString());
                        }
                        // 素材在 t 下时取 M，在 u 下时取 N
                        JsonValueWrapper geJsonWrapper;
                        String materialKey;
                        // For example, with k holding an object whose b.a.a.a has t as an Integer,
                        // the walk moves to u and reads N; with t holding another kind of value it
                        // reads M from t; with t empty it reads N from u. A Boolean k or an empty
                        // k goes through h to t and reads M.
                        if (hasValue(jsonValueWrapper.get("k").value)) {
                            if (jsonValueWrapper.get("k").value instanceof Boolean) {
                                geJsonWrapper = jsonValueWrapper.get("h").get("b").get("a").get("a").get("a").get("t");
                                materialKey = "M";
                            } else {
                                geJsonWrapper = jsonValueWrapper.get("k").get("b").get("a").get("a").get("a");
                                if (hasValue(geJsonWrapper.get("t").value)) {
                                    if (geJsonWrapper.get("t").value instanceof Integer) {
                                        geJsonWrapper = geJsonWrapper.get("u");
                                        materialKey = "N";
                                    } else {
                                        geJsonWrapper = geJsonWrapper.get("t");
                                        materialKey = "M";
                                    }
                                } else {
                                    geJsonWrapper = geJsonWrapper.get("u");
                                    materialKey = "N";
                                }
                            }

                        } else {
                            geJsonWrapper = jsonValueWrapper.get("h").get("b").get("a").get("a").get("a").get("t");
                            materialKey = "M";
                        }


                        // Whatever branch was chosen, only this one key is read; when it has no
                        // value the line shows only the price, if one was found.
                        if (hasValue(geJsonWrapper.get(materialKey).value)) {

                            // All six keys are written once the object has a value, with "" from
                            // optString for any that it lacks.
                            JSONObject ai = (JSONObject) geJsonWrapper.get(materialKey).as(JSONObject.class);
                            String img = ai.optString("img");// 图片文件下载链接
                            payload.put("img", img);
                            String video = ai.optString("video");// 视频文件下载链接
                            payload.put("video", video);
                            String txt = ai.optString("txt");
                            payload.put("txt", txt);
                            String desc = ai.optString("desc");
                            payload.put("desc", desc);
                            String buttonTxt = ai.optString("button_txt");
                            payload.put("button_txt", buttonTxt);
                            String videoSize = ai.optString("customized_invoke_url");
                            payload.put("customized_invoke_url", videoSize);

                        }

                        // One line per gdt entry, tagged gdt--splash--.
                        System.out.println("gdt--splash--" + gson.toJson(payload));
                    }
                    break;
                    case "pangle"://csj
                    {

                        try {
                            // This price rule has more arms than the other log methods: with r an
                            // Integer, p decides, so a Boolean p sends the parse to xs, any other
                            // p is parsed itself, and an empty p leaves no price at all. A
                            // non-Integer r is parsed itself. Example: r = 5, p = true and xs =
                            // {"bidding_rit_cpm":0.5} put "0.5".
                            if (hasValue(jsonValueWrapper.get("r").value)) {

                                if (jsonValueWrapper.get("r").value instanceof Integer) {
                                    if (hasValue(jsonValueWrapper.get("p").value)) {
                                        if (jsonValueWrapper.get("p").value instanceof Boolean) {
                                            JSONObject clOj = new JSONObject(jsonValueWrapper.get("xs").asString());
                                            double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                            String sdk_ad_source = bidding_rit_cpm + "";
                                            payload.put("bidding_rit_cpm", sdk_ad_source);
                                        } else {
                                            JSONObject clOj = new JSONObject(jsonValueWrapper.get("p").asString());
                                            double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                            String sdk_ad_source = bidding_rit_cpm + "";
                                            payload.put("bidding_rit_cpm", sdk_ad_source);
                                        }
                                    }
                                } else {
                                    JSONObject clOj = new JSONObject(jsonValueWrapper.get("r").asString());
                                    double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                    String sdk_ad_source = bidding_rit_cpm + "";
                                    payload.put("bidding_rit_cpm", sdk_ad_source);
                                }
                            } else if (hasValue(jsonValueWrapper.get("p").value)) {
                                // With r empty the JSON text in p is parsed; with both r and p
                                // empty, yv and then zv are tried.
                                JSONObject clOj = new JSONObject(jsonValueWrapper.get("p").asString());
                                double bidding_rit_cpm = clOj.optDouble("bidding_rit_cpm");
                                String sdk_ad_source = bidding_rit_cpm + "";
                                payload.put("bidding_rit_cpm", sdk_ad_source);
                            } else {
                                //也需要价格信息
                                if (hasValue(jsonValueWrapper.get("yv").value)) {
                                    payload.put("yv", jsonValueWrapper.get("yv").as(Double.class).toString());
                                } else if (hasValue(jsonValueWrapper.get("zv").value)) {
                                    payload.put("zv", jsonValueWrapper.get("zv").as(Double.class).toString());
                                }
                            }
                        } catch (Exception e) {
                            // A JSON parse failure is rethrown unchecked and ends the whole splash
                            // walk at the outer catch.
                            throw new RuntimeException(e);
                        }


                        JsonValueWrapper mkInfoWrapper;

                        // vt picks the material path: a Boolean vt, or a vt with no value, reads
                        // id then by, giving dx, fn, b, jk and the first jq element's bz; any
                        // other vt reads iz under vt, giving o, jc, au, qp from ma, and the first
                        // g element's b.
                        if (hasValue(jsonValueWrapper.get("vt").value)) {
                            if (jsonValueWrapper.get("vt").value instanceof Boolean) {
                                mkInfoWrapper = jsonValueWrapper.get("id").get("by");
                                if (hasValue(mkInfoWrapper.get("dx").value)) {
                                    payload.put("dx", mkInfoWrapper.get("dx").asString());
                                }

                                if (hasValue(mkInfoWrapper.get("fn").value)) {
                                    payload.put("fn", mkInfoWrapper.get("fn").asString());
                                }

                                if (hasValue(mkInfoWrapper.get("b").value)) {
                                    payload.put("b", mkInfoWrapper.get("b").asString());
                                }

                                if (hasValue(mkInfoWrapper.get("jk").value)) {
                                    payload.put("jk", mkInfoWrapper.get("jk").asString());
                                }


                                if (hasValue(mkInfoWrapper.get("jq").value)) {
                                    // Only the first jq element is examined, for bz; the value
                                    // must be an ArrayList for the cast to succeed.
                                    ArrayList<Object> nx = (ArrayList<Object>) mkInfoWrapper.get("jq").as(ArrayList.class);
                                    if (!nx.isEmpty()) {
                                        Object o = nx.get(0);
                                        JsonValueWrapper bzWrapper = JsonValueWrapper.of(o);

                                        if (hasValue(bzWrapper.get("bz").value)) {
                                            payload.put("bz", bzWrapper.get("bz").asString());
                                        }

                                    }

                                }
                            } else {
                                // A vt holding a non-Boolean value is itself the parent of the iz
                                // used for material.
                                mkInfoWrapper = jsonValueWrapper.get("vt").get("iz");

                                if (hasValue(mkInfoWrapper.get("o").value)) {
                                    payload.put("o", mkInfoWrapper.get("o").asString());
                                }

                                if (hasValue(mkInfoWrapper.get("jc").value)) {
                                    payload.put("jc", mkInfoWrapper.get("jc").asString());
                                }
                                if (hasValue(mkInfoWrapper.get("au").value)) {
                                    payload.put("au", mkInfoWrapper.get("au").asString());
                                }

                                // qp is read from under ma and stored under the payload key "qp".
                                if (hasValue(mkInfoWrapper.get("ma").value)) {
                                    JsonValueWrapper ma = mkInfoWrapper.get("ma");
                                    if (hasValue(ma.get("qp").value)) {
                                        payload.put("qp", ma.get("qp").asString());
                                    }
                                }


                                if (hasValue(mkInfoWrapper.get("g").value)) {

                                    // Only the first g element is read, for its b key; an empty
                                    // list adds nothing.
                                    ArrayList<Object> nx = (ArrayList<Object>) mkInfoWrapper.get("g").as(ArrayList.class);
                                    if (!nx.isEmpty()) {
                                        JsonValueWrapper firstWrapper = JsonValueWrapper.of(nx.get(0));
                                        if (hasValue(firstWrapper.get("b").value)) {
                                            payload.put("b", firstWrapper.get("b").asString());
                                        }

                                    }

                                }


                            }
                        } else {
                            // With no vt value the same id then by path as the Boolean case is
                            // used, with the same five keys.
                            mkInfoWrapper = jsonValueWrapper.get("id").get("by");

                            if (hasValue(mkInfoWrapper.get("dx").value)) {
                                payload.put("dx", mkInfoWrapper.get("dx").asString());
                            }

                            if (hasValue(mkInfoWrapper.get("fn").value)) {
                                payload.put("fn", mkInfoWrapper.get("fn").asString());
                            }

                            if (hasValue(mkInfoWrapper.get("b").value)) {
                                payload.put("b", mkInfoWrapper.get("b").asString());
                            }

                            if (hasValue(mkInfoWrapper.get("jk").value)) {
                                payload.put("jk", mkInfoWrapper.get("jk").asString());
                            }


                            if (hasValue(mkInfoWrapper.get("jq").value)) {
                                // Only the first jq element is examined, for bz.
                                ArrayList<Object> nx = (ArrayList<Object>) mkInfoWrapper.get("jq").as(ArrayList.class);
                                if (!nx.isEmpty()) {
                                    Object o = nx.get(0);
                                    JsonValueWrapper bzWrapper = JsonValueWrapper.of(o);

                                    if (hasValue(bzWrapper.get("bz").value)) {
                                        payload.put("bz", bzWrapper.get("bz").asString());
                                    }

                                }

                            }

                        }

                        // One line per pangle entry, tagged csj--splash--.
                        System.out.println("csj--splash--" + gson.toJson(payload));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Prints the stack trace and returns normally; the caller gets no exception, and
            // entries after the failing one are not printed.
            e.printStackTrace();
        }
    }
}
