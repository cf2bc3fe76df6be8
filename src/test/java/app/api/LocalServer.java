package app.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.article.HomeFragment;
import app.base.NetworkFragment;
import app.core.FileStorage;
import app.prefs.AppSettingsPreferences;
import app.prefs.ArticleCachePreferences;
import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;
import app.prefs.PurchasePreferences;
import app.prefs.ReadPagesPreferences;
import app.prefs.ReadingExperiencePreferences;
import app.prefs.UserDataSyncPreferences;
import app.prefs.UserPreferences;
import app.prefs.WifiPreferences;
import common.SingletonHolder;

/** A loopback server for a test's requests: a first page gets answer, any later page no data. */
public class LocalServer extends ExternalResource {
    public String answer = "{}";
    public int status = 200;
    public final List<String> queries = Collections.synchronizedList(new ArrayList<>());
    /** A request whose query holds this text is answered (with the answer then set) once release is counted down. */
    public String held;
    public final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private final ExecutorService threads = Executors.newCachedThreadPool();

    /** A host for the app's fragments. */
    public static class Host extends AppCompatActivity implements NetworkFragment.UiCallback, HomeFragment.OnListener {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(com.belrinor.R.style.AppTheme);
            super.onCreate(state);
        }

        public void showMessage(String description, String buttonText) { }
        public void showConfirm(String description, String buttonText, boolean cancelable) { }
        public void showLoading() { }
        public void hideLoading() { }
        public void hideKeyboard() { }
        public void onAction() { }
    }

    @Override
    protected void before() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            queries.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + "?" + query);
            try {
                if (held != null && query.contains(held)) release.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            boolean later = query.matches(".*page(\\[number\\])?=([2-9]|\\d\\d).*");
            byte[] body = (later ? "{\"data\":[]}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(later ? 200 : status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // Each request in its own thread, so a held one keeps no other waiting.
        server.setExecutor(threads);
        server.start();
        System.setProperty("belrinor.backend", "http://localhost:" + server.getAddress().getPort());
        ApiClient.instance = new ApiClient();
        Context context = RuntimeEnvironment.getApplication();
        // The stores the app's Application makes, whatever an earlier test left.
        if (FileStorage.instance == null) {
            FileStorage.instance = new FileStorage(12);
            FileStorage.directory = context.getFilesDir();
        }
        for (SingletonHolder prefs : new SingletonHolder[]{WifiPreferences.factory, DeviceInfoPreferences.factory,
                UserPreferences.factory, PurchasePreferences.factory, LocalePreferences.factory, ArticleCachePreferences.factory,
                AppSettingsPreferences.factory, ReadPagesPreferences.factory, ReadingExperiencePreferences.factory,
                UserDataSyncPreferences.factory}) {
            prefs.initialize(context);
        }
        // No downloads an earlier test left: a listed issue would open from its (earlier) files first.
        PurchasePreferences.getInstance().prefs.edit().clear().commit();
    }

    /** This server's address, for a test that has it answer in place of the backend stand-in. */
    public String address() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    @Override
    protected void after() {
        release.countDown();
        server.stop(0);
        threads.shutdown();
        System.clearProperty("belrinor.backend");
    }

    /** Runs the main looper until the answer has been handled (15 s at most: slower machines too). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** What this device does elsewhere in the app: a request to the backend with the app's headers; its answer. */
    public static String send(String method, String path, String form) throws Exception {
        java.net.HttpURLConnection request = (java.net.HttpURLConnection) new java.net.URL(ApiClient.instance.host + "/api/mnsp/v1/" + path).openConnection();
        request.setRequestMethod(method);
        ApiClient.defaultHeaders().forEach(request::setRequestProperty);
        if (form != null) {
            request.setDoOutput(true);
            try (OutputStream out = request.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (java.io.InputStream in = request.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The row a list shows at position, scrolled to as the user does. */
    public static androidx.recyclerview.widget.RecyclerView.ViewHolder row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The texts of every TextView under view. */
    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
