/*
 * Holds a title and its list of searches in final fields. The constructor rejects a null title or
 * list through Kotlin's parameter checks before storing either, and the list itself stays mutable.
 */
package recentsearch;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.feed.model.LabelItem;

/**
 * The user's recent searches under one title; each search is a LabelItem.
 */
public final class RecentSearchSection {
    public final String title;
    public final ArrayList<LabelItem> searches;

    public RecentSearchSection(String title, ArrayList<LabelItem> searches) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(searches, "searches");
        this.title = title;
        this.searches = searches;
    }
}
