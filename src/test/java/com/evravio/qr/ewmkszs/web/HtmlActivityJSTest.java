/*
 * Clicks the home screen's filing row and takes the intent MainActivity starts. HtmlActivityJS is
 * then built from that intent, and the test checks that the page's WebView was asked to load the
 * filing query address.
 */
package com.evravio.qr.ewmkszs.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's ICP filing link opens its page in the app's web screen. */
@RunWith(RobolectricTestRunner.class)
public class HtmlActivityJSTest {
    @Test
    public void icpLinkOpensInTheWebScreen() {
        String icp = "https://beian.miit.gov.cn/#/Integrated/recordQuery";
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_wf_beian).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        HtmlActivityJS page = Robolectric.buildActivity(HtmlActivityJS.class, intent).setup().get();
        // Robolectric's WebView renders nothing; its shadow only records the last URL passed to
        // it, which is what is compared.
        assertEquals(icp, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
