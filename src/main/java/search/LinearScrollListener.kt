package search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearScrollListener(private val fragment: SearchResultFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val f0: SearchResultFragment = this.fragment
        if (!f0.isLoading) {
            val linearLayoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Same rule as the grid listener but one from the end: with 20 articles, the last visible position 19 or
            // more passes, unless isLoading or page is past lastPage.
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= f0.articles.size - 1) {
                if (f0.lastPage < f0.page) {
                    return
                }
                f0.fetchResults()
            }
        }
    }
}
