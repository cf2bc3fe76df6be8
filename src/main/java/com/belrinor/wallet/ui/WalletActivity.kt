/*
 * Shows a wallet balance and a paged list of transactions. onCreate asks for the balance, which
 * WalletBalanceHandler handles, and loads page 1. A scroll listener then loads the next page while
 * lastPage is at least page, and the isLoading flag keeps requests from overlapping. Each page
 * response adds to the shared items list and tells the adapter about the new rows. Each response
 * also sets lastPage from the response's meta object. ApiError events reach onAnErrorHandler
 * through EventBus only between onStart and onStop. onAmountSelected takes the selected amount off
 * mBalance, then reloads the list from page 1 after a delay.
 */
package com.belrinor.wallet.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.base.BaseActivity
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.belrinor.R
import binding.WalletBinding as ActivityWalletBinding
import adapters.SearchFragment
import app.dialog.WalletDialog
import app.error.ApiError
import app.error.ValidationErrors
import app.wallet.ui.WalletBalanceHandler
import snackbar.SnackbarHelper
import models.SearchTransaction
import models.WalletBalance
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.prefs.UserPreferences
import wallet.transfer.TransferBottomSheet
import walletevents.WalletMessageEvent as MessageEvent
import java.math.BigDecimal
import java.math.RoundingMode

@Suppress("OVERRIDE_DEPRECATION")
class WalletActivity : BaseActivity(), View.OnClickListener, TransferBottomSheet.AmountListener {
    lateinit var binding: ActivityWalletBinding
    /**
     * The last page number from the server's meta object. It stays 0 until the first page
     * response, so scrolling cannot load more before then, since 0 >= 1 is false.
     */
    private var lastPage: Int = 0
    /**
     * The scroll listener sets this before asking for the next page, and both callbacks clear it.
     * This keeps repeated scroll events to one request at a time.
     */
    private var isLoading: Boolean = false
    private var adapter: SearchFragment? = null
    /**
     * onAmountSelected reads this, so using it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBalance: WalletBalance
    /**
     * The page to request next. It never drops below PAGE, because the error callback rolls back
     * an increment only above PAGE.
     */
    private var page: Int = DefaultValue.PAGE
    /**
     * The adapter holds this same list, so it is changed in place and each change is followed by a
     * matching notify call.
     */
    private val items: ArrayList<SearchTransaction> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mButtonExpenditure.setOnClickListener(this)
        binding.mButtonIncome.setOnClickListener(this)
        binding.mButtonTransfers.setOnClickListener(this)
        binding.mImageButtonBack.setOnClickListener(this)
        adapter = SearchFragment(items, ItemClickListener())
        val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isLoading) {
                    val linearLayoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Load the next page once the last item is reached and more pages remain
                    if (linearLayoutManager.findLastVisibleItemPosition() == items.size - 1) {
                        // Example: with lastPage 3 after page 1 loads, page becomes 2 and page 2
                        // is requested.
                        if (lastPage >= page) {
                            isLoading = true
                            page++
                            loadPage()
                        }
                    }
                }
            }
        }
        binding.mRecyclerView.addOnScrollListener(onScrollListener)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.adapter = adapter
        // The balance request sends the stored user id under a key read from a string resource.
        val data = hashMapOf(getString(R.string.id) to UserPreferences.get().userId.toString())
        // The shared ApiClient is created on first use, both here and in loadPage.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance?.let {
            ApiClient.createGetWithParams(
                it.balanceUrl, WalletActivity::class.java.simpleName, data
            ).getAsJSONObject(WalletBalanceHandler(this))
        }
        // Loads page 1. isLoading is not set for this first load.
        loadPage()
    }

    private fun loadPage() {
        showLoading()
        val map = hashMapOf(getString(R.string.page_key) to page.toString())
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance?.let {
            ApiClient.createGetWithParams(
                it.transactionsUrl, WalletActivity::class.java.simpleName, map
            ).getAsJSONObject(object : JSONObjectRequestListener {
                override fun onError(error: ANError?) {
                    isLoading = false
                    // The increment made by the scroll listener is undone, so the next scroll asks
                    // for the same page again.
                    if (page > DefaultValue.PAGE) page--
                    hideLoading()
                    val statusCode = error?.errorCode
                    // The error body is parsed as JSON. A body that isn't a JSON object gives an
                    // empty object.
                    val data: JSONObject = if (error?.errorBody != null) {
                        try {
                            JSONObject(error.errorBody.toString())
                        } catch (e: JSONException) {
                            JSONObject()
                        }
                    } else JSONObject()
                    // The message comes from the body's message field. It is empty when there is
                    // no error body.
                    var message = if (error?.errorBody != null) data.optString(DefaultValue.MESSAGE) else ""
                    var errors: ValidationErrors? = null
                    // On a 422 response, each field takes the first entry of its array under
                    // errors. A missing field or array gives an empty string.
                    if (statusCode == 422) {
                        val obj: JSONObject? = data.optJSONObject(DefaultValue.ERRORS)
                        val name: String = obj?.optJSONArray(DefaultValue.NAME)?.optString(DefaultValue.INDEX) ?: ""
                        val email: String = obj?.optJSONArray(DefaultValue.EMAIL)?.optString(DefaultValue.INDEX) ?: ""
                        val password: String = obj?.optJSONArray(DefaultValue.PASSWORD)?.optString(DefaultValue.INDEX) ?: ""
                        val type: String = obj?.optJSONArray(DefaultValue.TYPE)?.optString(DefaultValue.INDEX) ?: ""
                        val description: String = obj?.optJSONArray(DefaultValue.DESCRIPTION)?.optString(DefaultValue.INDEX) ?: ""
                        errors = ValidationErrors(name, email, password, type, description)
                        message = data.optString(DefaultValue.MESSAGE)
                    }
                    ApiError(statusCode, message, errors)
                }

                override fun onResponse(response: JSONObject?) {
                    isLoading = false
                    hideLoading()
                    val list: JSONArray? = response?.optJSONArray(getString(R.string.data_key))
                    // Used for the range insert. Example: with 10 items and 5 new entries, rows 10
                    // through 14 are reported as inserted.
                    val startPosition = items.size
                    if (list != null) {
                        for (i in DefaultValue.DEFAULT_INDEX until list.length()) {
                            val item = list.optJSONObject(i)
                            // An entry that is not an object still adds a transaction with empty
                            // strings and type false.
                            val title = if (item != null) item.optString(DefaultValue.TITLE) else null
                            val date = if (item != null) item.optString(DefaultValue.DATE) else null
                            val amount = if (item != null) item.optString(DefaultValue.AMOUNT) else null
                            val type = item?.optBoolean(DefaultValue.TYPE) ?: false
                            items.add(SearchTransaction(title ?: "", date ?: "", amount ?: "", type))
                        }
                        adapter?.notifyItemRangeInserted(startPosition, items.size - startPosition)
                    }
                    // Without meta, lastPage becomes 0, which stops loading on scroll for every
                    // page of 1 or more.
                    val meta: JSONObject = if (response?.optJSONObject(getString(R.string.meta_key)) != null) {
                        response.optJSONObject(getString(R.string.meta_key))
                    } else {
                        JSONObject()
                    }
                    lastPage = meta.optInt(getString(R.string.last_page_key))
                }
            })
        }
    }

    /**
     * Handles taps by view id: back finishes the activity, income and transfers open a
     * WalletDialog whose button action does nothing, and expenditure shows the transfer bottom
     * sheet with an empty argument bundle.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mImageButtonBack -> {
                finish()
            }

            R.id.mButtonIncome -> {
                WalletDialog(this).setButtonClickListener(object : () -> Unit {
                    override fun invoke() {
                    }

                }).create().show()
            }

            R.id.mButtonExpenditure -> {
                val bottomSheet = TransferBottomSheet()
                bottomSheet.arguments = Bundle()
                bottomSheet.show(supportFragmentManager, WalletActivity::class.java.simpleName)
            }

            R.id.mButtonTransfers -> {
                WalletDialog(this).setButtonClickListener(object : () -> Unit {
                    override fun invoke() {
                    }

                }).create().show()
            }
        }
    }

    override fun onAmountSelected(value: Double) {
        // Both values are rounded up to two decimals before subtracting. Example: balance "10.001"
        // becomes 10.01 and value 2.5 becomes 2.50, so the result is "7.51". A balance string that
        // is not numeric throws NumberFormatException.
        val finalValue = BigDecimal(mBalance.amount).setScale(2, RoundingMode.UP)
        // Going through value.toString() keeps the decimal form shown for the double, instead of
        // its exact binary expansion.
        val lastVal = BigDecimal(value.toString()).setScale(2, RoundingMode.UP)
        mBalance.amount = finalValue.subtract(lastVal).toString()
        binding.mTextViewAllWpl.text = BigDecimal(mBalance.amount).setScale(2, RoundingMode.UP).toString()
        binding.mTextViewWplToMoney.text = getString(R.string.wpl_balance, mBalance.formatted())
        // Resetting the paging state stops scroll loads until page 1 comes back and sets lastPage
        // again.
        lastPage = DefaultValue.DEFAULT_INDEX
        page = DefaultValue.PAGE
        // After DELAY, 2000 ms, the list is cleared and reloaded from page 1 on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            items.clear()
            adapter?.notifyDataSetChanged()
            loadPage()
        }, DefaultValue.DELAY)
    }

    /**
     * Item clicks are accepted and ignored.
     */
    class ItemClickListener : SearchFragment.SearchCallback {
        override fun onItemClick(id: String) {

        }
    }

    /**
     * Shows the message of each ApiError posted while registered, with a leading space, in a
     * snackbar.
     */
    @Subscribe
    fun onAnErrorHandler(mAnErrorHandler: ApiError) {
        SnackbarHelper.show(binding.mCoordinatorLayout, " " + mAnErrorHandler.message, this)
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregistering here pairs with onStart, so events are not delivered while the activity is
        // stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Holds the JSON keys for responses and error bodies, the first page number, and the reload
     * delay in milliseconds.
     */
    object DefaultValue {
        const val PAGE: Int = 1
        const val MESSAGE = "message"
        const val INDEX: Int = 0
        const val DELAY: Long = 2 * 1000
        const val DEFAULT_INDEX: Int = 0
        const val NAME = "name"
        const val EMAIL = "email"
        const val PASSWORD = "password"
        const val TITLE = "title"
        const val AMOUNT = "amount"
        const val DATE = "date"
        const val TYPE = "type"
        const val DESCRIPTION = "description"
        const val ERRORS = "errors"
    }
}
