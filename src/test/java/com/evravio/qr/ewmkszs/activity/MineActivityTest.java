/*
 * Each test builds a fresh MineActivity, clicks a row and builds the activity its intent names.
 * The agreement tests point app.host at the stub servers, then wait with idleUntil for the HTTP
 * work to finish. The @After hook clears app.host so no test inherits another's host.
 */
package com.evravio.qr.ewmkszs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.HttpRequestsTest.idleUntil;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.web.HtmlActivityJS;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;
import unnamed.SpUtil;

/** Settings: About us, and the agreements whose URLs come from the config server stand-in and are then cached. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    private static final String PRIVACY_URL = "https://app-api.example/agreement/privacy.html";
    private static final String USER_URL = "https://app-api.example/agreement/user.html";

    /**
     * A field initialiser, and JUnit makes a new test instance for each test, so every test starts
     * with its own activity.
     */
    private final MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();

    @After
    public void clearHost() {
        System.clearProperty("app.host");
    }

    /** Clicks a row of the settings screen and starts the screen it asks for. */
    private <T extends android.app.Activity> T open(int row, Class<T> screen) {
        mine.findViewById(row).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loadedUrl(HtmlActivityJS page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aboutUsShowsTheVersion() {
        AboutUsActivity about = open(R.id.tv_about_us, AboutUsActivity.class);
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void agreementComesFromTheServerThenFromTheCache() throws Exception {
        HttpServer server = StubServers.start(0);
        System.setProperty("app.host", StubServers.hostOf(server));
        try {
            HtmlActivityJS privacy = open(R.id.tv_privacy_agreement, HtmlActivityJS.class);
            // The page loads its URL only after the HTTP reply arrives, so the test idles until a
            // load has happened.
            idleUntil(() -> loadedUrl(privacy) != null);
            assertEquals(PRIVACY_URL, loadedUrl(privacy));
            // Opening only the privacy page already saved the user agreement URL, so one reply
            // carries both agreement URLs.
            assertEquals(USER_URL, SpUtil.getString("user_agreement"));
        } finally {
            server.stop(0);
        }
        // Opened after the server stopped and without idling, so the page must take its URL from
        // the value saved earlier.
        HtmlActivityJS user = open(R.id.tv_user_agreement, HtmlActivityJS.class);
        assertEquals(USER_URL, loadedUrl(user));
    }

    @Test
    public void serverDownShowsTheErrorToast() throws Exception {
        HttpServer server = StubServers.start(0);
        System.setProperty("app.host", StubServers.hostOf(server));
        // Stopping the server right after reading its host leaves an address that nothing answers,
        // so the request fails.
        server.stop(0);
        HtmlActivityJS privacy = open(R.id.tv_privacy_agreement, HtmlActivityJS.class);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(loadedUrl(privacy));
        // A failed request saves nothing, so the key reads back as SpUtil.getString's default for
        // a missing value.
        assertEquals("", SpUtil.getString("privacy_agreement"));
    }
}
