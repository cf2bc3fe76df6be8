/*
 * Holds a search string; a null query is rejected by Kotlin's parameter check.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQuery {
	public final String query;

	public SearchQuery(final String query) {
		Intrinsics.checkNotNullParameter(query, "query");
		this.query = query;
	}
}
