/*
 * Shows a list of categories above a paged grid of issues, both loaded as JSON over the network.
 * onCreate inflates and binds the views, wires both adapters and a scroll listener, and requests
 * the categories through AllCategoryLoadCallback. It then loads the first page of the feed named
 * by the intent. page, lastPage and loading are shared by the scroll listener, the category click
 * handler and the response callbacks: a request sets loading and raises page, and the callbacks
 * clear loading when they finish. Tapping a category empties the grid, points listingId at that
 * category and starts again from page 1.
 */
package com.belrinor.listing.ui

import analytics.WriteEventLogTask
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.CategoryAdapter
import app.ui.adapter.IssueAdapter
import app.api.ApiClient
import app.banner.model.BannerInfo
import app.base.BaseActivity
import app.listing.callback.AllCategoryLoadCallback
import app.catalog.IssueItem
import com.belrinor.R
import com.belrinor.authenticate.ui.SignInActivity
import com.belrinor.category.ui.CategoryActivity
import views.ViewFinder
import app.ui.binding.AppBarToolbarBinding
import app.ui.binding.CoordinatorRecyclerBinding
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONArray
import org.json.JSONObject
import app.prefs.DeviceInfoPreferences
import app.prefs.LocalePreferences
import app.prefs.UserPreferences
import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.Priority

class ListingActivityAll : BaseActivity() {

    lateinit var binding: CoordinatorRecyclerBinding
    lateinit var toolbarBinding: AppBarToolbarBinding

    var issueAdapter: IssueAdapter? = null

    @JvmField var categoryAdapter: CategoryAdapter? = null
    val issues: ArrayList<IssueItem> = arrayListOf()
    @JvmField val categories: ArrayList<BannerInfo> = arrayListOf()

    /**
     * Feed id passed to fetchFeed. It comes from the intent extra and becomes "category-<id>" once
     * a category is tapped.
     */
    @JvmField var listingId: String = ""
    val listName: String = ""
    /**
     * Number of the last page requested. It is 0 before any request because loadNextPage
     * increments it before asking.
     */
    var page: Int = 0
    /**
     * Starts at 1 so scrolling can request more before the first response arrives. Page 1's
     * response replaces it with the server's value.
     */
    var lastPage: Int = 1

    /**
     * True while a page request is in flight, so repeated scroll events do not send duplicate
     * requests.
     */
    var loading = false
    /**
     * -1 means no category is selected yet.
     */
    @JvmField var selectedIndex: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent, and each required child view is checked. If one
        // is absent, a NullPointerException names its resource.
        val root = layoutInflater.inflate(R.layout.activity_listing_all, null, false)
        val layout = root as CoordinatorLayout
        val toolbarView = ViewFinder.findChildView(R.id.mIncludeToolbar, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.mIncludeToolbar))
        val includeToolbar = AppBarToolbarBinding.bind(toolbarView)
        val categoryRecyclerView = ViewFinder.findChildView(R.id.mRecyclerViewCategory, root) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.mRecyclerViewCategory))
        val listingRecyclerView = ViewFinder.findChildView(R.id.mRecyclerViewListing, root) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.mRecyclerViewListing))
        binding = CoordinatorRecyclerBinding(layout, layout, categoryRecyclerView, listingRecyclerView, includeToolbar)
        toolbarBinding = includeToolbar
        setContentView(layout)

        val toolbar = toolbarBinding.toolbar
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        WriteEventLogTask(this,"view_item_list").execute("item_list_name:$listName", "item_list_id:$listingId")

        listingId = intent?.extras?.getString(getString(R.string.key)) ?: ""
        title = intent?.extras?.getString(getString(R.string.title_key)) ?: ""

        // Each category item is the screen width divided by 2.2, truncated. For example, 1080 /
        // 2.2 = 490.9, which gives 490.
        val itemWidth = ((DeviceInfoPreferences.getInstance().getWidth() / 2.2)).toInt()
        categoryAdapter = CategoryAdapter(categories,itemWidth, object : CategoryAdapter.OnCategoryClickListener {
            override fun onCategoryClick(index: Int) {
                // Tapping the category that is already selected does nothing.
                if (index != selectedIndex) {
                    // The old feed's issues are removed before the new feed loads, so items from
                    // the two feeds never mix in the grid.
                    issues.clear()
                    issueAdapter?.notifyDataSetChanged()
                    // Clears the highlight on the previous selection before marking the new one.
                    if (selectedIndex != -1) {
                        categories[selectedIndex].seen = false
                        categoryAdapter?.notifyItemChanged(selectedIndex)
                    }
                    selectedIndex = index
                    categories[index].seen = true
                    categoryAdapter?.notifyItemChanged(selectedIndex)
                    binding.recyclerView.scrollToPosition(index)
                    title = categories[selectedIndex].title
                    listingId = "category-${categories[selectedIndex].id}"
                    // Resetting to 0 makes loadNextPage request page 1. Page 1 rebuilds the grid
                    // layout manager and re-reads lastPage.
                    page = 0
                    loadNextPage()
                }
            }
        })

        binding.recyclerView.adapter = categoryAdapter

        issueAdapter = IssueAdapter(issues, object : IssueAdapter.OnIssueClickListener {
            override fun loadCover(index: Int, mIvCover: ImageView) {
                openIssue(binding.root,mIvCover,index)
            }
        })

        binding.secondRecyclerView.adapter = issueAdapter
        binding.secondRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!loading) {
                    val layoutManager: RecyclerView.LayoutManager = recyclerView.layoutManager!!
                    // Loads the next page once one of the last two items is visible. With 15
                    // issues, that happens when position 13 or later is visible.
                    if ((layoutManager as GridLayoutManager).findLastVisibleItemPosition() >= issues.size - 2) {
                        // stop once the last page has been loaded
                        if (lastPage > page) {
                            loadNextPage()
                        }
                    }
                }
            }
        })

        // The list is emptied before the categories are requested.
        categories.clear()

        // Creates the shared ApiClient when none exists yet.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }

        if (ApiClient.instance != null) {
            // A low-priority GET for all categories with the client's default headers.
            // AllCategoryLoadCallback receives this activity so it can handle the response.
            val builder = ANRequest.GetRequestBuilder<ANRequest.GetRequestBuilder<*>>("https://belrinor.world/api/mnsp/v1/categories")
            builder.addHeaders(ApiClient.defaultHeaders())
            builder.setPriority(Priority.LOW)

            builder.build().getAsJSONObject(AllCategoryLoadCallback(this))
        }

        // Loads page 1 of the feed named by the intent's listingId.
        loadNextPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }

        if (ApiClient.instance != null) {
            // fetchFeed requests carry the tag "ListingActivityAll", so this cancels any feed page
            // still loading.
            ApiClient.cancel("ListingActivityAll")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                finish()
        // Signed-in users open CategoryActivity with next_step set to false. Everyone else is sent
        // to sign in.
        R.id.menu_plus ->
            if (UserPreferences.getInstance().isLogged()) {
                val intent = Intent(this@ListingActivityAll, CategoryActivity::class.java)
                intent.putExtra(getString(R.string.next_step_key), false)
                startActivity(intent)
            } else {
                startActivity(Intent(this@ListingActivityAll, SignInActivity::class.java))
            }
        }
        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    fun loadNextPage() {
        // Both steps happen before the request is sent. onError undoes them.
        loading = true
        page++
        val queryParams = HashMap<String, String>()
        // Each request asks for 15 items of the current page in the user's language.
        queryParams["page[size]"] = "15"
        queryParams["page[number]"] = page.toString()
        queryParams["language"] = LocalePreferences.getInstance().getLanguage()

        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }

        if (ApiClient.instance != null) {
            ApiClient.instance!!.fetchFeed(listingId,"ListingActivityAll",queryParams).getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(json: JSONObject?) {
                    // A response without a data object is ignored.
                    val data = json?.optJSONObject(getString(R.string.data_key)) ?: return

                    val items = data.optJSONArray(getString(R.string.items_key)) ?: JSONArray()
                    // The toolbar title is replaced by the feed's title on every page.
                    title = data.optString(getString(R.string.title_key))

                    // Only page 1 sets the grid's column count and the page limit.
                    if (page == 1) {
                        // Uses the server's column count when the size object has one, otherwise
                        // the number_of_column resource.
                        val cols = data.optJSONObject(getString(R.string.size_key))?.optInt(getString(R.string.columns_key), resources.getInteger(R.integer.number_of_column))?:resources.getInteger(R.integer.number_of_column)

                        val gm: GridLayoutManager = GridLayoutManager(this@ListingActivityAll, cols)
                        binding.secondRecyclerView.layoutManager = gm

                        // If meta or last_page is missing, lastPage becomes 0, so lastPage > page
                        // fails and no further pages load. With last_page 3, pages 2 and 3 are
                        // requested as the user scrolls, and then loading stops.
                        lastPage = json.optJSONObject(getString(R.string.meta_key))?.optInt(getString(R.string.last_page_key)) ?: 0
                    }

                    for (i in 0 until items.length()) {
                        val item = items.optJSONObject(i)

                        // An entry that is not an object still adds an issue, filled with the
                        // defaults 0, "" and 0.00.
                        val id = item?.optInt("id") ?: 0
                        val title = item?.optString("title") ?: ""
                        val name = item?.optString("name") ?: ""
                        val description = item?.optString("description") ?: ""
                        val cover = item?.optJSONObject("cover")
                        val sm = cover?.optString("sm") ?: ""
                        var md = cover?.optString("md") ?: ""
                        cover?.optString("lg")
                        cover?.optString("xl")
                        // Phones use the small cover in place of the medium one. Tablets keep the
                        // medium cover.
                        if (!DeviceInfoPreferences.getInstance().isTablet()) {
                            md = sm
                        }
                        val deepLink = item?.optString("deep_link") ?: ""
                        val size = item?.optDouble("size") ?: 0.00

                        issues.add(IssueItem(id, title, name, description, md, deepLink, size))
                    }
                    // New items are always appended at the end. For example, 15 existing issues
                    // plus 15 new ones notify a range starting at 15 with a count of 15.
                    issueAdapter?.notifyItemRangeInserted(issues.size - items.length(), items.length())
                    loading = false
                }

                override fun onError(response: ANError?) {
                    // Shows the error code and message in a dialog with a close button.
                    val errorMessage = "${response?.errorCode}: ${response?.message}"
                    val positiveText = getString(R.string.close)
                    showDescriptionDialog(errorMessage, positiveText, true)
                    // The failed page is asked for again by the next scroll.
                    page--
                    loading = false
                }
            })
        }

    }

}
