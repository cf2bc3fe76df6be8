/*
 * Immutable section data: a title, a size JSONObject and its issue list, each rejected with an
 * exception when null. The constructor takes issues before size, unlike the order of the fields.
 */
package app.issues;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

import app.catalog.IssueItem;

public final class IssueSection {
    public final String title;
    public final JSONObject size;
    public final ArrayList<IssueItem> issues;

    public IssueSection(String title, ArrayList issues, JSONObject size) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(issues, "issues");
        this.title = title;
        this.size = size;
        this.issues = issues;
    }
}
