/*
 * Hosts a tabbed screen whose Home, Article, More and Search tabs each put a child fragment into
 * one container, with the current tab kept as the isSelected flag of its tab view. onCreateView
 * builds both bindings by hand. onViewCreated wires the click listeners, picks the start tab from
 * the network check and the arguments, and fills the toolbar language label and spinner. Each tab
 * switch removes the other tabs' fragments through removeFragment and adds one through
 * addFragment, except the home fragment, which stays in the container and is only rebuilt when it
 * is null or mReloadHomeFragment is set. Spinner language changes and event bus messages, received
 * only between onStart and onStop, rebuild the list of the selected tab.
 */
package app.intro

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.belrinor.R

import analytics.WriteEventLogTask
import app.article.ArticleFragment
import app.article.HomeFragment
import app.article.MoreMenuFragment
import app.base.NetworkFragment
import app.dialog.ClickDispatcher
import app.events.EventMessage
import app.expandable.LanguageGroup
import app.toolbar.ToolbarHost
import app.language.LanguageItem
import app.link.GridToggleEvent
import app.prefs.AppSettingsPreferences
import app.prefs.ArticleCachePreferences
import app.prefs.LocalePreferences
import app.ui.binding.MagazineBinding
import app.ui.binding.ToolbarSpinnerBinding
import views.ViewFinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import search.SearchFragment

class MagazineFragment : NetworkFragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {


    //    BEGIN    Binding contract and instance


    /**
     * View binding of the fragment layout.
     */
    var binding: MagazineBinding? = null

    /**
     * View binding of the included toolbar.
     */
    private var toolbarBinding: ToolbarSpinnerBinding? = null


    /**
     * Lifecycle.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned root. Each required view is then checked in nesting order, and the
        // first missing one throws NullPointerException with its resource name, so a layout that
        // drops or renames an ID fails here at once.
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        // The toolbar's children are looked up inside includedToolbar rather than the whole page,
        // so their IDs are resolved within the included layout.
        val includedToolbar = ViewFinder.findChildViewById<View>(R.id.includedToolbar, view)
        if (includedToolbar != null) {
            val mImageView = ViewFinder.findChildViewById(R.id.mImageView, includedToolbar) as ImageView?
            if (mImageView != null) {
                val mSpinner = ViewFinder.findChildViewById(R.id.mSpinner, includedToolbar) as Spinner?
                if (mSpinner != null) {
                    val mTextViewLanguage =
                        ViewFinder.findChildViewById(R.id.mTextViewLanguage, includedToolbar) as TextView?
                    if (mTextViewLanguage != null) {
                        // This cast is unchecked: the root of the included layout must be a
                        // Toolbar, otherwise a ClassCastException is thrown.
                        val mToolbar = includedToolbar as Toolbar
                        // The toolbar binding is built before the page views are checked, but it
                        // is only stored in toolbarBinding once every page view has been found.
                        val toolbarSpinnerBinding = ToolbarSpinnerBinding(
                            mImageView,
                            mSpinner,
                            mTextViewLanguage,
                            mToolbar,
                        )
                        val mArticle = ViewFinder.findChildViewById(R.id.mArticle, view) as FrameLayout?
                        if (mArticle != null) {
                            // The page root must be a CoordinatorLayout, or the cast throws. It is
                            // passed to MagazineBinding in two places, and snackbars are later
                            // anchored on binding.mCoordinatorLayout.
                            val mCoordinatorLayoutRoot = view as CoordinatorLayout
                            val mFrameLayout = ViewFinder.findChildViewById(R.id.mFrameLayout, view) as FrameLayout?
                            if (mFrameLayout != null) {
                                val mHome = ViewFinder.findChildViewById(R.id.mHome, view) as FrameLayout?
                                if (mHome != null) {
                                    val mLinearLayoutTab =
                                        ViewFinder.findChildViewById(R.id.mLinearLayoutTab, view) as LinearLayout?
                                    if (mLinearLayoutTab!= null) {
                                        val mMore = ViewFinder.findChildViewById(R.id.mMore, view) as FrameLayout?
                                        if (mMore != null) {
                                            val mRecyclerViewLanguage =
                                                ViewFinder.findChildViewById(R.id.mRecyclerViewLanguage, view) as RecyclerView?

                                            if (mRecyclerViewLanguage != null) {
                                                val mSearch =
                                                    ViewFinder.findChildViewById(R.id.mSearch, view) as FrameLayout?
                                                if (mSearch != null) {
                                                    // Both binding fields are assigned only on this
                                                    // success path, so after any throw neither binding
                                                    // is set.
                                                    this.binding = MagazineBinding(
                                                        mCoordinatorLayoutRoot,
                                                        toolbarSpinnerBinding,
                                                        mArticle,
                                                        mCoordinatorLayoutRoot,
                                                        mFrameLayout,
                                                        mHome,
                                                        mMore,
                                                        mRecyclerViewLanguage,
                                                        mSearch,
                                                    )
                                                    this.toolbarBinding = toolbarSpinnerBinding
                                                    // The returned root is the same object as the
                                                    // inflated view.
                                                    return mCoordinatorLayoutRoot
                                                } else {
                                                    // Each else branch reports the ID whose lookup
                                                    // failed. Toolbar children resolve their names
                                                    // through includedToolbar's resources, and page
                                                    // views through the root's resources.
                                                    throw NullPointerException("Missing required view with ID: ".plus(
                                                        view.resources.getResourceName(R.id.mSearch)
                                                    ))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(
                                                    view.resources.getResourceName(R.id.mRecyclerViewLanguage)
                                                ))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(
                                                view.resources.getResourceName(R.id.mMore)
                                            ))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(
                                            view.resources.getResourceName(R.id.mLinearLayoutTab)
                                        ))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(
                                        view.resources.getResourceName(R.id.mHome)
                                    ))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(
                                    view.resources.getResourceName(R.id.mFrameLayout)
                                ))
                            }
                        } else {

                            throw NullPointerException("Missing required view with ID: ".plus(
                                view.resources.getResourceName(R.id.mArticle)
                            ))
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                includedToolbar.resources.getResourceName(R.id.mTextViewLanguage)
                            )
                        )
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(
                        includedToolbar.resources.getResourceName(R.id.mSpinner)
                    ))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(
                    includedToolbar.resources.getResourceName(R.id.mImageView)
                ))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.includedToolbar)
            )
            )
        }
    }

    /**
     * Releases the view binding.
     */
    override fun onDestroyView() {
        // onStop, which runs before onDestroyView, has already unregistered this fragment from the
        // bus. Because of that order, the subscriber methods that use binding!! receive no events
        // after the binding is cleared here.
        super.onDestroyView()
        binding = null
    }

    //    END    Binding contract and instance


    /**
     * Current [HomeFragment], if added.
     */
    private var mHomeFragment: HomeFragment? = null

    /**
     * Current [ArticleFragment], if added.
     */
    private var mArticleFragment: ArticleFragment? = null

    /**
     * Current [SearchFragment], if added.
     */
    var mSearchFragment: SearchFragment? = null

    /**
     * Current [MoreMenuFragment], if added.
     */
    private var mMoreMenuFragment: MoreMenuFragment? = null


    /**
     * A boolean flag to control reload state for the home fragment.
     */
    private var mReloadHomeFragment: Boolean = false

    companion object {
        /**
         * Default position.
         */
        const val DEFAULT_POSITION: Int = 0
    }

    /**
     * A boolean flag to control initial selection for the spinner.
     */
    private var isSpinnerInitialized: Boolean = true

    /*
    * Language groups.
    * */
    private val mArrayList = arrayListOf<LanguageGroup>()

    /*
    * Languages listed under the other language group.
    * */
    private val mOtherLanguageList = arrayListOf<LanguageItem>()

    /*
    * Registers to the event bus.
    * */
    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice, and onStart can run more than
        // once, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /*
    * Unregisters from the event bus.
    * */
    override fun onStop() {
        // Unregistering before super.onStop ends event delivery before the stop continues. The
        // guard mirrors the one in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Callback when a view is being created and attached to the fragment.
     */
    @SuppressLint("CommitTransaction")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set toolbar.
        (activity as ToolbarHost?)?.setToolbar(toolbarBinding?.mToolbar)
        // Set click event.
        toolbarBinding?.icon?.setOnClickListener(this)
        // All tab views and the toolbar views send their clicks to onClick, which dispatches on
        // view ID. The binding!! calls rely on onCreateView having set the binding.
        binding!!.mHome.setOnClickListener(this)
        binding!!.mArticle.setOnClickListener(this)
        binding!!.mMore.setOnClickListener(this)
        binding!!.mSearch.setOnClickListener(this)
        toolbarBinding?.mTextViewLanguage?.setOnClickListener(this)
        binding!!.mFrameLayout.setOnClickListener(this)
        // select screen
        if (isNetworkUsable()) {
            // With usable network, arguments whose type_key value equals "article" open the
            // Article tab, and anything else, including no arguments, opens Home. Without usable
            // network the More tab opens, and isNetworkUsable has already shown a snackbar.
            if (arguments?.get(getString(R.string.type_key)) == "article") {
                showArticleTab()
            } else {
                showHomeTab()
                // app_guide_count is raised from 0 to 1 only on a Home start where it is still 0;
                // any other value is left as it is. apply writes the change asynchronously.
                val appSettingsPreferences = AppSettingsPreferences.factory.getInstance()
                if (appSettingsPreferences.prefs.getInt("app_guide_count", 0) == 0) {
                    val editor = appSettingsPreferences.prefs.edit()
                    editor.putInt("app_guide_count", 1)
                    editor.apply()
                }
            }
        } else {
            showMoreTab()
        }
        // A Spinner reports its initial selection through onItemSelected after the adapter is set.
        // Setting this flag makes onItemSelected skip that first call. It is reset here because
        // onViewCreated runs for every new view.
        isSpinnerInitialized = true
        toolbarBinding?.mSpinner?.onItemSelectedListener = this
        // Spinner entries come from the magazine_language array. onItemSelected maps the chosen
        // entry's text back to a language code.
        val adapter = ArrayAdapter.createFromResource(view.context,
            R.array.magazine_language, R.layout._spinner_item)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        toolbarBinding?.mSpinner?.adapter = adapter

        // The label shows the display name of the stored language code. The branches compare the
        // stored value with code strings in order, and the first equal one wins. For example, a
        // stored value equal to the R.string.ja string shows magazine_language_ja. Any value
        // matching none of them falls back to the mn display name.
        toolbarBinding?.mTextViewLanguage?.let {
            var language: String
            val defLanguage = LocalePreferences.factory.getInstance().getLanguage()

            when (defLanguage) {

                R.string.en.let { this@MagazineFragment.getString(it) } ->
                    language =
                        R.string.magazine_language_en.let { this@MagazineFragment.getString(it) }

                R.string.mn.let { this@MagazineFragment.getString(it) } ->
                    language =
                        R.string.magazine_language_mn.let { this@MagazineFragment.getString(it) }

                R.string.ja.let { this@MagazineFragment.getString(it) } ->
                    language =
                        R.string.magazine_language_ja.let { this@MagazineFragment.getString(it) }

                R.string.es.let { this@MagazineFragment.getString(it) } ->
                    language =
                        R.string.magazine_language_es.let { this@MagazineFragment.getString(it) }


                R.string.zh.let { this@MagazineFragment.getString(it) } -> language =
                    R.string.magazine_language_zh.let { this@MagazineFragment.getString(it) }


                R.string.ru.let { this@MagazineFragment.getString(it) } -> language =
                    R.string.magazine_language_ru.let { this@MagazineFragment.getString(it) }

                R.string.id.let { this@MagazineFragment.getString(it) } -> language =
                    R.string.magazine_language_id.let { this@MagazineFragment.getString(it) }

                R.string.ms.let { this@MagazineFragment.getString(it) } -> language =
                    R.string.magazine_language_ms.let { this@MagazineFragment.getString(it) }

                else -> language =
                    R.string.magazine_language_mn.let { this@MagazineFragment.getString(it) }
            }
            it.text = language
        }

        // A toolbar tap posts an EventMessage from onClick.
        toolbarBinding?.mToolbar?.setOnClickListener(this)
        // Language Single List init
        mOtherLanguageList.add(LanguageItem(getString(R.string.magazine_language_ru),
            getString(R.string.ru)))
        // Together with the ru entry above, the other-language list holds four pairs of display
        // name and code: ru, zh, id and ms.
        mOtherLanguageList.add(LanguageItem(getString(R.string.magazine_language_zh),
            getString(R.string.zh)))
        mOtherLanguageList.add(LanguageItem(getString(R.string.magazine_language_id),
            getString(R.string.id)))
        mOtherLanguageList.add(LanguageItem(getString(R.string.magazine_language_ms),
            getString(R.string.ms)))

        // Language List init
        mArrayList.add(
            LanguageGroup(getString(R.string.magazine_language_en),
                getString(R.string.en),
                arrayListOf())
        )
        // en, mn, ja and es each form their own group with an empty child list.
        mArrayList.add(
            LanguageGroup(
                getString(R.string.magazine_language_mn),
                getString(R.string.mn),
                arrayListOf())
        )
        mArrayList.add(
            LanguageGroup(
                getString(R.string.magazine_language_ja),
                getString(R.string.ja),
                arrayListOf())
        )
        mArrayList.add(
            LanguageGroup(
                getString(R.string.magazine_language_es),
                getString(R.string.es),
                arrayListOf())
        )
        // The fifth group takes the other_language title, an empty string in place of a code, and
        // mOtherLanguageList as its children.
        mArrayList.add(
            LanguageGroup(
                getString(R.string.other_language),
                "",
                mOtherLanguageList))
    }

    /**
     * Method to add fragment to the child container and the back stack.
     * @param [fragment][Fragment]
     */
    @SuppressLint("CommitTransaction")
    private fun addFragment(fragment: Fragment?) {
        // The fragment goes into the mFrameLayout container, and both its tag and its back stack
        // name are its class simple name; for example, an ArticleFragment is tagged
        // "ArticleFragment". fragment!! throws on null, and every caller passes a fragment it has
        // just created.
        val ft = childFragmentManager.beginTransaction()
        ft.add(R.id.mFrameLayout, fragment!!, fragment.javaClass.simpleName)
        ft.addToBackStack(fragment::class.java.simpleName)
        // Calling commit after state is saved throws IllegalStateException. In that case the
        // transaction is not committed, but the caller's field still points to the fragment.
        if (!isStateSaved)
            ft.commit()
    }

    /**
     * Method to remove fragment from the child container and pop the back stack.
     * @param [fragment][Fragment]
     */
    @SuppressLint("CommitTransaction")
    private fun removeFragment(fragment: Fragment?) {
        // The null check is done by callers, because fragment!! throws on null. After the remove,
        // the most recent back stack entry is popped to pair with the addToBackStack in
        // addFragment. popBackStack is queued rather than run at once.
        val ft = childFragmentManager.beginTransaction()
        ft.remove(fragment!!)
        if (!isStateSaved)
            ft.commit()
        childFragmentManager.popBackStack()
    }

    /**
     * Method to show home tab menu.
     */
    fun showHomeTab() {
        // The tab view's isSelected flag is the current-tab state. A repeated tap returns here, so
        // it rebuilds no fragment and logs no event.
        if (binding!!.mHome.isSelected) {
            return
        }
        binding!!.mHome.isSelected = true
        binding!!.mArticle.isSelected = false
        binding!!.mMore.isSelected = false
        binding!!.mSearch.isSelected = false
        // The other tabs' fragments are removed and their fields set to null, so the next visit
        // creates new ones.
        removeArticleList()
        if (mMoreMenuFragment != null) {
            removeFragment(mMoreMenuFragment)
        }
        mMoreMenuFragment = null
        if (mSearchFragment != null) {
            removeFragment(mSearchFragment)
        }
        mSearchFragment = null
        // The home fragment is reused unless it is null or a reload was requested; see
        // showHomeFragment.
        showHomeFragment()

        // The language label is visible only on the Home and Article tabs. The language list is
        // hidden on every tab switch.
        toolbarBinding?.mTextViewLanguage?.visibility = View.VISIBLE
        binding!!.mRecyclerViewLanguage.visibility = View.GONE

        // The event is written only while the fragment has a context, and it is passed the
        // home_key string.
        val appActivity = context
        if (appActivity != null) {
            WriteEventLogTask(appActivity, getString(R.string.home_key)).execute()
        }
    }

    /**
     * Method to show article tab menu.
     */
    fun showArticleTab() {
        // The home fragment is not removed here, so it stays in the container under the article
        // list. The article fragment is always new, because every path away from this tab called
        // removeArticleList and set the field to null.
        if (binding!!.mArticle.isSelected) {
            return
        }
        binding!!.mArticle.isSelected = true
        binding!!.mHome.isSelected = false
        binding!!.mMore.isSelected = false
        binding!!.mSearch.isSelected = false
        if (mMoreMenuFragment != null) {
            removeFragment(mMoreMenuFragment)
        }
        mMoreMenuFragment = null
        if (mSearchFragment != null) {
            removeFragment(mSearchFragment)
        }
        mSearchFragment = null
        showArticleList()

        toolbarBinding?.mTextViewLanguage?.visibility = View.VISIBLE
        binding!!.mRecyclerViewLanguage.visibility = View.GONE
    }

    /**
     * Method to show article list fragment.
     */
    private fun showArticleList() {
        // A new ArticleFragment is created on each call. Callers run removeArticleList first;
        // otherwise a second article fragment would be added beside the first.
        mArticleFragment = ArticleFragment()
        addFragment(mArticleFragment)
    }

    /**
     * Method to show more tab menu.
     */
    private fun showMoreTab() {
        // Unlike the other tabs, More is reached without a network check. It is also the tab
        // onViewCreated opens when the network is unusable.
        if (binding!!.mMore.isSelected) {
            return
        }
        binding!!.mArticle.isSelected = false
        binding!!.mHome.isSelected = false
        binding!!.mMore.isSelected = true
        binding!!.mSearch.isSelected = false
        removeArticleList()
        if (mSearchFragment != null) {
            removeFragment(mSearchFragment)
        }
        mSearchFragment = null
        mMoreMenuFragment = MoreMenuFragment()
        addFragment(mMoreMenuFragment)

        // The language label is hidden on More, as it is on Search.
        toolbarBinding?.mTextViewLanguage?.visibility = View.GONE
        binding!!.mRecyclerViewLanguage.visibility = View.GONE
    }

    /**
     * Method to show/init [HomeFragment].
     */
    fun showHomeFragment() {
        // There are two cases. When the flag is set, the old home fragment is removed, a new one
        // is added and the flag is cleared. Otherwise a home fragment is created only if none
        // exists. For example, changing language on the Article tab sets the flag, so the next
        // Home tap rebuilds the home list.
        if (mReloadHomeFragment) {
            removeHomeFragment()
            mHomeFragment = HomeFragment()
            addFragment(mHomeFragment)
            mReloadHomeFragment = false
        } else {
            if (mHomeFragment == null) {
                mHomeFragment = HomeFragment()
                addFragment(mHomeFragment)
            }
        }
    }

    /**
     * Method to remove article list fragment.
     */
    private fun removeArticleList() {
        // The null check keeps removeFragment from reaching fragment!! with null. The field is
        // cleared either way.
        if (mArticleFragment != null) {
            removeFragment(mArticleFragment)
        }
        mArticleFragment = null
    }

    /**
     * Method to remove [HomeFragment] from its graphical hierarchy.
     */
    fun removeHomeFragment() {
        if (mHomeFragment != null) {
            removeFragment(mHomeFragment)
        }
        mHomeFragment = null
    }

    /**
     * Method to check network usage ability; shows a snackbar when the network can't be used.
     * @return [Boolean]
     */
    private fun isNetworkUsable(): Boolean {
        // The first check passes the stored wifi_only value, and on success the network is usable.
        // If it fails, a second check with false is made. When that passes and wifi_only is true,
        // the mobile-network snackbar with tag "onlyWifi" is shown and false is returned. Every
        // other failing case falls through to the no-connection snackbar with an empty tag.
        if (hasNetworkConnection(AppSettingsPreferences.factory.getInstance().prefs.getBoolean("wifi_only",
                false))
        ) {
            return true
        } else {
            if (hasNetworkConnection(false)
            ) {
                if (AppSettingsPreferences.factory.getInstance().prefs.getBoolean("wifi_only", false)
                ) {
                    showSnackbar(binding!!.mCoordinatorLayout,
                        getString(R.string.using_mobile_network),
                        getString(R.string.please_check_your_wifi_settings),
                        "onlyWifi")
                    return false
                }
            }
        }
        showSnackbar(binding!!.mCoordinatorLayout,
            getString(R.string.no_internet_connection),
            getString(R.string.you_can_read_download),
            "")
        return false
    }

    /**
     * ClickEvent controller for all of views.
     * @param [view][View]
     */
    override fun onClick(view: View?) {
        // Home, Article, Search and the toolbar icon need a usable network; otherwise
        // isNetworkUsable shows a snackbar and the tab stays unchanged. More is always allowed.
        when (view?.id) {
            R.id.mImageView -> {
                if (isNetworkUsable()) {
                    showHomeTab()
                }
            }
            R.id.mHome -> {
                if (isNetworkUsable()) {
                    showHomeTab()
                }
            }
            R.id.mArticle -> {
                if (isNetworkUsable()) {
                    showArticleTab()
                }
            }
            R.id.mMore -> showMoreTab()
            // The Search tab switch is done inline, following the same pattern as the tab methods:
            // return if already selected, set the selection flags, remove the other tabs'
            // fragments and add a new SearchFragment.
            R.id.mSearch -> if (isNetworkUsable()) {
                if (binding!!.mSearch.isSelected) {
                    return
                }
                binding!!.mSearch.isSelected = true
                binding!!.mHome.isSelected = false
                binding!!.mArticle.isSelected = false
                binding!!.mMore.isSelected = false
                removeArticleList()
                if (mMoreMenuFragment != null) {
                    removeFragment(mMoreMenuFragment)
                }
                mMoreMenuFragment = null
                mSearchFragment = SearchFragment()
                addFragment(mSearchFragment)

                toolbarBinding?.mTextViewLanguage?.visibility = View.GONE
                binding!!.mRecyclerViewLanguage.visibility = View.GONE
            }
            R.id.mToolbar -> {
                // This fragment subscribes to EventMessage itself. While registered, its own
                // onMessageEvent therefore also receives this post and reloads the selected tab's
                // list.
                val pagination = EventMessage(9, null, false)
                EventBus.getDefault().post(pagination)
            }
            R.id.mTextViewLanguage -> {
                // The popup is anchored on the language label. Without a context, no popup is
                // built.
                val poppupLanguage = toolbarBinding?.mTextViewLanguage
                if (poppupLanguage != null){
                    val wrapper = context
                    val popupMenu = wrapper?.let { PopupMenu(it, poppupLanguage) }
                    if (popupMenu != null) {
                        popupMenu.inflate(R.menu.menu_language)
                        // Clicks on the popup items go to lambda.
                        popupMenu.setOnMenuItemClickListener(this@MagazineFragment::lambda)
                        popupMenu.show()
                    }
                }
            }
            // A tap on the fragment container hides the language list.
            R.id.mFrameLayout -> binding!!.mRecyclerViewLanguage.visibility = View.GONE
        }
    }

    @SuppressLint("NonConstantResourceId")
    private fun lambda(task: MenuItem): Boolean {
        // Sets the clicked item's title to the matching display name. It neither stores a language
        // nor reloads a list. Returning false reports the click as not consumed. Item IDs not
        // listed are left unchanged.
        when (task.itemId){
            R.id.language_en -> task.title = getString(R.string.magazine_language_en)
            R.id.language_mn -> task.title = getString(R.string.magazine_language_mn)
            R.id.language_ru -> task.title = getString(R.string.magazine_language_ru)
            R.id.language_zh -> task.title = getString(R.string.magazine_language_zh)
            R.id.language_id -> task.title = getString(R.string.magazine_language_id)
            R.id.language_ms -> task.title = getString(R.string.magazine_language_ms)
            R.id.language_ja -> task.title = getString(R.string.magazine_language_ja)
            R.id.language_es -> task.title = getString(R.string.magazine_language_es)
        }
        return false
    }

    /**
     * Stores the language picked in the spinner and reloads the visible list.
     * The first call, made when the spinner is set up, is skipped.
     * @param [parent][AdapterView]
     * @param [view][View]
     * @param [position][Int]
     * @param [id][Long]
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The first call after onViewCreated comes from the spinner's initial selection, so it
        // only clears the flag.
        if (isSpinnerInitialized) {
            isSpinnerInitialized = false
            return
        }
        // The selected item view must be a non-null TextView, or the cast below throws.
        view?.setPadding(0, 0, 0, 0)
        (view as TextView).let {
            val localePreferences = LocalePreferences.factory.getInstance()
            // The display text is mapped back to a code, mirroring the label table in
            // onViewCreated. For example, text equal to magazine_language_es stores es, and
            // unmatched text stores mn.
            val selectedLanguage: String = when (it.text) {
                getString(R.string.magazine_language_en) -> getString(R.string.en)
                getString(R.string.magazine_language_mn) -> getString(R.string.mn)
                getString(R.string.magazine_language_ja) -> getString(R.string.ja)
                getString(R.string.magazine_language_zh) -> getString(R.string.zh)
                getString(R.string.magazine_language_ru) -> getString(R.string.ru)
                getString(R.string.magazine_language_id) -> getString(R.string.id)
                getString(R.string.magazine_language_ms) -> getString(R.string.ms)
                getString(R.string.magazine_language_es) -> getString(R.string.es)
                else -> getString(R.string.mn)
            }
            val editor = localePreferences.prefs.edit()
            editor.putString("language", selectedLanguage)
            // commit writes synchronously and reports the result, unlike the apply used for
            // app_guide_count.
            editor.commit()
            val articles = ArticleCachePreferences.factory.getInstance()
            // The cached article data is overwritten with an empty string before any list is
            // rebuilt.
            articles.setArticleData("")
            // If Home is selected, it is rebuilt now. If Article is selected, the article list is
            // rebuilt, and the flag marks the kept home fragment, built before the change, for
            // replacement the next time Home is shown. On More or Search nothing is rebuilt and
            // the flag is not set.
            if (binding!!.mHome.isSelected) {
                removeHomeFragment()
                showHomeFragment()
            } else {

                if (binding!!.mArticle.isSelected) {
                    removeArticleList()
                    showArticleList()
                    mReloadHomeFragment = true
                }
            }
        }
    }

    /**
     * Overridden method provides done via [AdapterView].
     * @param [parent][AdapterView]
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Reloads the list of the selected tab on an event bus message.
     */
    @Subscribe
    fun onMessageEvent(event: EventMessage) {
        // Every EventMessage is handled the same way, whatever its content. On Home,
        // removeHomeFragment clears the field, so showHomeFragment adds a new fragment and clears
        // any pending reload flag. On Article, the cache is cleared and the list is rebuilt. On
        // other tabs nothing happens.
        if (binding!!.mHome.isSelected) {
            removeHomeFragment()
            showHomeFragment()
        } else {
            if (binding!!.mArticle.isSelected) {
                val preferences = ArticleCachePreferences.factory.getInstance()
                preferences.setArticleData("")
                removeArticleList()
                showArticleList()
            }
        }

    }

    @Subscribe
    fun toggleListAndGrid(mToggleListAndGrid: GridToggleEvent) {
        // Unlike onMessageEvent, this does not check which tab is selected or read the event
        // before rebuilding the article list.
        removeArticleList()
        showArticleList()
    }

    /**
     * Method to show custom snackbar contents for further operations like Tab selection.
     * @param [mCoordinatorLayout][CoordinatorLayout]
     * @param [mTitle][String]
     * @param [mDescription][String]
     * @param [view][String] tag passed to the click handler of the snackbar
     */
    fun showSnackbar(mCoordinatorLayout: CoordinatorLayout,
                     mTitle: String,
                     mDescription: String,
                     view: String,
    ) {
        // The snackbar has empty text and a custom duration of 1000 ms. Its own layout is made
        // transparent and unpadded, so only the custom view shows. The custom view is inflated
        // with no parent and inserted at index 0, ahead of the default content.
        val snackbar = Snackbar.make(mCoordinatorLayout, "", 1000)
        val customView = layoutInflater.inflate(R.layout.no_internet_snackbar, null)
        val layout = snackbar.view as Snackbar.SnackbarLayout
        layout.setBackgroundColor(Color.TRANSPARENT)
        layout.setPadding(0, 0, 0, 0)
        val mTextViewAlertTitle = customView.findViewById<TextView>(R.id.mTextViewAlertTitle)
        val mTextViewAlertDescription =
            customView.findViewById<TextView>(R.id.mTextViewAlertDescription)
        val alertContainer = customView.findViewById<LinearLayout>(R.id.alertContanner)
        mTextViewAlertTitle.text = mTitle
        mTextViewAlertDescription.text = mDescription
        // A click on the alert container is handled by a ClickDispatcher built from 14, the tag
        // and this fragment. isNetworkUsable passes "onlyWifi" as the tag for the mobile-network
        // case and an empty string for no connection.
        alertContainer.setOnClickListener(ClickDispatcher(14, view, this))
        layout.addView(customView, 0)
        snackbar.show()
    }
}
