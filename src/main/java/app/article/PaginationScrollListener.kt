/*
 * Starts loading the next page of the host HomeFragment's list once the last item is fully
 * visible. It changes the host's paging fields directly and then calls its loadData.
 */
package app.article

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener constructor(
    val host: HomeFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!host.refreshing) {
            val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager)
                .findLastCompletelyVisibleItemPosition()
            if (lastVisibleItemPosition == host.items.size - 1) {
                // Once page has passed lastPage, nothing more loads. Setting refreshing before
                // loadData keeps further scroll events from asking for the same page twice.
                if (host.lastPage < host.page) {
                    return
                }

                host.refreshing = true
                host.page++
                host.shouldCacheHome = false
                host.loadData()
            }
        }
    }

}
