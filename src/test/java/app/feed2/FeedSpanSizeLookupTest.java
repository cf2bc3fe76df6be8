/*
 * Checks FeedSpanSizeLookup under the stored list_mode flag. The flag is written into
 * LocalePreferences before the lookup is built. In grid mode, positions 6 and 7 take both of the
 * manager's 2 spans and 8 takes one; in list mode, building the lookup cuts the manager to a
 * single span.
 */
package app.feed2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.prefs.LocalePreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedSpanSizeLookupTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mixedGridWidensTheFirstTwoOfEverySix() {
        LocalePreferences prefs = (LocalePreferences) LocalePreferences.factory.create(context);
        // commit writes synchronously, so the flag is in place before the lookup is constructed.
        prefs.prefs.edit().putBoolean("list_mode", false).commit();
        FeedSpanSizeLookup lookup = new FeedSpanSizeLookup(new GridLayoutManager(context, 2), true);
        // 6 % 6 = 0 and 7 % 6 = 1 are the first two of their group of six, so span 2; 8 % 6 = 2
        // gives span 1.
        assertEquals(2, lookup.getSpanSize(6));
        assertEquals(2, lookup.getSpanSize(7));
        assertEquals(1, lookup.getSpanSize(8));
    }

    @Test
    public void listModeShrinksTheGridToOneSpan() {
        LocalePreferences prefs = (LocalePreferences) LocalePreferences.factory.create(context);
        prefs.prefs.edit().putBoolean("list_mode", true).commit();
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        assertEquals(1, new FeedSpanSizeLookup(manager, true).getSpanSize(0));
        // Constructing the lookup changed the manager's span count from 2 to 1.
        assertEquals(1, manager.getSpanCount());
    }
}
