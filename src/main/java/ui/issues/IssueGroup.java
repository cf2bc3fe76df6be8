/*
 * Pairs publisher info with a list of issues, the data type that an IssueListHolder row is bound
 * with.
 */
package ui.issues;

import app.catalog.IssueItem;
import publisher.PublisherInfo;

import java.util.ArrayList;

public final class IssueGroup {
    public final PublisherInfo magazine;
    public final ArrayList<IssueItem> issues;

    public IssueGroup(PublisherInfo publisherInfo, String deepLink, ArrayList<IssueItem> issues) {
        this.magazine = publisherInfo;
        this.issues = issues;
    }
}
