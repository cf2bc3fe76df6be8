/*
 * Holds one issue group: a title, the deep link IssueActions posts when any issue in the group is
 * clicked, the issues themselves, and a JSON object named size. All four constructor arguments
 * must be non-null.
 */
package issues;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

import app.catalog.IssueItem;

public final class IssueGroup {
    public final String title;
    public final String deepLink;
    public final ArrayList<IssueItem> issues;
    public final JSONObject size;

    public IssueGroup(String title, String deepLink, ArrayList<IssueItem> issues, JSONObject size) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        Intrinsics.checkNotNullParameter(issues, "issues");
        Intrinsics.checkNotNullParameter(size, "size");
        this.title = title;
        this.deepLink = deepLink;
        this.issues = issues;
        this.size = size;
    }
}
