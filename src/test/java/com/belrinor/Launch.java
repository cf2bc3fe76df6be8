package com.belrinor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import app.api.ApiClient;
import backend.BackendServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its host does and shows its screen (not a test: `mvn test` skips it). Run with
 * mvn -B -o -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.activity=CLASS] [-Dlaunch.click=TEXT or id name or id name=TEXT to type,...] [-Dlaunch.png=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class Launch {
    @Test
    public void launch() throws Exception {
        System.setProperty("robolectric.createActivityContexts", "true");
        BackendServer backend = new BackendServer();
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        ApiClient.instance = null;
        // Robolectric starts no content provider of the manifest: the host starts them here, as Android does.
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.belrinor", PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        try {
            String name = System.getProperty("launch.activity");
            Intent intent = name == null
                    ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.belrinor")
                    : new Intent().setClassName("com.belrinor", name);
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== " + type.getName());
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(type, intent).setup();
            Activity activity = shown.get();
            print(settle());
            // The screens below the shown one, each with the request code it started the next one with.
            Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
            Deque<Integer> codes = new ArrayDeque<>();
            for (String click : System.getProperty("launch.click", "").split(",")) {
                if (click.isEmpty()) continue;
                if (click.contains("=")) {
                    // id name=text types text into that field.
                    String[] field = click.split("=", 2);
                    ((TextView) find(rootViews(), field[0])).setText(field[1]);
                    // What the typed text brings (suggestions) comes, as on a device.
                    settle();
                    continue;
                }
                View view = find(rootViews(), click);
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view == null) throw new AssertionError("no view shows " + click);
                view.performClick();
                System.out.println("== clicked " + click);
                // A screen the click starts (at once, or once the answer it waits for comes) comes up on top, as on a device.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                List<List<String>> windows = null;
                if (next == null) {
                    windows = settle();
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null) {
                    System.out.println("== started " + next.getComponent().getClassName());
                    for (View root : rootViews()) root.setVisibility(View.GONE);
                    shown.pause().stop();
                    below.push(shown);
                    codes.push(shadowOf(activity).getNextStartedActivityForResult().requestCode);
                    shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                    activity = shown.get();
                    windows = null;
                } else if (next != null) {
                    System.out.println("== started " + next.getAction());
                }
                if (windows == null) windows = settle();
                if (activity.isFinishing()) System.out.println("== finished " + activity.getClass().getName());
                // A screen that finished gives way to the one below, which gets its result if it asked for one, as on a device.
                while (activity.isFinishing() && !below.isEmpty()) {
                    Activity done = activity;
                    for (View root : rootViews()) root.setVisibility(View.GONE);
                    shown.pause().stop().destroy();
                    shown = below.pop();
                    activity = shown.get();
                    activity.getWindow().getDecorView().setVisibility(View.VISIBLE);
                    shown.restart();
                    int code = codes.pop();
                    if (code >= 0) shadowOf(activity).callOnActivityResult(code, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    shown.resume();
                    windows = settle();
                    System.out.println("== back to " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
                }
                print(windows);
            }
            View screen = activity.getWindow().getDecorView();
            if (screen.getWidth() == 0) screen = rootViews().get(0);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View root : rootViews()) {
                // Robolectric leaves every window at 0,0: place it by its gravity, dimming what is behind as asked.
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
                Rect at = new Rect();
                Gravity.apply(params.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), at);
                canvas.save();
                canvas.translate(at.left, at.top);
                root.draw(canvas);
                canvas.restore();
            }
            String png = System.getProperty("launch.png", "target/screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== saved " + png);
        } finally {
            backend.stop();
        }
    }

    /** The windows on screen, bottom first (the activity, then dialogs and pop-ups). */
    private static List<View> rootViews() {
        List<View> roots = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root.isShown()) roots.add(root);
        }
        return roots;
    }

    /** Runs the clock on until the visible texts have stayed the same for a second (3 s at least, 60 s at most). */
    private static List<List<String>> settle() throws InterruptedException {
        List<List<String>> last = null;
        for (int i = 0, same = 0; i < 600 && (i < 30 || same < 10); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            List<List<String>> now = new ArrayList<>();
            for (View root : rootViews()) now.add(texts(root, new ArrayList<>()));
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
        return last;
    }

    private static void print(List<List<String>> windows) {
        for (List<String> texts : windows) {
            System.out.println("-- window");
            for (String text : texts) System.out.println(text);
        }
    }

    /** The texts of the shown TextViews under view, in drawing order. */
    private static List<String> texts(View view, List<String> into) {
        if (!view.isShown()) return into;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** The shown view whose text (or else id name, e.g. mImageButtonClose) is text, topmost window first. */
    private static View find(List<View> roots, String text) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(text, "id", "com.belrinor");
        for (int i = roots.size() - 1; i >= 0; i--) {
            ArrayList<View> found = new ArrayList<>();
            roots.get(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (id != 0) found.add(roots.get(i).findViewById(id));
            for (View view : found) {
                if (view != null && view.isShown() && (view.getId() == id
                        || view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text))) return view;
            }
        }
        return null;
    }
}
