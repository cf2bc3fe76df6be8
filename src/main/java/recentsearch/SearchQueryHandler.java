package recentsearch;

import app.search.SearchQuery;
import kotlin.Unit;

public final class SearchQueryHandler implements RecentSearchAdapter.QueryListener {
    @Override
    public final Unit onQuerySubmit(String query) {
        // Wraps the query in a SearchQuery and hands it to EventBus.getDefault(). Returning Unit only satisfies
        // the interface.
        org.greenrobot.eventbus.EventBus.getDefault().post(new SearchQuery(query));
        return Unit.INSTANCE;
    }
}
