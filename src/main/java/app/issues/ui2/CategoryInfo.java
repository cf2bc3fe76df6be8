/*
 * Holds one category of issues: its title, the deep link that IssueListenerAdapter shares, the
 * issues themselves and a size object. The constructor rejects null for each of the four values.
 */
package app.issues.ui2;

import app.catalog.IssueItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CategoryInfo {
    public final String title;

    public final String deepLink;

    public final ArrayList<IssueItem> issues;

    public final JSONObject size;

    public CategoryInfo(String str, String str2, ArrayList<IssueItem> arrayList, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "deepLink");
        Intrinsics.checkNotNullParameter(arrayList, "issues");
        Intrinsics.checkNotNullParameter(jSONObject, "size");
        this.title = str;
        this.deepLink = str2;
        // The list is kept by reference, not copied.
        this.issues = arrayList;
        this.size = jSONObject;
    }
}
