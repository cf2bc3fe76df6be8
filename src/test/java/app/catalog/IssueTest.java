package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import publisher.PublisherInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IssueTest {
    @Test
    public void storedIssueKeepsItsStatusAndMagazine() throws Exception {
        ContentStatus status = new ContentStatus(true, false, false, true, false, true);
        PublisherInfo magazine = new PublisherInfo(7, "Weekly", "Press", "", false, "logo", new ArrayList<>());
        Issue issue = new Issue(3, "No. 5", "", "", "", "", "", "", "", "", "en", 0, "", status, magazine, "", "", 1.5);
        JSONObject json = issue.toJson();
        assertTrue(json.getJSONObject("status").getBoolean("is_bookmarked"));
        assertEquals(7, json.getJSONObject("magazine").getInt("id"));
        assertEquals("Weekly / No. 5", issue.fullTitle());
    }
}
