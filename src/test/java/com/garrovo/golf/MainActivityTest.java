/*
 * Checks, under Robolectric, that the activity's bridge serves a page containing "Golf" when its
 * local server intercepts a mocked request for the WebView's current URL.
 */
package com.garrovo.golf;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void servesTheWebApp() throws Exception {
        var webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        // Registers a WebView package with Robolectric before the activity is set up.
        ShadowWebView.setCurrentWebViewPackage(webView);
        var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        var request = mock(WebResourceRequest.class);
        // Appends a slash so the request asks for the root path under that URL.
        when(request.getUrl()).thenReturn(Uri.parse(bridge.getWebView().getUrl() + "/"));
        var page = bridge.getLocalServer().shouldInterceptRequest(request).getData();
        assertTrue(new String(page.readAllBytes()).contains("Golf"));
    }
}
