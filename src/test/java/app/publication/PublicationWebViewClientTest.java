/*
 * Loads one page of the locked reader inside a bare host activity and hands URLs straight to its
 * WebViewClient to check routing. Same-host pages load in the view, a move link posts an
 * EventMessage, a custom-scheme link starts a deep-link activity with a page extra, and any other
 * link opens a screen with the link as an extra. WebConfig.baseUrl is global, so tearDown clears
 * it and unregisters the test.
 */
package app.publication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.belrinor.R;
import com.belrinor.v2.lockedPublication.views.ExtendedWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.events.EventMessage;
import app.locked.reader.HtmlLockedFragment;
import app.prefs.ReadingExperiencePreferences;
import config.WebConfig;
import listeners.PageLoadListener;

/** Links tapped inside a page of the locked reader, routed by its web view client. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublicationWebViewClientTest {
    /**
     * Each EventMessage is recorded as event:id.
     */
    private final List<String> moves = new ArrayList<>();

    /**
     * The listener callbacks do nothing, so only the client's routing is observed.
     */
    public static class Reader extends AppCompatActivity implements PageLoadListener {
        @Override
        protected void onCreate(Bundle state) {
            // The theme is set before super.onCreate because AppCompatActivity needs an AppCompat
            // theme when it creates its views.
            setTheme(R.style.AppTheme);
            super.onCreate(state);
        }

        public void onPdfDownloaded(int position, String filepath, boolean fitHeight) { }
        public void onWebViewLoaded(int position, ExtendedWebView view) { }
        public void onLoadFailed() { }
    }

    @Subscribe
    public void onMove(EventMessage message) {
        moves.add(message.event + ":" + message.id);
    }

    @After
    public void tearDown() {
        WebConfig.baseUrl = null;
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void linksGoToThePagerTheDeepLinkRouterTheWebViewScreenOrStayInThePage() {
        // The host that page URLs are compared against.
        WebConfig.baseUrl = "pages.cloudfront.net";
        EventBus.getDefault().register(this);
        Reader reader = Robolectric.buildActivity(Reader.class).setup().get();
        // The reading store is set up before the fragment is committed; PreferencesTest shows that
        // reading it uninitialized throws.
        ReadingExperiencePreferences.factory.initialize(reader);
        Bundle args = new Bundle();
        args.putString(reader.getString(R.string.url_key), "https://pages.cloudfront.net/110/1/index.html");
        args.putSerializable("Cookie", new ArrayList<>());
        HtmlLockedFragment page = new HtmlLockedFragment();
        page.setArguments(args);
        // commitNow attaches the fragment synchronously, so its binding and web view exist on the
        // next line.
        reader.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        WebView view = page.binding.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();

        // A page on the same host is loaded in place.
        client.shouldOverrideUrlLoading(view, "https://pages.cloudfront.net/110/2/index.html");
        assertEquals("https://pages.cloudfront.net/110/2/index.html", shadowOf(view).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(view, "https://publisher.example/reader?page=5&type=move");
        // The move link's page 5 arrives as id 4 with event 2, the page becoming zero-based.
        assertEquals("[2:4]", moves.toString());
        client.shouldOverrideUrlLoading(view, "publisher://open?type=read_issue&id=110&page=3");
        Intent deepLink = shadowOf(reader).getNextStartedActivity();
        // The deep link's page=3 is passed on under page_key.
        assertEquals(3, deepLink.getIntExtra(reader.getString(R.string.page_key), 0));
        client.shouldOverrideUrlLoading(view, "https://shop.example/seeds");
        Intent external = shadowOf(reader).getNextStartedActivity();
        // A link to any other host is handed over under link_key.
        assertEquals("https://shop.example/seeds", external.getStringExtra(reader.getString(R.string.link_key)));
    }
}
