package search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearScrollListener(private val fragment: SearchResultFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val f0: SearchResultFragment = this.fragment
        if (!f0.isLoaded) {
            val linearLayoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Same rule as the grid listener but one from the end: with 20 articles, Y0() of 19 or
            // more passes, unless isLoaded or loadedPages is below pageCount.
            if (linearLayoutManager.Y0() >= f0.articles.size - 1) {
                if (f0.loadedPages < f0.pageCount) {
                    return
                }
                f0.fetchResults()
            }
        }
    }
}
