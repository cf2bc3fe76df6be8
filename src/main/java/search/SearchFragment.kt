/*
 * Runs the search screen: it builds a view binding from required child views, shows category
 * banners and hosts a result fragment that runs the actual search. When the view is created,
 * categories come from the "search_data" preference if it holds a non-empty string, and otherwise
 * from the network; the network path fills the cache once per instance. A search starts from a
 * SearchQuery event or from a language spinner selection, and both go through showResults. The
 * binding exists only between onCreateView and onDestroyView, so every binding!! call depends on
 * running inside that window. Most paths also hide the keyword overlay mFrameLayoutKeyword.
 */
package search

import com.androidnetworking.error.ANError

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.belrinor.R
import app.search.SearchQuery
import listener.EditorActionListener
import app.api.ApiClient
import app.search.adapter.CategoryListAdapter
import app.search.adapter.KeywordListAdapter
import app.base.NetworkFragment
import app.toggle.FlagHolder
import app.feed.model.BannerItem
import app.feed.model.LabelItem
import org.json.JSONArray
import org.json.JSONObject
import com.androidnetworking.interfaces.JSONObjectRequestListener
import app.prefs.ArticleCachePreferences
import app.prefs.DeviceInfoPreferences
import app.prefs.LocalePreferences
import views.ViewFinder as ViewLookup
import org.greenrobot.eventbus.Subscribe
import binding.SearchBinding as FragmentSearchBinding
import app.events.EventMessage

class SearchFragment : NetworkFragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    @JvmField var binding: FragmentSearchBinding? = null
    @JvmField var resultFragment: SearchResultFragment? = null
    var categoryAdapter: CategoryListAdapter? = null
    @JvmField var keywordsAdapter: KeywordListAdapter? = null
    /**
     * Set to true at the start of loadCategories, so a recreated view does not fetch again. It is
     * reset to false on error, so the next onViewCreated retries. The cache path never sets it, so
     * each view creation rereads the cache.
     */
    var isLoaded: Boolean = false
    /**
     * Reset in every onViewCreated so that the spinner's first selection callback after the
     * adapter is attached is ignored.
     */
    var spinnerReady: Boolean = false
    @JvmField var pendingSearch: Boolean = false
    @JvmField var currentPage: Int = 0
    @JvmField var pageCount: Int = 0
    val categories: ArrayList<BannerItem> = ArrayList()
    @JvmField val keywords: ArrayList<LabelItem> = ArrayList()
    /**
     * Set from SearchQuery events and cleared by the remove button; showResults sends it to the
     * result fragment.
     */
    @JvmField var query: String = ""

    // Only the first successful response is written to the cache
    var cacheCategories: Boolean = true

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits the @Subscribe handlers to the
        // started state. onStop runs before onDestroyView, so no event reaches binding!! after the
        // binding is nulled.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.mEditTextSearch.addTextChangedListener(SearchTextWatcher(this))
        binding!!.mEditTextSearch.setOnEditorActionListener(EditorActionListener(this, 2))
        categoryAdapter = CategoryListAdapter(categories, DeeplinkListener())
        binding!!.mRecyclerView.adapter = categoryAdapter
        // The first view creation, or any creation after a failed fetch, loads categories. A null
        // or empty cached string means a network fetch; any other value is parsed from the cache.
        if (!isLoaded) {
            val cached: String? = ArticleCachePreferences.factory.getInstance().preferences.getString("search_data", "")
            if ((cached ?: "") == "") {
                loadCategories()
            } else {
                loadCachedCategories()
            }
        }
        // Cleared before the listener is attached, because the spinner reports its initial
        // selection once the adapter is set.
        spinnerReady = false
        binding!!.mSpinnerLanguage.onItemSelectedListener = this
        binding!!.mSpinnerLanguage.isSelected = false
        val context: Context? = context
        // With no context the spinner gets no adapter, so it shows no language entries.
        if (context != null) {
            val adapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(
                context,
                R.array.search_language,
                R.layout._search_language_spinner_item
            )
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            binding!!.mSpinnerLanguage.adapter = adapter
        }
        binding!!.mImageButtonLanguage.setOnClickListener(this)
        binding!!.mImageViewRemove.setOnClickListener(this)
        keywordsAdapter = KeywordListAdapter(keywords, KeywordSelectListener(this))
        binding!!.mRecyclerViewKeyword.adapter = keywordsAdapter
        binding!!.mCoordinatorLayout.setOnClickListener(this)
        binding!!.mFrameLayoutKeyword.setOnClickListener(this)
    }

    /**
     * An existing result fragment is reused only when isAdded holds; otherwise a new one receives the
     * query in its arguments and is placed in mFrameLayout. Both paths pass an empty language
     * string.
     */
    fun showResults() {
        var fragment: SearchResultFragment? = resultFragment
        // A fragment that is no longer added, for example after a back press popped it, is dropped
        // and replaced with a new one below.
        if (fragment != null && !fragment.isAdded) {
            fragment = null
        }
        if (fragment != null) {
            fragment.search(query, "")
        } else {
            val bundle = Bundle()
            bundle.putString(getString(R.string.query_key), query)
            bundle.putString(getString(R.string.language_key), "")
            val newFragment = SearchResultFragment()
            newFragment.setArguments(bundle)
            val manager: FragmentManager = childFragmentManager
            // Flushes queued transactions first so that this add is ordered after any earlier
            // commit.
            manager.executePendingTransactions()
            val transaction = manager.beginTransaction()
            transaction.add(R.id.mFrameLayout, newFragment, null)
            // Adding it to the back stack lets back navigation remove the result fragment; after
            // that, isAdded is false and the next search builds a new one.
            transaction.addToBackStack("SearchResultFragment")
            transaction.commit()
            resultFragment = newFragment
        }
        pendingSearch = false
        binding!!.mFrameLayoutKeyword.visibility = View.GONE
    }

    fun loadCategories() {
        isLoaded = true
        showLoading()
        // Creates the shared client if none exists, so the null check below holds.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        if (ApiClient.instance != null) {
            val params = HashMap<String, String>()
            params["language"] = LocalePreferences.factory.getInstance().getLanguage()
            // The "a" tag matches ApiClient.cancel("a") in onDestroyView(), which drops this request when the
            // view is torn down.
            ApiClient.createGetWithParams("https://api.example/api/mnsp/v1/categories", "a", params).getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    hideLoading()
                    // A null response, or one with no data array, ends here after the loading
                    // indicator is hidden; categories keep their old contents and isLoaded stays
                    // true from the start of the method.
                    val data: JSONArray = response?.optJSONArray(getString(R.string.data_key)) ?: return
                    if (cacheCategories) {
                        val editor = ArticleCachePreferences.factory.getInstance().preferences.edit()
                        editor.putString("search_data", data.toString())
                        editor.commit()
                        // Because the flag is an instance field, a new fragment instance writes
                        // the cache again on its first success.
                        cacheCategories = false
                    }
                    categories.clear()
                    // Each array entry becomes one BannerItem, and entries keep their order. With
                    // "light_txtcolor" set to "222", the text color is "#222"; the "fff" fallback
                    // applies only when the entry itself is null.
                    for (index in 0 until data.length()) {
                        val item: JSONObject? = data.optJSONObject(index)
                        item?.optInt("id")
                        val title: String = item?.optString("title") ?: ""
                        item?.optBoolean("is_followed")
                        val textColor: String = "#" + (item?.optString("light_txtcolor") ?: "fff")
                        val background: JSONObject? = item?.optJSONObject("background")
                        var image: String = background?.optString("sm") ?: ""
                        val mediumImage: String = background?.optString("md") ?: ""
                        background?.optString("lg")
                        background?.optString("xl")
                        // Tablets use the "md" background image and other devices use "sm".
                        if (DeviceInfoPreferences.factory.getInstance().isTablet()) {
                            image = mediumImage
                        }
                        val deepLink: String = item?.optString("deep_link") ?: ""
                        categories.add(BannerItem(title, textColor, image, deepLink))
                    }
                    categoryAdapter?.notifyDataSetChanged()
                    isLoaded = true
                }

                override fun onError(error: ANError?) {
                    isLoaded = false
                    hideLoading()
                }
            })
        }
    }

    fun loadCachedCategories() {
        // Parses the array string written by loadCategories and maps it exactly as the network
        // path does. It is called only after onViewCreated has found a non-empty cached string,
        // because parsing an empty string would throw.
        val data = JSONArray(ArticleCachePreferences.factory.getInstance().preferences.getString("search_data", "") ?: "")
        categories.clear()
        for (index in 0 until data.length()) {
            val item: JSONObject? = data.optJSONObject(index)
            item?.optInt("id")
            val title: String = item?.optString("title") ?: ""
            item?.optBoolean("is_followed")
            val textColor: String = "#" + (item?.optString("light_txtcolor") ?: "fff")
            val background: JSONObject? = item?.optJSONObject("background")
            var image: String = background?.optString("sm") ?: ""
            val mediumImage: String = background?.optString("md") ?: ""
            background?.optString("lg")
            background?.optString("xl")
            if (DeviceInfoPreferences.factory.getInstance().isTablet()) {
                image = mediumImage
            }
            val deepLink: String = item?.optString("deep_link") ?: ""
            categories.add(BannerItem(title, textColor, image, deepLink))
        }
        // The adapter was created with this same list in onViewCreated, so clearing and refilling
        // the list and then notifying is enough to refresh it.
        categoryAdapter?.notifyDataSetChanged()
    }

    /**
     * Dispatches on the clicked view's id; ids that match no branch do nothing.
     */
    override fun onClick(view: View?) {
        val id: Int? = view?.id
        if (id == R.id.mImageButtonLanguage) {
            // The image button only opens the spinner; the actual search runs later, in
            // onItemSelected.
            binding!!.mSpinnerLanguage.performClick()
        } else if (id == R.id.mCoordinatorLayout || id == R.id.mFrameLayoutKeyword) {
            binding!!.mFrameLayoutKeyword.visibility = View.GONE
        } else if (id == R.id.mImageViewRemove) {
            // The remove button resets the query, the search text and the keyword list, and hides
            // the overlay.
            query = ""
            binding!!.mFrameLayoutKeyword.visibility = View.GONE
            binding!!.mEditTextSearch.setText("")
            keywords.clear()
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        view as TextView?
        binding!!.mFrameLayoutKeyword.visibility = View.GONE
        // The spinner's initial selection is ignored while nothing has been searched yet
        if (query == "" && !spinnerReady) {
            // Example: on first view creation the query is "" and spinnerReady is false, so the
            // initial selection only sets the flag. Every later selection, or any selection once a
            // query exists, hides the language button and runs showResults.
            spinnerReady = true
        } else {
            binding!!.mImageButtonLanguage.visibility = View.GONE
            showResults()
        }
    }

    @Subscribe
    fun onLoadingEvent(event: FlagHolder) {
        // Shows the loading animation when the event's flag is enabled and hides it otherwise.
        binding!!.mLoading.visibility = if (event.enabled) View.VISIBLE else View.GONE
    }

    @Subscribe
    fun onMessageEvent(event: EventMessage) {
        // Only events whose code equals 9 hide the keyword overlay; all other codes are ignored.
        if (event.event == 9) {
            binding!!.mFrameLayoutKeyword.visibility = View.GONE
        }
    }

    @Subscribe
    fun onSearch(search: SearchQuery) {
        listener?.hideKeyboard()
        // The query is stored before showResults runs, because showResults reads the field rather
        // than taking a parameter.
        query = search.query
        binding!!.mEditTextSearch.setText(query)
        showResults()
        binding!!.mFrameLayoutKeyword.visibility = View.GONE
    }

    /**
     * Each required view is looked up in a fixed order, and missingId always names the one being
     * checked. If, say, mLoading is absent, the lookups stop there and the thrown message names
     * mLoading. The binding is built only when all of them, including mFrameLayout and mToolbar,
     * are found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_search, container, false)
        val root = view as CoordinatorLayout
        var missingId: Int = R.id.mEditTextSearch
        val editText = ViewLookup.findChildViewById(R.id.mEditTextSearch, view) as EditText?
        if (editText != null) {
            missingId = R.id.mFrameLayout
            // mFrameLayout and mToolbar must exist but are not stored in
            // the binding.
            if ((ViewLookup.findChildViewById(R.id.mFrameLayout, view) as FrameLayout?) != null) {
                missingId = R.id.mFrameLayoutContainer
                val resultsContainer = ViewLookup.findChildViewById(R.id.mFrameLayoutContainer, view) as FrameLayout?
                if (resultsContainer != null) {
                    missingId = R.id.mFrameLayoutKeyword
                    val keywordLayout = ViewLookup.findChildViewById(R.id.mFrameLayoutKeyword, view) as FrameLayout?
                    if (keywordLayout != null) {
                        missingId = R.id.mImageButtonLanguage
                        val languageButton = ViewLookup.findChildViewById(R.id.mImageButtonLanguage, view) as ImageView?
                        if (languageButton != null) {
                            missingId = R.id.mImageViewRemove
                            val removeButton = ViewLookup.findChildViewById(R.id.mImageViewRemove, view) as ImageView?
                            if (removeButton != null) {
                                missingId = R.id.mLoading
                                val loading = ViewLookup.findChildViewById(R.id.mLoading, view) as LottieAnimationView?
                                if (loading != null) {
                                    missingId = R.id.mRecyclerView
                                    val recyclerView = ViewLookup.findChildViewById(R.id.mRecyclerView, view) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = R.id.mRecyclerViewKeyword
                                        val keywordRecyclerView =
                                            ViewLookup.findChildViewById(R.id.mRecyclerViewKeyword, view) as RecyclerView?
                                        if (keywordRecyclerView != null) {
                                            missingId = R.id.mSpinnerLanguage
                                            val spinner = ViewLookup.findChildViewById(R.id.mSpinnerLanguage, view) as Spinner?
                                            if (spinner != null) {
                                                missingId = R.id.mToolbar
                                                if ((ViewLookup.findChildViewById(R.id.mToolbar, view) as Toolbar?) != null) {
                                                    binding = FragmentSearchBinding(
                                                        root, root, editText, resultsContainer, keywordLayout, languageButton,
                                                        removeButton, loading, recyclerView, keywordRecyclerView, spinner
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName: String = view.resources.getResourceName(missingId)
        // Reaching this point means a lookup above returned null, and the message gives that
        // view's resource name.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Makes sure the shared client exists so that cancel runs.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        if (ApiClient.instance != null) {
            ApiClient.cancel("a")
        }
        super.onDestroyView()
        // Cleared after super.onDestroyView(); any binding!! access before the next onCreateView
        // would throw.
        binding = null
    }

    /**
     * Clearing the selection takes no action.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
