/*
 * Data for one issue section: a title, its issues and a size object. The constructor requires all
 * four arguments to be non-null, but the deepLink argument is only checked and is not stored.
 */
package app.issue.list;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

import app.catalog.IssueItem;

public final class IssueSection {
    public final ArrayList<IssueItem> issues;
    public final JSONObject size;
    public final String title;

    public IssueSection(String title, String deepLink, ArrayList<IssueItem> issues, JSONObject size) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        Intrinsics.checkNotNullParameter(issues, "issues");
        Intrinsics.checkNotNullParameter(size, "size");
        this.title = title;
        this.issues = issues;
        this.size = size;
    }
}
