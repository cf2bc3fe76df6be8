package search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridScrollListener(private val fragment: SearchResultFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val f0: SearchResultFragment = this.fragment
        if (!f0.isLoaded) {
            val gridLayoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            // Nothing is fetched while isLoaded is true or loadedPages is below pageCount; with 20
            // issues, Y0() of 18 or more passes.
            if (gridLayoutManager.Y0() >= f0.issues.size - 2) {
                if (f0.loadedPages < f0.pageCount) {
                    return
                }
                f0.fetchResults()
            }
        }
    }
}
