/*
 * Checks that the issue adapter sizes each cover cell from the stored device width. A width of
 * 1000 is written to the device-info preferences before the holder is created. With one issue, the
 * adapter then reports one item whose view is 200 pixels wide, a fifth of that width.
 */
package app.campaign;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.magazine.model.MagazineIssue;
import app.prefs.DeviceInfoPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IssueAdapterTest {
    @Test
    public void aCampaignsIssueCoverTakesAFifthOfTheScreenWidth() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the width is already stored when onCreateViewHolder
        // reads the preferences a few lines later.
        DeviceInfoPreferences.factory.initialize(context).prefs.edit().putInt("width", 1000).commit();
        ArrayList<MagazineIssue> issues = new ArrayList<>();
        issues.add(new MagazineIssue("100", "Week 1", "2024-01-07", "6.00", "USD", "2024-01-07", "10", ""));
        IssueAdapter adapter = new IssueAdapter(issues, null);

        RecyclerView strip = new RecyclerView(context);
        strip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The parent is a horizontal strip and the view type is 0; the expected width traces as
        // 1000 / 5 = 200.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(strip, 0);

        assertEquals(1, adapter.getItemCount());
        assertEquals(200, holder.itemView.getLayoutParams().width);
    }
}
