/*
 * Shows a paged grid of issues for one feed, with a strip of categories above it that can switch
 * the feed and a like control that follows or unfollows the current category. onCreate reads the
 * feed key from the intent extras and builds both adapters. It then requests the category list and
 * the first page, and attaches a scroll listener that calls loadListings near the end of the grid.
 * loadListings shares page, lastPage and loading with that listener: it sets loading and bumps
 * page before each request, and its callbacks clear loading. A category switch, from a strip click
 * or from onItemSelected, clears the items, moves the seen flag, resets page to 0 and loads again.
 * EventBus registration follows onStart and onStop, so ApiError events show a snackbar only
 * between them.
 */
package com.belrinor.listing.ui

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.banner.model.BannerInfo
import app.base.BaseActivity
import app.catalog.IssueItem
import app.error.ApiError
import app.listing.callback.CategoryLoadCallback
import app.listing.callback.FollowRequestCallback
import app.listing.callback.LikeRequestCallback
import app.prefs.DeviceInfoPreferences
import app.prefs.LocalePreferences
import snackbar.SnackbarHelper
import app.ui.adapter.CategoryAdapter
import app.ui.adapter.IssueAdapter
import app.ui.binding.ListingBinding
import analytics.WriteEventLogTask
import com.belrinor.R
import images.ImageLoader
import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import org.json.JSONArray
import org.json.JSONObject
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ListingActivity : BaseActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {

  /**
   * The like branch reads likeIcon.isSelected as the current follow state: a selected icon sends
   * an unfollow, and an unselected one sends a PUT carrying category_id.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.mImageButtonBack -> finish()
      R.id.categoryLike -> {
        if (binding.likeIcon.isSelected) {
          val id = categoryId
          showLoading()
          // The shared client is created on first use here, as before every request in this class.
          if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
          }
          if (ApiClient.instance != null) {
            // categoryId must hold a plain integer here; toInt throws otherwise, for example when
            // it is empty because no key extra was given.
            ApiClient.unfollowCategory(id.toInt(), "ListingActivity").getAsJSONObject(LikeRequestCallback(this))
          }
        } else {
          val id = categoryId
          showLoading()
          if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
          }
          if (ApiClient.instance != null) {
            val followId = id.toInt()
            val params = HashMap<String, String>()
            // The id is sent as a string, so 42 becomes "42".
            params.put("category_id", "" + followId)
            ApiClient.createPutWithParams("https://service.example/api/mnsp/v1/following/categories", "ListingActivity", params)
              .getAsJSONObject(FollowRequestCallback(this))
          }
        }
      }
    }
  }

  override fun onNothingSelected(parent: AdapterView<*>?) {

  }

  override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    // ignoreSelection starts true, so the first selection callback after creation is dropped and
    // clears the flag; every later callback is handled.
    if (ignoreSelection) {
      ignoreSelection = false
      return
    }
    // Choosing the category that is already shown does nothing and starts no reload.
    if (position == selectedIndex) {
      return
    }
    items.clear()
    listingAdapter?.notifyDataSetChanged()

    // selectedIndex of -1 means nothing was selected yet, so there is no earlier cell to unmark.
    if (selectedIndex != -1) {
      categories[selectedIndex].seen = false
      categoryAdapter?.notifyItemChanged(selectedIndex)
    }

    selectedIndex = position
    categories[selectedIndex].seen = true
    categoryAdapter?.notifyItemChanged(selectedIndex)

    binding.categoryRecycler.smoothScrollToPosition(selectedIndex)
    setTitle(categories[selectedIndex].title)
    ImageLoader.load(
      binding.cover, categories[selectedIndex]
        .background
    )
    // The like icon and text follow the chosen category's active flag, which the follow and
    // unfollow requests depend on in onClick.
    binding.likeIcon.isSelected = categories[position].active
    binding.likeText.text = getString(if (categories[position].active) R.string.liked else R.string.like)
    // Category id 7 gives listKey "category-7" and categoryId "7".
    listKey = "category-" + categories[selectedIndex].id
    categoryId = listKey.replace("category-", "")
    // With page at 0, loadListings asks for page 1, which also rebuilds the grid layout manager
    // and lastPage.
    page = 0
    binding.titleText.text = categories[position].title
    loadListings()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ListingBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The event carries listName and listKey as they stand here, before the intent extras are
    // read.
    WriteEventLogTask(this, "view_item_list")
      .execute(*arrayOf("item_list_name:" + listName, "item_list_id:" + listKey))

    // Missing extras give an empty key; categoryId is whatever remains once "category-" is
    // removed.
    listKey = intent?.extras?.getString(getString(R.string.key)) ?: ""
    categoryId = listKey.replace("category-", "")

    setTitle(intent?.extras?.getString(getString(R.string.title_key)) ?: "")
    binding.titleText.text = title

    val width: Int = (DeviceInfoPreferences.factory.getInstance() as DeviceInfoPreferences).width
    // Each category cell is the device width divided by 2.2 and truncated; 1080 gives 490.
    val spanW: Int = (width / 2.2).toInt()
    categoryAdapter = CategoryAdapter(categories, spanW,
                                      object : CategoryAdapter.OnCategoryClickListener {

                                        // Unlike onItemSelected, this path does not check
                                        // ignoreSelection and leaves the like icon, like text and
                                        // titleText unchanged.
                                        override fun onCategoryClick(position: Int) {
                                          if (position != selectedIndex) {
                                            items.clear()
                                            listingAdapter?.notifyDataSetChanged()

                                            if (selectedIndex != -1) {
                                              categories[selectedIndex].seen = false
                                              categoryAdapter?.notifyItemChanged(selectedIndex)
                                            }

                                            selectedIndex = position
                                            categories[selectedIndex].seen = true
                                            categoryAdapter?.notifyItemChanged(selectedIndex)

                                            binding.categoryRecycler.smoothScrollToPosition(selectedIndex)
                                            setTitle(categories[selectedIndex].title)
                                            ImageLoader.load(
                                              binding.cover,
                                              categories[selectedIndex].background
                                            )

                                            listKey = "category-" + categories[selectedIndex].id
                                            categoryId = listKey.replace("category-", "")
                                            page = 0
                                            loadListings()
                                          }
                                        }
                                      })
    binding.categoryRecycler.adapter = categoryAdapter

    listingAdapter = IssueAdapter(items, object : IssueAdapter.OnIssueClickListener {

      override fun loadCover(position: Int, cover: ImageView?) {
        // The adapter must pass a non-null cover view; the !! throws otherwise.
        openIssue(binding.mCoordinatorLayout, cover!!, position)
      }

    })
    binding.listingRecycler.adapter = listingAdapter

    // Loads the next page once the grid is scrolled close to its end
    val scrollListener = object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // loading is already true from the loadListings call in onCreate, so scroll events return
        // here until the first response or error arrives.
        if (loading) {
          return
        }
        val manager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        val lastCompletelyVisibleItemPosition: Int = manager.findLastCompletelyVisibleItemPosition()
        // With 15 items, loading starts once index 13 is fully visible.
        if (lastCompletelyVisibleItemPosition < items.size - 2) {
          return
        }
        // lastPage is 1 until the first page's meta replaces it.
        if (lastPage < page) {
          return
        }
        loadListings()
      }
    }
    binding.listingRecycler.addOnScrollListener(scrollListener)

    categories.clear()
    if (ApiClient.instance == null) {
      ApiClient.instance = ApiClient()
    }
    if (ApiClient.instance != null) {
      // The category list is fetched as a low-priority GET with the client's default headers.
      val builder = ANRequest.GetRequestBuilder<ANRequest.GetRequestBuilder<*>>("https://service.example/api/mnsp/v1/categories")
      builder.addHeaders(ApiClient.defaultHeaders())
      builder.setPriority(Priority.LOW)
      ANRequest<ANRequest<*>>(builder).getAsJSONObject(CategoryLoadCallback(this))
    }

    // page is 0 here, so this requests page 1.
    loadListings()

    binding.likeLayout.setOnClickListener(this)
    binding.backButton.setOnClickListener(this)
  }

  /**
   * Set in onCreate; reading it earlier throws.
   */
  lateinit var binding: ListingBinding

  internal var listingAdapter: IssueAdapter? = null
  @JvmField internal var categoryAdapter: CategoryAdapter? = null
  /**
   * Number of the last page requested; 0 before any request.
   */
  internal var page: Int = 0
  /**
   * True while a page request is in flight; checked by the scroll listener.
   */
  internal var loading: Boolean = false
  @JvmField internal var selectedIndex: Int = -1
  /**
   * Last page number reported by the server's meta object.
   */
  internal var lastPage: Int = 1
  internal var ignoreSelection: Boolean = true

  /**
   * Grows by one page per response and is cleared on each category switch; the adapter is told
   * about ranges, not the whole list.
   */
  val items = ArrayList<IssueItem>()
  @JvmField val categories = ArrayList<BannerInfo>()
  /**
   * Feed key passed to fetchFeed, in the form "category-<id>" after a category switch.
   */
  @JvmField internal var listKey = ""
  internal val listName = ""
  internal var categoryId: String = ""

  /**
   * The page counter is bumped before the request, so the first call after page = 0 asks for page
   * 1, and page holds the last page requested, stepped back when that request fails. The loading flag is set here so scroll
   * events cannot start a second request while this one is in flight.
   */
  fun loadListings() {
    loading = true
    page++
    val params: HashMap<String, String> = HashMap<String, String>()
    // Each page holds 15 items, matching the count used by the scroll threshold.
    params.put("page[size]", "15")
    params.put("page[number]", page.toString())
    params.put(
      "language", (LocalePreferences.factory.getInstance() as LocalePreferences).language
    )
    if (ApiClient.instance == null) {
      ApiClient.instance = ApiClient()
    }
    ApiClient.instance
      ?.fetchFeed(listKey, "ListingActivity", params)
      ?.getAsJSONObject(object : JSONObjectRequestListener {

        override fun onResponse(response: JSONObject?) {
          // A response without a data object ends here, before any item is added.
          val data: JSONObject = response?.optJSONObject(getString(R.string.data_key)) ?: return
          // A missing items array counts as empty, so nothing is inserted.
          val jsArray = data.optJSONArray(getString(R.string.items_key)) ?: JSONArray()
          val title: String? = data.optString(getString(R.string.title_key))
          setTitle(title)

          // Only the first page sets the column count and lastPage; later pages only append.
          if (page == 1) {
            val size = data.optJSONObject(getString(R.string.size_key))
            // The resource column count is used when the size object or its columns key is
            // absent.
            val columns: Int = size?.optInt(getString(R.string.columns_key), resources.getInteger(R.integer.number_of_column))
              ?: resources.getInteger(R.integer.number_of_column)
            val manager = GridLayoutManager(this@ListingActivity, columns)
            binding.listingRecycler.layoutManager = manager
            // lastPage becomes 0 when meta or its key is absent.
            lastPage = (response?.optJSONObject(getString(R.string.meta_key)) ?: JSONObject())
              .optInt(getString(R.string.last_page_key))
          }
          for (i in 0 until jsArray.length()) {
            // The sm size becomes smallCover and the md size becomes cover; optString yields ""
            // for a missing key, and a missing cover object leaves both "".
            var cover: String? = null
            val item = jsArray.optJSONObject(i)
            val coverObj = item?.optJSONObject("cover")
            if (coverObj != null) {
              cover = coverObj.optString("sm")
            }
            cover = cover ?: ""
            val smallCover = cover
            if (coverObj != null) {
              cover = coverObj.optString("md")
            }
            cover = cover ?: ""
            if (coverObj != null) {
              coverObj.optString("lg")
              coverObj.optString("xl")
            }

            // Tablets get the medium cover, phones the small one
            if ((DeviceInfoPreferences.factory.getInstance() as DeviceInfoPreferences).isTablet) {
              items.add(
                IssueItem(
                  item?.optInt("id") ?: 0,
                  item?.optString("title") ?: "",
                  item?.optString("name") ?: "",
                  item?.optString("description") ?: "",
                  cover,
                  item?.optString("deep_link") ?: "",
                  item?.optDouble("size") ?: 0.0))
            } else {
              items.add(
                IssueItem(
                  item?.optInt("id") ?: 0,
                  item?.optString("title") ?: "",
                  item?.optString("name") ?: "",
                  item?.optString("description") ?: "",
                  smallCover,
                  item?.optString("deep_link") ?: "",
                  item?.optDouble("size") ?: 0.0))
            }
          }
          // The inserted range starts at the old size: 15 existing plus 15 new gives (15, 15).
          listingAdapter?.notifyItemRangeInserted(items.size - jsArray.length(), jsArray.length())
          loading = false
        }

        override fun onError(error: ANError?) {
          // The dialog shows errorCode and errorBody; stepping page back makes the next call
          // request the same page again.
          val information = "${error?.errorCode}: ${error?.errorBody}"
          showDescriptionDialog(information, getString(R.string.close), true)
          page--
          loading = false
        }
      })
  }

  /**
   * Receives ApiError events posted on the default EventBus while registered.
   */
  @Subscribe
  fun onAnErrorHandler(mAnErrorHandler: ApiError) {
    SnackbarHelper.show(binding.mCoordinatorLayout, mAnErrorHandler.message + " ", this)
  }

  override fun onStart() {
    super.onStart()
    // EventBus throws when one subscriber is registered twice, so the check guards repeated
    // onStart calls.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  override fun onStop() {
    // Unregistering before super.onStop stops snackbars once the activity is no longer visible.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
    super.onStop()
  }
}
