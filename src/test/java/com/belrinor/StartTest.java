package com.belrinor;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiClient;
import app.article.HomeFragment;
import app.intro.IntroVideoFragment;
import app.intro.MagazineFragment;
import backend.BackendServer;

import com.belrinor.main.ui.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer backend;

    /**
     * Belrinor installs the default event bus once per process; earlier tests in this sandbox made one.
     * Dropped again afterwards: the MainActivity subscribed to it would answer later tests' events.
     */
    @BeforeClass
    @AfterClass
    public static void freshProcess() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Before
    public void startBackend() throws Exception {
        // Activity contexts tied to a display, as on a device (MainActivity reads its display).
        System.setProperty("robolectric.createActivityContexts", "true");
        backend = new BackendServer();
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        // ApiClient keeps its URLs from when it was made: an earlier test's client names another port.
        ApiClient.instance = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("belrinor.backend");
        System.clearProperty("robolectric.createActivityContexts");
    }

    /**
     * The launcher registers the device after 2 s; its answer puts up the intro on a first start.
     * Skip goes home, which fills its list from the backend.
     */
    @Test
    public void launcherShowsTheIntroThenHome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        IntroVideoFragment intro = await(activity.getSupportFragmentManager(), IntroVideoFragment.class);
        intro.requireView().findViewById(R.id.mTextViewSkip).performClick();
        MagazineFragment home = await(activity.getSupportFragmentManager(), MagazineFragment.class);
        HomeFragment feed = await(home.getChildFragmentManager(), HomeFragment.class);
        for (int i = 0; i < 200 && feed.items.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("home list filled", feed.items.isEmpty());
    }

    /** Waits at most 10 s for an added fragment of the type. */
    private static <T> T await(FragmentManager manager, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : manager.getFragments()) {
                if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
