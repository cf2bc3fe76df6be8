/*
 * Calls PageWebViewClient.handleUrl directly with a null web view and records which
 * PageEventListener callbacks fire. Each listener method returns Unit.INSTANCE because the Kotlin
 * interface's functions return Unit, which Java has to return explicitly. The tests expect a site
 * URL with type=move to report only its page value and an app scheme URL to be passed on whole.
 * They also expect only the second site URL handled by one client to be reported as a load.
 */
package app.webview;

import static org.junit.Assert.assertEquals;

import com.belrinor.v2.publication.views.ExtendedWebView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageWebViewClientTest {
    private final List<String> calls = new ArrayList<>();

    private final PageWebViewClient.PageEventListener listener = new PageWebViewClient.PageEventListener() {
        public Unit onPageError() { calls.add("error"); return Unit.INSTANCE; }
        public Unit onSchemeUrl(String url) { calls.add("scheme " + url); return Unit.INSTANCE; }
        public Unit onPageMove(String slug) { calls.add("move " + slug); return Unit.INSTANCE; }
        public Unit onPageStart() { calls.add("start"); return Unit.INSTANCE; }
        public Unit onPageLoad(String url) { calls.add("load " + url); return Unit.INSTANCE; }
        public Unit onPageReady(ExtendedWebView webView) { calls.add("ready"); return Unit.INSTANCE; }
    };

    @Test
    public void sitePageMoveIsReportedNotLoaded() {
        // page=5 is expected to come out as the slug "5", and no other callback fires.
        new PageWebViewClient(listener).handleUrl(null, "https://portal.example/x?page=5&type=move");
        assertEquals("[move 5]", calls.toString());
    }

    @Test
    public void appSchemeGoesToListener() {
        new PageWebViewClient(listener).handleUrl(null, "portal://issue/3");
        assertEquals("[scheme portal://issue/3]", calls.toString());
    }

    @Test
    public void secondSiteUrlOpensThroughListener() {
        PageWebViewClient client = new PageWebViewClient(listener);
        // The first site URL gives no callback, so both calls must go through the same client
        // instance for the second to be reported.
        client.handleUrl(null, "https://portal.example/a");
        client.handleUrl(null, "https://portal.example/b");
        assertEquals("[load https://portal.example/b]", calls.toString());
    }
}
