package search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridScrollListener(private val fragment: SearchResultFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val f0: SearchResultFragment = this.fragment
        if (!f0.isLoading) {
            val gridLayoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            // Nothing is fetched while isLoading is true or page is past lastPage; with 20
            // issues, a last visible position of 18 or more passes.
            if (gridLayoutManager.findLastCompletelyVisibleItemPosition() >= f0.issues.size - 2) {
                if (f0.lastPage < f0.page) {
                    return
                }
                f0.fetchResults()
            }
        }
    }
}
