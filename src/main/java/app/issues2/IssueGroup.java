/*
 * Holds one group of issues: a title, a deep link, the issues list and a size object kept as raw
 * JSON. The constructor rejects null for every argument, and the list and JSON object are kept by
 * reference.
 */
package app.issues2;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

import app.catalog.IssueItem;

public final class IssueGroup {
    @NonNull
    public final String title;
    @NonNull
    public final String deepLink;
    @NonNull
    public final ArrayList<IssueItem> issues;
    @NonNull
    public final JSONObject size;

    public IssueGroup(@NonNull String title, @NonNull String deepLink, @NonNull ArrayList<IssueItem> issues, @NonNull JSONObject size) {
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
