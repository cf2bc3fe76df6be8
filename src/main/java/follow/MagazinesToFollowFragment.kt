/*
 * Shows a list of publishers a user can follow, loaded for the language picked in a spinner.
 * onCreateView binds the views by id and fails fast when one is missing. onViewCreated attaches
 * the list adapter, which shares the magazines list, and fills the language spinner. Each spinner
 * selection calls loadCategories, whose asynchronous response refills magazines, sets the title,
 * description and selected-count text, and notifies the adapter. onDestroyView clears binding, and
 * the response checks it, so a reply that arrives after the view is gone changes nothing.
 */
package follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import app.base.NetworkFragment
import app.catalog.IssueItem
import publisher.PublisherInfo
import app.evrelia.ui.MagazinesToFollowAdapter
import app.prefs.DeviceInfoPreferences
import app.ui.binding.FragmentMagazinesToFollowBinding
import app.ui.binding.IconTitleBinding
import org.json.JSONArray
import org.json.JSONObject
import com.belrinor.R
import views.ViewFinder

class MagazinesToFollowFragment : NetworkFragment(), AdapterView.OnItemSelectedListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    @JvmField var binding: FragmentMagazinesToFollowBinding? = null
    private var titleBinding: IconTitleBinding? = null

    @JvmField var adapter: MagazinesToFollowAdapter? = null

    /**
     * Owned by the fragment and passed to the adapter by reference, so loadCategories refills it
     * in place and then notifies the adapter instead of building a new list.
     */
    @JvmField val magazines: ArrayList<PublisherInfo> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is set here because onCreateView either assigns it before returning or throws.
        adapter = MagazinesToFollowAdapter(magazines, SelectionToggleListener(this))
        binding!!.recyclerView.adapter = adapter
        binding!!.spinner.onItemSelectedListener = this

        context?.let {
            // This local adapter feeds the spinner from R.array.locales_display_name and shadows
            // the list adapter field; it is skipped when the fragment has no context.
            val adapter = ArrayAdapter.createFromResource(
                it,
                R.array.locales_display_name, R.layout._spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding!!.spinner.adapter = adapter
        }
    }

    private fun loadCategories(languageCode: String){
        // The key comes from a string resource and the value is the language code chosen in
        // onItemSelected.
        val params: HashMap<String, String> = hashMapOf(getString(R.string.language_key) to languageCode)

        // ApiClient.instance is created on first use and reused by later calls.
        if(ApiClient.instance == null) ApiClient.instance = ApiClient()
        if(ApiClient.instance!=null) {
            ApiClient.createGetWithParams("https://magazines.example/api/mnsp/v1/setup/following/categories", "a", params)
                .getAsJSONObject(object: JSONObjectRequestListener {
                    override fun onResponse(obj: JSONObject?){
                        // binding is null after onDestroyView, and getString needs an attached
                        // fragment, so a late response is dropped here.
                        if (binding == null || !isAdded) return

                        // A response without the data object returns before magazines is cleared,
                        // so the previously shown list stays.
                        var data = obj
                            ?.optJSONObject(getString(R.string.data_key))
                            ?: return
                        magazines.clear()

                        obj
                            ?.optInt(getString(R.string.min_selection_count_key))

                        titleBinding?.mTextViewTitle?.text = data
                            .optString(getString(R.string.title_key))
                        binding!!.description.text = data
                            .optString(getString(R.string.description_key))

                        // A missing items array becomes an empty one, so the list ends empty and
                        // the count is built from 0 and 0.
                        val array: JSONArray = data.optJSONArray(getString(R.string.items_key)) ?: JSONArray()

                        var selected = 0
                        for (i in 0 until array.length()){
                            // optJSONObject gives null for a non-object entry; the null-safe calls
                            // below then fall back to 0, empty strings and false, so such an entry
                            // still adds a publisher.
                            val categoryJsonObj = array
                                ?.optJSONObject(i)
                            // Unlike the opt calls, getInt throws a JSONException when an object
                            // has no numeric id.
                            val id = categoryJsonObj
                                ?.getInt("id")
                                ?: 0
                            // optString already returns an empty string for a missing key, so the
                            // fallback only covers a null entry.
                            val name = categoryJsonObj
                                ?.optString("name")
                                ?: ""
                            val publisher = categoryJsonObj
                                ?.optString("publisher_name")
                                ?: ""
                            val description = categoryJsonObj
                                ?.optString("description")
                                ?: ""
                            val isFollowed = categoryJsonObj
                                ?.optBoolean("is_followed")
                                ?:false
                            val logo = categoryJsonObj
                                ?.optString("logo")
                                ?: ""
                            val items: ArrayList<IssueItem> = ArrayList()
                            val itemJsonArray: JSONArray = categoryJsonObj
                                ?.optJSONArray("items") ?: JSONArray()
                            for (i in 0 until itemJsonArray.length()) {
                                val itemJsonObj = itemJsonArray
                                    ?.optJSONObject(i)
                                val id = itemJsonObj
                                    ?.optInt("id")
                                    ?: 0
                                val title = itemJsonObj
                                    ?.optString("title")
                                    ?: ""
                                val name = itemJsonObj
                                    ?.optString("name")
                                    ?: ""
                                val description = itemJsonObj
                                    ?.optString("description")
                                    ?: ""
                                val cover = itemJsonObj
                                    ?.optJSONObject("cover")
                                // A missing cover object leaves each size as an empty string, so
                                // the chosen cover URL is empty.
                                var sm = cover?.optString("sm").orEmpty()
                                var md = cover?.optString("md").orEmpty()
                                var lg = cover?.optString("lg").orEmpty()
                                var xl = cover?.optString("xl").orEmpty()

                                // Tablets get the medium cover, other devices the small one
                                val cdn = if (!(DeviceInfoPreferences.factory.getInstance() as DeviceInfoPreferences).isTablet()) {
                                    sm
                                } else {
                                    md
                                }

                                val deepLink = itemJsonObj
                                    ?.optString("deep_link")
                                    ?: ""
                                // optDouble returns NaN for a missing or non-numeric size, so 0.0
                                // is used only when the item entry itself is null.
                                val size = itemJsonObj
                                    ?.optDouble("size")
                                    ?: 0.0

                                items.add(
                                    IssueItem(
                                        id,
                                        title,
                                        name,
                                        description,
                                        cdn,
                                        deepLink,
                                        size
                                    )
                                )
                            }
                            // The category's publisher_name is stored as authorId and its logo as
                            // pictureUrl.
                            val publisherInfo = PublisherInfo(
                                id = id,
                                name = name,
                                authorId = publisher,
                                description = description,
                                isFollowing = isFollowed,
                                pictureUrl = logo,
                                items = items
                            )
                            // Counts followed publishers; with 3 followed out of 8 categories, the
                            // text is built from selection_count with 3 and 8.
                            if(publisherInfo.isFollowing) selected++
                            magazines.add(publisherInfo)
                        }
                        val selectedTitle = getString(R.string.selection_count, selected, array.length())
                        binding!!.selectionCount.text = selectedTitle

                        // The adapter holds this same magazines list, so this redraw shows the
                        // refilled data.
                        adapter?.notifyDataSetChanged()
                    }

                    // Errors change nothing, so the previous list and texts stay on screen.
                    override fun onError(error: ANError) {
                    }
                })
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        val view: View = inflater.inflate(R.layout.fragment_magazines_to_follow, container, false)
        val titleId = R.id.mIncludeTextViewTitle
        // Each required view is looked up in turn. The first missing one throws a
        // NullPointerException naming its resource, such as com.belrinor:id/mSpinner, and nothing
        // is bound.
        val titleRoot = ViewFinder.findChildViewById<View>(R.id.mIncludeTextViewTitle, view)
        if (titleRoot != null) {
            val includeBinding = IconTitleBinding.bind(titleRoot)
            val recyclerViewId = R.id.mRecyclerView
            val recyclerView = ViewFinder.findChildViewById(R.id.mRecyclerView, view) as RecyclerView?
            if (recyclerView != null) {
                val spinnerId = R.id.mSpinner
                val spinner = ViewFinder.findChildViewById(R.id.mSpinner, view) as Spinner?
                if (spinner != null) {
                    val descriptionId = R.id.mTextViewDescription
                    val descriptionView = ViewFinder.findChildViewById(R.id.mTextViewDescription, view) as TextView?
                    if (descriptionView != null) {
                        val selectionCountId = R.id.mTextViewSelectionCount
                        val selectionCountView = ViewFinder.findChildViewById(R.id.mTextViewSelectionCount, view) as TextView?
                        if (selectionCountView != null) {
                            // The inflated root must be a CoordinatorLayout, otherwise this cast
                            // throws a ClassCastException.
                            this.binding = FragmentMagazinesToFollowBinding((view as CoordinatorLayout), includeBinding, recyclerView, spinner, descriptionView, selectionCountView)
                            this.titleBinding = includeBinding

                            return this.binding!!.root
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(selectionCountId)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(descriptionId)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(spinnerId)))
                }
            } else{
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(recyclerViewId)))
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(titleId)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding lets pending network responses detect the destroyed view and skip their
        // updates.
        binding = null
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Removes padding from the item view the spinner shows for the current selection.
        view?.setPadding(0,0,0,0)
        (view as? TextView)?.setPadding(0,0,0,0)

        // Positions index the entries of R.array.locales_display_name, so this order must match
        // that array; a position above 4 loads nothing.
        when(position){
            0 -> {
                loadCategories(
                    getString(R.string.en)
                )
            }
            1 -> {
                loadCategories(
                    getString(R.string.mn)
                )
            }
            2 -> {
                loadCategories(
                    getString(R.string.ja)
                )
            }
            3 -> {
                loadCategories(
                    getString(R.string.zh)
                )
            }
            4 -> {
                loadCategories(
                    getString(R.string.ru)
                )
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        //do nothing
    }
}
