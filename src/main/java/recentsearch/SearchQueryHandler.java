package recentsearch;

import app.search.SearchQuery;
import kotlin.Unit;

public final class SearchQueryHandler implements RecentSearchAdapter.QueryListener {
    @Override
    public final Unit onQuerySubmit(String query) {
        // Wraps the query in a SearchQuery and hands it to b_2.b(). Returning Unit only satisfies
        // the interface.
        ql.b_2.b().f(new SearchQuery(query));
        return Unit.INSTANCE;
    }
}
